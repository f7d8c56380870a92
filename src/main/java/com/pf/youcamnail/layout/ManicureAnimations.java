/*
 * Computes a nail's pose (center and tilt in degrees) from the Manicurist's nail corner positions
 * and turns it into AnimationConfig zooms that run on an EditLayoutContainer through
 * setMaskAnimation. The transition methods chain their steps through listeners.
 * playFadeZoomTransition fades out, swaps in the new mask bitmap and hides the top-coat layers,
 * fades back in, then zooms from the selected nail out to the bounds of all nails.
 * playFingerZoomTransition zooms to a nail first and then fades out and in. The fit-to-nails scale
 * comes from computeFingersBounds, which also uses the static top bar height.
 */
package com.pf.youcamnail.layout;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.renvivel.ycn.R;
import com.pf.youcamnail.manicure.CornerPosition;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.utility.DisplayUtils;
import w.panzoomview.AnimationConfig;

public class ManicureAnimations {
    /**
     * Read once when the class is initialized. computeFingersBounds subtracts it, together with
     * the margin, from the top of the nails' bounds so that space stays clear above the nails.
     */
    private static int topBarHeight = (int) DisplayUtils.sumDimensions(R.dimen.top_bar_height);

    /**
     * The center is the midpoint of the nail's bottom edge, from leftBottom to rightBottom, and
     * the tilt is taken from its left edge. Example: leftTop (10,0) and leftBottom (0,10) give
     * atan2(10,10) = 45 degrees, which becomes -45 below. A bottom edge from (0,10) to (20,10)
     * gives the center (10,10).
     */
    public static FingerPose getFingerPose(Manicurist manicurist, Finger finger) {
        CornerPosition originalMaskPos = manicurist.getNail(finger).getCornerPosition();
        // angle of the nail's left edge from the vertical, in degrees
        float angle = (float) (Math.atan2(Math.abs(originalMaskPos.leftTop.x - originalMaskPos.leftBottom.x), Math.abs(originalMaskPos.leftTop.y - originalMaskPos.leftBottom.y)) * 180.0 / Math.PI);

        // Both atan2 arguments are absolute values, so the angle starts in 0..90. The sign is then
        // set by lean: negative when the top of the left edge lies right of its bottom.
        if (originalMaskPos.leftTop.x > originalMaskPos.leftBottom.x) {
            angle = -angle;
        }

        float centerX = (originalMaskPos.leftBottom.x + originalMaskPos.rightBottom.x) / 2f;
        float centerY = (originalMaskPos.leftBottom.y + originalMaskPos.rightBottom.y) / 2f;
        return new FingerPose(centerX, centerY, angle);
    }

    /**
     * Uses the same angle and base center as getFingerPose, then moves the center along the nail's
     * tilted axis. The distance depends on the container offsets and on the nail scale. That scale
     * is computed for the container's selected finger, not for the finger passed in.
     */
    public static FingerPose getAdjustedFingerPose(EditLayoutContainer container, Manicurist manicurist, Finger finger) {
        float top_half_finger = EditLayoutContainer.getBottomOffset() + EditLayoutContainer.getOffsetY();
        float scale = container.computeNailScale(manicurist, container.getSelectedFinger());
        // The gap between half the mask view height and the offset sum, divided by the nail scale.
        // Example: height 1000, offsets summing to 200 and scale 2 give (500 - 200) / 2 = 150.
        float downsizeDeltaYInView = ((container.getMaskViewHeight() / 2f) - top_half_finger) / scale;
        CornerPosition originalMaskPos = manicurist.getNail(finger).getCornerPosition();
        float angle = (float) (Math.atan2(Math.abs(originalMaskPos.leftTop.x - originalMaskPos.leftBottom.x), Math.abs(originalMaskPos.leftTop.y - originalMaskPos.leftBottom.y)) * 180.0 / Math.PI);
        if (originalMaskPos.leftTop.x > originalMaskPos.leftBottom.x) {
            angle = -angle;
        }
        float centerX = (originalMaskPos.leftBottom.x + originalMaskPos.rightBottom.x) / 2f;
        float centerY = (originalMaskPos.leftBottom.y + originalMaskPos.rightBottom.y) / 2f;
        // shift the center along the nail's own axis
        Matrix matrix = new Matrix();
        // For the point the two rotations cancel, so the net result is center + R(-angle)·(0,
        // -delta). With angle 0 the center simply moves up by delta, and a tilted nail moves it
        // along its own axis.
        matrix.postRotate(angle);
        matrix.postTranslate(0, -downsizeDeltaYInView);
        matrix.postRotate(-angle);
        float[] resultXY = new float[]{centerX, centerY};
        matrix.mapPoints(resultXY);
        return new FingerPose(resultXY[0], resultXY[1], angle);
    }

    /**
     * Starts at ANCHOR_DEFAULT and runs 500 ms with rotation enabled. The end center is copied
     * into a new PointF, so later changes to the caller's point do not reach the config.
     */
    public static AnimationConfig buildAnimatedZoom(PointF endMaskCenter, float endMaskScale, float endMaskAngle) {
        AnimationConfig.Builder builder = new AnimationConfig.Builder();
        builder.setStartCenter(AnimationConfig.ANCHOR_DEFAULT).
                setEndCenter(new PointF(endMaskCenter.x, endMaskCenter.y)).
                setStartScale(-1f).
                setEndScale(endMaskScale).
                setStartAngle(-1f).
                setEndAngle(endMaskAngle).
                setRotationEnabled(true).
                setDuration(500L);
        return builder.build();
    }

    /**
     * Same settings as buildAnimatedZoom, plus a pivot X. No duration is set, so the builder's own
     * default applies.
     */
    public static AnimationConfig buildPivotZoomOptions(PointF endMaskCenter, float endMaskScale, float endMaskAngle, float pivotX) {
        AnimationConfig.Builder builder = new AnimationConfig.Builder();
        builder.setStartCenter(AnimationConfig.ANCHOR_DEFAULT).
                setEndCenter(new PointF(endMaskCenter.x, endMaskCenter.y)).
                setStartScale(-1f).
                setEndScale(endMaskScale).
                setStartAngle(-1f).
                setEndAngle(endMaskAngle).
                setRotationEnabled(true).
                setPivotX(pivotX);
        return builder.build();
    }

    /**
     * The steps run in order: a 300 ms fade out, then a mask swap and a 300 ms fade in, then the
     * zoom out. The caller's listener gets only onAnimationEnd, with a null Animation, and only
     * once the final zoom ends.
     */
    public static void playFadeZoomTransition(final EditLayoutContainer container, final Manicurist manicurist, final Bitmap bitmap, final boolean zoomIntoNail, final Animation.AnimationListener listener) {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(300);
        container.startContainerAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the edit views and top-coat layers while the container is invisible, so
                // the new bitmap fades in without the old overlays.
                container.clearAllEditViews();
                container.setMaskBitmapWithoutAnimation(bitmap);
                container.setTopCoatVisible(false);
                container.setTopCoatBitmap(null, 0);
                container.setBelowTopCoatVisible(false);

                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(300);
                container.startContainerAnimation(fadeIn);

                // The zoom starts where the earlier zoom into a nail would have left the mask. It
                // uses the adjusted pose and nail scale when zoomIntoNail is set, and otherwise
                // the plain pose and the zoom limit.
                ManicureAnimations.FingerPose pose = zoomIntoNail ? getAdjustedFingerPose(container, manicurist, container.getSelectedFinger()) : getFingerPose(manicurist, container.getSelectedFinger());
                float endWidth = container.getMaskViewWidth();
                float endHeight = container.getMaskViewHeight();

                Rect bounds = computeFingersBounds(manicurist, bitmap);

                //zoom to fit the whole nails
                float endMaskScale = Math.min(endWidth / bounds.width(), endHeight / bounds.height());
                AnimationConfig argument = new AnimationConfig.Builder().
                        setStartCenter(new PointF(pose.getCenterX(), pose.getCenterY())).
                        setEndCenter(new PointF(bounds.centerX(), bounds.centerY())).
                        setStartScale(zoomIntoNail ? container.computeNailScale(manicurist, container.getSelectedFinger()) : container.getZoomLimit()).
                        setEndScale(endMaskScale).
                        setStartAngle(pose.getAngle()).
                        setEndAngle(-2f).
                        setFitToBounds(true).
                        setRotationEnabled(true).
                        build();

                // The background is reset when the zoom starts. onAnimationCancel does nothing, so
                // a cancelled zoom never reaches the caller's listener.
                container.setMaskAnimation(argument, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        container.resetBackground();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationEnd(null);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The zoom plays first, then a 300 ms fade out and a 300 ms fade in. The pose comes from
     * the given finger, while the nail scale comes from the selected finger.
     */
    public static void playFingerZoomTransition(final EditLayoutContainer container, final Manicurist manicurist, Finger finger, final boolean zoomToNail, final Animation.AnimationListener listener) {
        // With zoomToNail the end pose is shifted along the nail axis and the scale is the nail
        // scale. Otherwise the plain pose is used and the scale is the container's zoom limit.
        ManicureAnimations.FingerPose pose = zoomToNail ? getAdjustedFingerPose(container, manicurist, finger) : getFingerPose(manicurist, finger);
        AnimationConfig argument = buildAnimatedZoom(new PointF(pose.getCenterX(), pose.getCenterY()), zoomToNail ? container.computeNailScale(manicurist, container.getSelectedFinger()) : container.getZoomLimit(), pose.getAngle());

        //playing zoom animation
        container.setMaskAnimation(argument, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //zoom animation end, then fade out and in
                AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                fadeOut.setDuration(300);
                container.startContainerAnimation(fadeOut);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Called while the container is fully faded out, with a null Animation,
                        // before the fade in starts. This is the caller's point to change content
                        // unseen; nothing is reported when the fade in ends.
                        if (listener != null) {
                            listener.onAnimationStart(null);
                        }

                        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                        fadeIn.setDuration(300);
                        container.startContainerAnimation(fadeIn);

                        fadeIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The pivot zoom is set with no listener, and the mask is captured right after
     * setMaskAnimation returns, without waiting on any callback. The returned bitmap is whatever
     * captureMask produces at that moment.
     */
    public static Bitmap zoomToFingerAndCapture(EditLayoutContainer container, Manicurist manicurist, Finger finger) {
        ManicureAnimations.FingerPose adjustedPose = ManicureAnimations.getAdjustedFingerPose(container, manicurist, finger);
        float endMaskScale = container.computeNailScale(manicurist, container.getSelectedFinger());
        AnimationConfig zoomOptions = ManicureAnimations.buildPivotZoomOptions(new PointF(adjustedPose.getCenterX(), adjustedPose.getCenterY()), endMaskScale, adjustedPose.getAngle(), 1);
        container.setMaskAnimation(zoomOptions, null);
        return container.captureMask();
    }

    /**
     * Uses the same fit scale as playFadeZoomTransition, but starts at ANCHOR_DEFAULT, keeps the
     * angle at 0 throughout and runs for 300 ms with no listener.
     */
    public static void zoomToFitBitmap(EditLayoutContainer container, Manicurist manicurist, Bitmap bitmap) {
        Rect bounds = computeFingersBounds(manicurist, bitmap);
        float endWidth = container.getMaskViewWidth();
        float endHeight = container.getMaskViewHeight();
        //zoom to fit the whole nails
        float endMaskScale = Math.min(endWidth / bounds.width(), endHeight / bounds.height());
        AnimationConfig zoomToFit = new AnimationConfig.Builder().
                setStartCenter(AnimationConfig.ANCHOR_DEFAULT).
                setEndCenter(new PointF(bounds.centerX(), bounds.centerY())).
                setStartScale(-1f).
                setEndScale(endMaskScale).
                setFitToBounds(true).
                setDuration(300L).
                setStartAngle(0f).
                setEndAngle(0f).
                build();
        container.setMaskAnimation(zoomToFit, null);
    }

    /**
     * Unions the nail bounds of every Finger value. The bounds start at MAX/MIN so the first nail
     * sets all four edges. Coordinates are cast to int, so fractional parts are dropped.
     */
    private static Rect computeFingersBounds(Manicurist manicurist, Bitmap bitmap) {
        Rect bounds = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MIN_VALUE);//all fingers bounds
        Finger[] fingers = Finger.values();
        int maxSize = Integer.MIN_VALUE;
        for (Finger fingerId : fingers) {
            RectF fingerBounds = manicurist.getNail(fingerId).getCornerPosition().getBounds();
            bounds.left = Math.min((int) fingerBounds.left, bounds.left);
            bounds.top = Math.min((int) fingerBounds.top, bounds.top);
            bounds.right = Math.max((int) fingerBounds.right, bounds.right);
            bounds.bottom = Math.max((int) fingerBounds.bottom, bounds.bottom);
            // largest width or height of any nail
            int max = Math.max((int) fingerBounds.width(), maxSize);
            maxSize = Math.max((int) fingerBounds.height(), max);
        }

        //expand a little beside the borderline
        int margin = (int) (maxSize * 0.4);
        int topBarpx = margin + topBarHeight;

        // Left and top are clamped at 0. An edge that lands exactly on 0 takes the 0 branch, with
        // the same result.
        bounds.left = bounds.left - margin > 0 ? bounds.left - margin : 0;//get left without out of bitmap
        bounds.top = bounds.top - topBarpx > 0 ? bounds.top - topBarpx : 0;//get top without out of bitmap
        // The right edge is clamped to the bitmap width.
        bounds.right = bounds.right + margin < bitmap.getWidth() ? bounds.right + margin : bitmap.getWidth();
        // The bottom always extends to the bitmap's full height, whatever the nails' lowest edge
        // is.
        bounds.bottom = bitmap.getHeight();//get bottom to the most.
        return bounds;
    }


    /**
     * Holds a pose that never changes after construction: a center point in the nail corner
     * coordinates and an angle in degrees, as computed by getFingerPose and getAdjustedFingerPose.
     */
    public static class FingerPose {
        private final float centerX;
        private final float centerY;
        private final float angle;

        public FingerPose(float centerX, float centerY, float angle) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.angle = angle;
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public float getAngle() {
            return angle;
        }
    }
}
