package w;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.renvivel.ycn.R;

/**
 * Horizontal overscroll effect drawn with an edge drawable and a glow drawable.
 */
public class OverscrollGlow {

    private int offsetX;
    private int offsetY;

    // Size of the view the effect is drawn for.
    private int viewWidth;
    private int viewHeight;
    private final Rect bounds = new Rect();

    // Current, start and end values of the edge and glow alpha and stretch.
    private float edgeAlpha;
    private float edgeStretch;
    private float glowAlpha;
    private float glowStretch;
    private float edgeAlphaStart;
    private float edgeAlphaEnd;
    private float edgeStretchStart;
    private float edgeStretchEnd;
    private float glowAlphaStart;
    private float glowAlphaEnd;
    private float glowStretchStart;
    private float glowStretchEnd;

    private float pullDistance;

    // Nothing is shown.
    private static final int STATE_IDLE = 0;
    // The effect is being pulled.
    private static final int STATE_PULLED = 1;
    // The effect is animating after absorbing a fling.
    private static final int STATE_ABSORBING = 2;
    // The effect is fading out.
    private static final int STATE_EDGE_RELEASED = 3;
    // The pull animation has finished and its values are decaying.
    private static final int STATE_GLOW_RELEASED = 4;
    private int state = STATE_IDLE;

    // Internally, time is measured in milliseconds.
    private long startTime;
    private float duration;

    // Width of the glow drawable in pixels.
    private final int glowWidth;

    // Width of the edge drawable in pixels.
    private final int edgeWidth;

    // Height of the glow drawable in pixels.
    private final int glowHeight;

    // Width of the rectangle returned by getBounds, in pixels.
    private final int boundsWidth;

    // View heights below this value get the edge and glow centred on a band of this height.
    private final int centerThreshold;

    private final Interpolator interpolator;


    private final Drawable edgeDrawable;
    private final Drawable glowDrawable;

    /**
     * Creates the effect and loads its drawables.
     *
     * @param context Context used to load the resources.
     */
    public OverscrollGlow(final Context context) {
        final Resources res = context.getResources();
        edgeDrawable = res.getDrawable(R.drawable.overscroll_edge_h);
        glowDrawable = res.getDrawable(R.drawable.overscroll_glow_h);
        edgeWidth = edgeDrawable.getIntrinsicWidth();
        glowHeight = glowDrawable.getIntrinsicHeight();
        glowWidth = glowDrawable.getIntrinsicWidth();
        // Rounded min(glowWidth * 4 * glowWidth / glowHeight * 0.6, glowWidth * 4). Example: glow
        // 100 wide and 200 high gives min(120, 400) = 120.
        boundsWidth = (int) (0.5f + Math.min(
                glowWidth * 4.0f /* max stretch */
                        * glowWidth / glowHeight
                        * 0.6f,
                glowWidth * 4.0f /* max stretch */));
        // 300 dp in pixels, rounded; density 2 gives 600.
        centerThreshold =
                (int) (0.5f + 300 /* dp */ * res.getDisplayMetrics().density);
        interpolator = new DecelerateInterpolator();
    }

    /**
     * Sets the view size.
     *
     * @param w The view width.
     * @param h The view height.
     */
    public void setSize(final int w, final int h) {
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Sets where to paint the edge effect relative to the current view.
     */
    void setOffset(final int x, final int y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Returns whether the animation is finished.
     *
     * @return Whether animation is finished.
     */
    public boolean isFinished() {
        return state == STATE_IDLE;
    }

    /**
     * Manually clear the edge effects.
     */
    public void reset() {
        // Only the state changes; current values remain, and onPull adds to the remaining glow
        // alpha.
        state = STATE_IDLE;
    }

    /**
     * Call when the user pulls the overscroll effect.
     *
     * @param deltaDistance Pull distance relative to the side being pulled.
     */
    public void onPull(final float deltaDistance) {
        // A pull left alone for 167 ms moves to STATE_GLOW_RELEASED in draw; further pulls are
        // then ignored for its 1000 ms decay.
        final long now = AnimationUtils.currentAnimationTimeMillis();

        // Ignore pulls while the previous pull is still decaying.
        if (state == STATE_GLOW_RELEASED && now - startTime < duration) {
            return;
        }

        if (state != STATE_PULLED) {
            glowStretch = 1.0F;
        }
        state = STATE_PULLED;
        startTime = now;
        duration = 167.0F;

        // Accumulates across calls until onRelease sets it back to 0.
        pullDistance += deltaDistance;
        final float distance = Math.abs(pullDistance);
        // Edge alpha stays in [0.6, 1] and stretch in [0.5, 1]; pullDistance 0.1 gives alpha 0.6
        // and stretch 0.7.
        edgeAlpha = edgeAlphaStart = Math.max(0.6f, Math.min(distance, 1.f));
        edgeStretch = edgeStretchStart = Math.max(0.5f, Math.min(distance * 7.f, 1.f));
        // Glow alpha grows by 1.1 per unit of delta, capped at 1.
        glowAlpha = glowAlphaStart = Math.min(1.f, glowAlpha + Math.abs(deltaDistance) * 1.1f);
        float dd = Math.abs(deltaDistance);
        // A positive delta while the total is negative shrinks the glow stretch.
        if ((deltaDistance > 0) && (pullDistance < 0)) {
            dd = -dd;
        }
        if (pullDistance == 0) {
            glowStretch = 0;
        }
        // Each unit of delta adds 7, clamped to [0, 4]; stretch 1 with delta 0.1 gives 1.7.
        final float glowStretchDistance = Math.min(4.0F, Math.max(0.0F, glowStretch + dd * 7.0F));
        glowStretchStart = glowStretchDistance;
        glowStretch = glowStretchDistance;
        // Ends equal the current values, so nothing changes during the 167 ms hold.
        edgeAlphaEnd = edgeAlpha;
        edgeStretchEnd = edgeStretch;
        glowAlphaEnd = glowAlpha;
        glowStretchEnd = glowStretchDistance;
    }

    /**
     * Call when the user releases the pull.
     */
    public void onRelease() {
        // Reset even when no pull is active; only a pulled or decaying effect starts the 1000 ms
        // fade.
        pullDistance = 0;
        if ((state != STATE_PULLED) && (state != STATE_GLOW_RELEASED)) {
            return;
        }
        state = STATE_EDGE_RELEASED;
        edgeAlphaStart = edgeAlpha;
        edgeStretchStart = edgeStretch;
        glowAlphaStart = glowAlpha;
        glowStretchStart = glowStretch;
        edgeAlphaEnd = 0.0f;
        edgeStretchEnd = 0.0f;
        glowAlphaEnd = 0.0f;
        glowStretchEnd = 0.0f;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        duration = 1000.0f;
    }

    /**
     * Call when the effect absorbs an impact at the given velocity.
     *
     * @param velocity Velocity at impact.
     */
    public void onAbsorb(final int velocity) {
        state = STATE_ABSORBING;
        // Use a velocity of at least 100.
        final int absorbVelocity = Math.max(100, Math.abs(velocity));
        startTime = AnimationUtils.currentAnimationTimeMillis();
        // Milliseconds; velocity 100 gives 3.1 and 1000 gives 30.1.
        duration = 0.1f + (absorbVelocity * 0.03f);
        edgeAlphaStart = 0.0f;
        edgeStretchStart = 0.0f;
        edgeStretch = 0.0F;
        glowAlphaStart = 0.5f;
        glowStretchStart = 0.0f;
        // absorbVelocity is at least 100, so up to 268435455 it times 8 is at least 800 and both
        // ends are 1.
        edgeAlphaEnd = Math.max(0, Math.min(absorbVelocity * 8, 1));
        edgeStretchEnd = Math.max(0.5f, Math.min(absorbVelocity * 8, 1.0f));
        // Integer division truncates first: 1000 gives 10 * 1000 * 0.00015 + 0.025 = 1.525; the
        // cap is 1.75.
        glowStretchEnd = Math.min((absorbVelocity / 100) * absorbVelocity * 0.00015f + 0.025f,
                1.75f);
        // Stays at 0.5 until velocity 3125, where 3125 * 16 * 0.00001 = 0.5.
        glowAlphaEnd = Math.max(glowAlphaStart, Math.min(absorbVelocity * 16 * 0.00001f, 1.0f));
    }

    /**
     * Draw the effect.
     *
     * @param canvas The canvas.
     * @return Whether the effect needs to be drawn again.
     */
    public boolean draw(final Canvas canvas) {

        updateAnimation();

        // Glow first; in views shorter than the threshold it is centred on a band of threshold height.
        glowDrawable.setAlpha((int) (255 * Math.max(0.0f, Math.min(glowAlpha, 1.0f))));
        // Glow width grows with glowStretch by the same formula as boundsWidth, capped at four
        // glow widths.
        final int translateLeftGlow
                = (int) Math.min(glowWidth * glowStretch * glowWidth / glowHeight * 0.6f,
                glowWidth * 4.0f /* maximum stretch */);
        if (viewHeight < centerThreshold) {
            // Negative when the view is shorter than the threshold, so the bounds reach past both
            // edges. Example: height 400, threshold 600 gives margin -100 and bounds -100 to 500.
            final int marginGlow = (viewHeight - centerThreshold) / 2;
            glowDrawable.setBounds(0, marginGlow, translateLeftGlow,
                    viewHeight - marginGlow);
        } else {
            glowDrawable.setBounds(0, 0, translateLeftGlow, viewHeight);
        }
        glowDrawable.draw(canvas);

        edgeDrawable.setAlpha((int) (255 * Math.max(0.0f, Math.min(edgeAlpha, 1.0f))));
        final int translateLeftEdge = (int) (edgeWidth * edgeStretch);
        if (viewHeight < centerThreshold) {
            final int margin = (viewHeight - centerThreshold) / 2;
            edgeDrawable.setBounds(0, margin, translateLeftEdge,
                    viewHeight - margin);
        } else {
            edgeDrawable.setBounds(0, 0, translateLeftEdge, viewHeight);
        }

        edgeDrawable.draw(canvas);

        // A released effect stops early once both drawables have zero width.
        if (state == STATE_EDGE_RELEASED && translateLeftGlow == 0 && translateLeftEdge == 0) {
            state = STATE_IDLE;
        }

        return state != STATE_IDLE;
    }

    /**
     * Compute the area covered by the effect.
     *
     * @param left True to get the left edge bounds; false to get the right.
     * @return The bounds rectangle.
     */
    public Rect getBounds(final boolean left) {
        // Returns the same Rect each call; callers that keep it must copy it. left puts the
        // rectangle to the left of offsetX.
        bounds.set(0, 0, boundsWidth, viewHeight);
        bounds.offset(offsetX - (left ? boundsWidth : 0), offsetY);
        return bounds;
    }

    // Advances the current values along the running animation.
    private void updateAnimation() {

        final long now = AnimationUtils.currentAnimationTimeMillis();
        // Fraction of the phase elapsed, capped at 1 so values stop at their ends.
        final float time = Math.min((now - startTime) / duration, 1.0f);
        final float t = interpolator.getInterpolation(time);

        edgeAlpha = edgeAlphaStart + (edgeAlphaEnd - edgeAlphaStart) * t;
        edgeStretch = edgeStretchStart + (edgeStretchEnd - edgeStretchStart) * t;
        glowAlpha = glowAlphaStart + (glowAlphaEnd - glowAlphaStart) * t;
        glowStretch = glowStretchStart + (glowStretchEnd - glowStretchStart) * t;

        // Once the current phase completes, move on to the next one.
        if (time >= 0.999f) {
            switch (state) {
                case STATE_EDGE_RELEASED:
                    state = STATE_IDLE;
                    break;
                case STATE_ABSORBING:
                    // An absorbed impact fades out over 1000 ms from wherever it reached.
                    state = STATE_EDGE_RELEASED;
                    startTime = AnimationUtils.currentAnimationTimeMillis();
                    duration = 1000.0f;
                    edgeAlphaStart = edgeAlpha;
                    edgeStretchStart = edgeStretch;
                    glowAlphaStart = glowAlpha;
                    glowStretchStart = glowStretch;
                    edgeAlphaEnd = 0.f;
                    edgeStretchEnd = 0.f;
                    glowAlphaEnd = 0.f;
                    glowStretchEnd = 0.f;
                    break;
                case STATE_PULLED:
                    // The 167 ms pull hold expired without a new pull; decay for 1000 ms.
                    state = STATE_GLOW_RELEASED;
                    startTime = AnimationUtils.currentAnimationTimeMillis();
                    duration = 1000.0f;
                    edgeAlphaStart = edgeAlpha;
                    edgeStretchStart = edgeStretch;
                    glowAlphaStart = glowAlpha;
                    glowStretchStart = glowStretch;
                    edgeAlphaEnd = 0.0f;
                    edgeStretchEnd = 0.0f;
                    glowAlphaEnd = 0.0f;
                    glowStretchEnd = 0.0f;
                    break;
                case STATE_GLOW_RELEASED:
                    // Scale the edge stretch by the inverse square of the final glow stretch.
                    final float glowScaleYFinal =
                            (glowStretchEnd != 0) ? 1 / (glowStretchEnd * glowStretchEnd)
                                    : Float.MAX_VALUE;
                    edgeStretch = edgeStretchStart
                            + (edgeStretchEnd - edgeStretchStart) * t * glowScaleYFinal;
                    state = STATE_EDGE_RELEASED;
                    break;
            }
        }
    }

}
