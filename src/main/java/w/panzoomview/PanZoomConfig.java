/*
 * Holds an immutable set of pan and zoom limits assembled through the nested Builder. Builder
 * setters record raw values, and build passes the builder to the private constructor, which checks
 * each field and replaces rejected values with fallbacks. Pivots fall back to WRAP_CONTENT, zoom
 * bounds and zoomRatio to -1, and animationDuration to 1000. The two speeds and the axis flags are
 * copied unchanged, and the getters only read the resulting fields.
 */
package w.panzoomview;

import android.graphics.PointF;

public final class PanZoomConfig {

    /**
     * Sentinel points whose x component (-2 for MATCH_PARENT, -1 for WRAP_CONTENT) isValidScale
     * also accepts as a zoom value. The pivot fallback reuses the WRAP_CONTENT instance itself
     * rather than a new point.
     */
    public static final PointF MATCH_PARENT = new PointF(-2, -2);
    public static final PointF WRAP_CONTENT = new PointF(-1, -1);

    private final PointF minPivot;
    private final PointF maxPivot;
    private final float minZoom;
    private final float maxZoom;
    private final float minSpeed;
    private final float maxSpeed;
    private final boolean horizontalEnabled;
    private final boolean verticalEnabled;
    private final long animationDuration;
    private final float zoomRatio;

    /**
     * Each field is checked on its own, so one rejected input never affects another. A Builder
     * left untouched yields minZoom and maxZoom -1 (its default 0 fails isValidScale), zoomRatio
     * -1, speeds 0, both axes disabled and a duration of 1000.
     */
    private PanZoomConfig(Builder builder) {
        this.minPivot = isValidPoint(builder.minPivot) ? builder.minPivot : WRAP_CONTENT;
        this.maxPivot = isValidPoint(builder.maxPivot) ? builder.maxPivot : WRAP_CONTENT;
        this.minZoom = isValidScale(builder.minZoom) ? builder.minZoom : -1f;
        this.maxZoom = isValidScale(builder.maxZoom) ? builder.maxZoom : -1f;
        this.minSpeed = isValidSpeed(builder.minSpeed) ? builder.minSpeed : -1f;
        this.maxSpeed = isValidSpeed(builder.maxSpeed) ? builder.maxSpeed : -1f;
        this.horizontalEnabled = builder.horizontalEnabled;
        this.verticalEnabled = builder.verticalEnabled;
        this.animationDuration = isValidDuration(builder.animationDuration) ? builder.animationDuration : 1000L;
        this.zoomRatio = isValidRatio(builder.zoomRatio) ? builder.zoomRatio : -1f;
    }

    public PointF getMinPivot() {
        return minPivot;
    }

    public PointF getMaxPivot() {
        return maxPivot;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public boolean isHorizontalEnabled() {
        return horizontalEnabled;
    }

    public boolean isVerticalEnabled() {
        return verticalEnabled;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    private boolean isValidScale(float scale) {
        // Accepts any positive scale or one of the two sentinel codes. Zero and any negative other
        // than -1 and -2 are rejected, so minZoom(-3) ends up as -1.
        return scale > 0f || scale == MATCH_PARENT.x || scale == WRAP_CONTENT.x;
    }

    private boolean isValidSpeed(float speed) {
        // Accepts every value, so minSpeed and maxSpeed keep whatever the builder holds, including
        // 0 or negatives.
        return true;
    }

    private boolean isValidDuration(long duration) {
        // Zero is a valid duration, and only negative durations fall back to 1000.
        return duration >= 0L;
    }

    private boolean isValidRatio(float ratio) {
        // The range is inclusive, so 0 and 1 pass. A value of 1.5, or the builder's default of -1,
        // resolves to -1.
        return ratio >= 0f && ratio <= 1f;
    }

    private boolean isValidPoint(PointF pivot) {
        return pivot != null;
    }

    /**
     * Mutable collector that does no checking of its own. Unset fields keep Java defaults (null
     * pivots, zero zooms and speeds, false flags), except zoomRatio and animationDuration, which
     * start at -1 and 1000. Each setter returns this for chaining, and each build call makes a
     * separate config from the current values.
     */
    public static final class Builder {
        private PointF minPivot;
        private PointF maxPivot;
        private float minZoom;
        private float maxZoom;
        private float minSpeed;
        private float maxSpeed;
        private boolean horizontalEnabled;
        private boolean verticalEnabled;
        private float zoomRatio = -1f;
        private long animationDuration = 1000L;

        public Builder minPivot(PointF minPivot) {
            this.minPivot = minPivot;
            return this;
        }

        public Builder maxPivot(PointF maxPivot) {
            this.maxPivot = maxPivot;
            return this;
        }

        public Builder minZoom(float minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(float maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public Builder minSpeed(float minSpeed) {
            this.minSpeed = minSpeed;
            return this;
        }

        public Builder maxSpeed(float maxSpeed) {
            this.maxSpeed = maxSpeed;
            return this;
        }

        public Builder horizontalEnabled(boolean horizontalEnabled) {
            this.horizontalEnabled = horizontalEnabled;
            return this;
        }

        public Builder verticalEnabled(boolean verticalEnabled) {
            this.verticalEnabled = verticalEnabled;
            return this;
        }

        public Builder animationDuration(long animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        public Builder zoomRatio(float zoomRatio) {
            this.zoomRatio = zoomRatio;
            return this;
        }

        public PanZoomConfig build() {
            return new PanZoomConfig(this);
        }
    }

}
