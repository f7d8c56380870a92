package w.panzoomview;

import android.graphics.PointF;

/**
 * A move of the image of a {@link PanZoomView}: from a start to an end centre (the point, in
 * image pixels, shown at the view's centre), scale (zoom) and, with rotation enabled, angle (in
 * degrees); the pivot is the fraction of the view width where the centre goes, and fit-to-bounds
 * keeps the image from getting smaller than the view.
 */
public final class AnimationConfig
{
//region Class: Builder

    /**
     *<p>
     *     Helper class to construct instance of type {@link AnimationConfig}, in a fluent way.
     *</p>
     * */
    public final static class Builder
    {
        private PointF startPoint;

        private PointF endPoint;

        /**
         * -1 marks an unset pivotX, matching what the constructor stores for out-of-range
         * values.
         */
        private float pivotX = -1.0f;

        private boolean fitToBounds;

        private boolean rotationEnabled;

        private float zoomFrom;

        private float zoomTo;

        private float startAngle;

        private float endAngle;

        private long durationMillis = 1000;

        public Builder setStartCenter(PointF value)
        {
            this.startPoint = value;

            return this;
        }

        public Builder setEndCenter(PointF value)
        {
            this.endPoint = value;

            return this;
        }

        public Builder setStartScale(float value)
        {
            this.zoomFrom = value;

            return this;
        }

        public Builder setEndScale(float value)
        {
            this.zoomTo = value;

            return this;
        }

        public Builder setStartAngle(float value)
        {
            this.startAngle = value;

            return this;
        }

        public Builder setEndAngle(float value)
        {
            this.endAngle = value;

            return this;
        }

        public Builder setFitToBounds(boolean value)
        {
            this.fitToBounds = value;

            return this;
        }

        public Builder setRotationEnabled(boolean value)
        {
            this.rotationEnabled = value;

            return this;
        }

        public Builder setDuration(long value)
        {
            this.durationMillis = value;

            return this;
        }

        public Builder setPivotX(float value)
        {
            this.pivotX = value;

            return this;
        }

        public AnimationConfig build()
        {
            return new AnimationConfig(this);
        }
    }

//endregion

    /**
     * <p>
     * Special placeholder point.
     * </p>
     * */
    public static final PointF ANCHOR_SPECIAL = new PointF(-2.0f, -2.0f);

    /**
     * <p>
     * Default point, used where no point is given.
     * </p>
     * */
    public static final PointF ANCHOR_DEFAULT = new PointF(-1.0f, -1.0f);

    private final PointF startPoint;

    private final PointF endPoint;

    private final float zoomFrom;

    private final float zoomTo;

    private final float startAngle;

    private final float endAngle;

    private final float pivotX;

    private final boolean fitToBounds;

    private final boolean rotationEnabled;

    private final long durationMillis;

    private AnimationConfig(Builder builder)
    {
        // A null point becomes the shared ANCHOR_DEFAULT (-1, -1). Points are stored by reference,
        // so later changes to the caller's PointF show through the getters.
        this.startPoint = isPointSet(builder.startPoint) ? builder.startPoint : ANCHOR_DEFAULT;

        this.endPoint = isPointSet(builder.endPoint) ? builder.endPoint : ANCHOR_DEFAULT;

        // An unset zoom is 0, which isValidScale rejects, so it becomes -1. Example:
        // setEndScale(0.5f) keeps 0.5, while 0 or -3 gives -1.
        this.zoomFrom = isValidScale(builder.zoomFrom) ? builder.zoomFrom : -1.0f;

        this.zoomTo = isValidScale(builder.zoomTo) ? builder.zoomTo : -1.0f;

        // isAlwaysValid accepts everything, so angles pass through unchanged, negatives
        // included. Unset angles stay 0, not -1.
        this.startAngle = isAlwaysValid(builder.startAngle) ? builder.startAngle : -1.0f;

        this.endAngle = isAlwaysValid(builder.endAngle) ? builder.endAngle : -1.0f;

        this.fitToBounds = builder.fitToBounds;

        this.rotationEnabled = builder.rotationEnabled;

        // A negative duration falls back to 1000 ms. A zero duration is kept.
        this.durationMillis = isValidDuration(builder.durationMillis) ? builder.durationMillis : 1000;

        // Kept only within [0, 1]. The default -1 and values like 1.5 or NaN all become -1.
        this.pivotX = isInUnitRange(builder.pivotX) ? builder.pivotX : -1.0f;
    }

    private boolean isPointSet(PointF value)
    {
        return (value != null);
    }

    // Positive scales and the special values -2 and -1 are accepted
    private boolean isValidScale(float value)
    {
        // NaN fails every comparison and so also falls back to -1.
        return (value > 0.0f ||
                value == -2.0f ||
                value == -1.0f);
    }

    private boolean isAlwaysValid(float value)
    {
        return true;
    }

    private boolean isValidDuration(long value)
    {
        return (value >= 0);
    }

    private boolean isInUnitRange(float value)
    {
        return (value >= 0.0f && value <= 1.0f);
    }

    public PointF getStartPoint()
    {
        return startPoint;
    }

    public PointF getEndPoint()
    {
        return endPoint;
    }

    public float getZoomFrom()
    {
        return zoomFrom;
    }

    public float getZoomTo()
    {
        return zoomTo;
    }

    public float getStartAngle()
    {
        return startAngle;
    }

    public float getEndAngle()
    {
        return endAngle;
    }

    public boolean isFitToBounds()
    {
        return fitToBounds;
    }

    public boolean isRotationEnabled()
    {
        return rotationEnabled;
    }

    public long getDurationMillis()
    {
        return durationMillis;
    }

    public float getPivotX()
    {
        return pivotX;
    }
}
