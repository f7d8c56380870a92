/*
 * Wraps an editing screen's view hierarchy: it looks up a pan-zoom mask view, a GPU-filtered
 * background, top-coat and shimmer layers, two edit containers and five nail placeholders, and
 * exposes operations on them. layoutViews sizes and places the editing layers over the mask by
 * scaling a bitmap width to the shared static maskWidth. updateFingerRects turns each finger's
 * nail corners from a Manicurist into equal, enlarged squares. The overlay drawer maps those
 * squares through the mask's view state to position the nail placeholders. applyNailAction
 * installs that overlay and hides the placeholders until their next layout, and resetNailViews
 * removes it again. Mask width, bottom offset and zoom scale are static, so they are shared by
 * every instance.
 */
package com.pf.youcamnail.editlayout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torletro.clgpuimage.GPUImageFilter;
import com.torletro.clgpuimage.GPUImageView;
import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.manicure.CornerPosition;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.ManicureFilterBuilder;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.utility.DisplayUtils;
import com.pf.youcamnail.utility.ViewAnimations;

import java.util.EnumMap;
import java.util.Map;

import w.NailPlaceholder;
import w.panzoomview.BaseImageView;
import w.panzoomview.Geometry;
import w.panzoomview.AnimationConfig;
import w.panzoomview.PanZoomView;
import w.panzoomview.ViewSetting;

public class EditLayoutContainer {

    private final View rootView;
    private final PanZoomView maskView;
    private final FrameLayout editContainer;
    private final FrameLayout aboveTopCoatContainer;
    private final GPUImageView backgroundView;
    private final ImageView topCoatView;
    private final View shimmerView;
    private final View belowTopCoatView;

    /**
     * Holds the current top-coat drawable so that setCoatBitmap can detach it and recycle its
     * bitmap before wrapping a new one.
     */
    private BitmapDrawable coatDrawable;

    /**
     * Static, so a width set through setMaskWidth applies to every instance; computeNailScale
     * divides it by a nail's width and layoutViews scales the bitmap width to it.
     */
    private static float maskWidth = DisplayUtils.sumDimensions(R.dimen.f140dp);
    /**
     * Bottom margin of the top-coat and shimmer layers, and the base of the bottom margin that
     * layoutViews gives the edit layers.
     */
    private static float maskBottomOffset = DisplayUtils.sumDimensions(R.dimen.f70dp, R.dimen.f53dp);

    public static void setMaskWidth(final float maskWidth) {
        EditLayoutContainer.maskWidth = maskWidth;
    }

    public static float getMaskWidth() {
        return maskWidth;
    }

    public static void setMaskBottomOffset(final float maskBottomOffset) {
        EditLayoutContainer.maskBottomOffset = maskBottomOffset;
    }

    public static float getMaskBottomOffset() {
        return maskBottomOffset;
    }

    public static void setZoomScale(float scale) {
        zoomScale = scale;
    }

    public static float getZoomScale() {
        return zoomScale;
    }

    /**
     * Static and shared by all instances; it stays 0 until setZoomScale is called.
     */
    private static float zoomScale = 0;

    /**
     * The anchor must contain every id looked up here with the matching view type, or a cast
     * throws ClassCastException; the mask is searched on the same view as rootView.
     */
    public EditLayoutContainer(final View anchorView) {
        rootView = anchorView;
        maskView = (PanZoomView) anchorView.findViewById(R.id.mask);
        editContainer = (FrameLayout) rootView.findViewById(R.id.editing);
        aboveTopCoatContainer = (FrameLayout) rootView.findViewById(R.id.aboveTopCoat);
        backgroundView = (GPUImageView) rootView.findViewById(R.id.background);
        topCoatView = (ImageView) rootView.findViewById(R.id.topCoat);
        shimmerView = rootView.findViewById(R.id.shimmer_animation);
        belowTopCoatView = rootView.findViewById(R.id.belowTopCoat);
        nailContainer = (FrameLayout) rootView.findViewById(R.id.nailContainer);

        // The background starts fully transparent, and resetBackground returns it to this state.
        backgroundView.setAlpha(0);

        // applyNailAction, resetNailViews and the overlay loop over Finger.values() and
        // dereference each entry, so every Finger value needs a placeholder registered here.
        nailPlaceholders.put(Finger.THUMB, (NailPlaceholder) nailContainer.findViewById(R.id.thumb));
        nailPlaceholders.put(Finger.INDEX_FINGER, (NailPlaceholder) nailContainer.findViewById(R.id.indexFinger));
        nailPlaceholders.put(Finger.MIDDLE_FINGER, (NailPlaceholder) nailContainer.findViewById(R.id.middleFinger));
        nailPlaceholders.put(Finger.RING_FINGER, (NailPlaceholder) nailContainer.findViewById(R.id.ringFinger));
        nailPlaceholders.put(Finger.LITTLE_FINGER, (NailPlaceholder) nailContainer.findViewById(R.id.littleFinger));
    }

    /**
     * Takes the nail's horizontal extent from the smaller left-corner x to the larger right-corner
     * x, then returns how much it must grow to fill maskWidth. For example, maskWidth 420 with
     * corners from x 100 to x 170 gives 420 / 70 = 6.0. A zero-width nail yields an infinite float
     * result.
     */
    public float computeNailScale(final Manicurist manicurist, final Finger position) {
        final CornerPosition nailPos = manicurist.getNail(position).getCornerPosition();
        final float left = Math.min(nailPos.leftTop.x, nailPos.leftBottom.x);
        final float right = Math.max(nailPos.rightTop.x, nailPos.rightBottom.x);
        final float defaultWidth = 1.0f * (right - left);
        return maskWidth / defaultWidth;
    }

    /**
     * Half of computeNailScale; for the example above it gives 3.0.
     */
    public float computeHalfNailScale(final Manicurist manicurist, final Finger position) {
        return computeNailScale(manicurist, position) / 2f;
    }

    public void fitMaskToBitmap(final Bitmap bitmap) {
        final int maskWidth = maskView.getWidth();
        final int maskHeight = maskView.getHeight();
        final float scaleX = 1.0f * maskWidth / bitmap.getWidth();
        final float scaleY = 1.0f * maskHeight / bitmap.getHeight();
        final float maxScale = Math.min(scaleX, scaleY);
    }

    /**
     * Always passes matchOrigin as false.
     */
    public void setMaskBitmap(final Bitmap bitmap) {
        showMaskBitmap(bitmap, false);
    }

    public void showMaskBitmap(final Bitmap bitmap, final boolean matchOrigin) {
        // A null bitmap hides the mask but is still forwarded, so the view drops its previous
        // bitmap; a later non-null bitmap shows the mask again.
        if (bitmap == null) {
            maskView.setVisibility(View.INVISIBLE);
            maskView.setBitmap(null, matchOrigin);
        } else {
            maskView.setVisibility(View.VISIBLE);
            maskView.setBitmap(bitmap, matchOrigin);
        }
    }

    public void setMaskViewSetting(final ViewSetting setting) {
        // Only a non-null setting is logged; null is still passed to the mask view.
        if (setting != null) {
            Log.debug("EditLayoutContainer", "setMaskViewSetting:" + setting.toString());
        }

        maskView.setViewSetting(setting);
    }

    public void setMaskAnimation(final AnimationConfig config, final Animator.AnimatorListener listener) {
        maskView.playAnimation(config, listener);
    }

    /**
     * Hides the background again, restores the default image and replaces any custom filter with a
     * plain GPUImageFilter.
     */
    public void resetBackground() {
        backgroundView.setAlpha(0);
        backgroundView.setImage(ManicureFilterBuilder.DEFAULT_IMAGE);
        backgroundView.setFilter(new GPUImageFilter());
    }

    public void addEditView(final View view) {
        // The added view fills the edit container in both directions.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        replaceEditView(view, lp);
    }

    public void replaceEditView(final View view, final FrameLayout.LayoutParams lp) {
        // Clearing first means the container holds at most one view put in by this method; passing
        // null only clears it.
        clearEditViews();
        if (view != null) {
            editContainer.addView(view, lp);
        }
    }

    public void clearEditViews() {
        editContainer.removeAllViews();
    }

    /**
     * Bounds are relative to the container's parent; an empty Rect is returned when the container
     * is missing.
     */
    public Rect getEditBounds() {
        if (editContainer == null) {
            Log.e("EditLayoutContainer", "edit view container is null!!");
            return new Rect();
        }

        return new Rect(editContainer.getLeft(),
                editContainer.getTop(),
                editContainer.getRight(),
                editContainer.getBottom());
    }

    public void replaceAboveTopCoatView(final View view, final FrameLayout.LayoutParams lp) {
        clearAboveTopCoatViews();
        if (view != null) {
            aboveTopCoatContainer.addView(view, lp);
        }
    }

    public void clearAboveTopCoatViews() {
        aboveTopCoatContainer.removeAllViews();
    }

    /**
     * Same as getEditBounds, but for the layer above the top coat.
     */
    public Rect getAboveTopCoatBounds() {
        if (aboveTopCoatContainer == null) {
            Log.e("EditLayoutContainer", "above top coat edit view container is null!!");
            return new Rect();
        }

        return new Rect(aboveTopCoatContainer.getLeft(),
                aboveTopCoatContainer.getTop(),
                aboveTopCoatContainer.getRight(),
                aboveTopCoatContainer.getBottom());
    }


    public void clearAllEditViews() {
        clearEditViews();
        clearAboveTopCoatViews();
    }

    public GPUImageView getBackgroundView() {
        return backgroundView;
    }

    /**
     * Only stored and returned here; it is null until setSelectedFinger is called.
     */
    private Finger selectedFinger;

    public void setSelectedFinger(final Finger finger) {
        selectedFinger = finger;
    }

    public Finger getSelectedFinger() {
        return selectedFinger;
    }

    public void setCoatBitmap(final Bitmap bitmap, final int alpha, final int fadeInDuration) {
        // The drawable is detached from the view before its bitmap is recycled, so the view never
        // keeps a recycled bitmap. Each bitmap passed in therefore belongs to this container and
        // is recycled on the next call.
        if (coatDrawable != null) {
            topCoatView.setImageDrawable(null);
            if (coatDrawable.getBitmap() != null && !coatDrawable.getBitmap().isRecycled()) {
                coatDrawable.getBitmap().recycle();
            }
            coatDrawable = null;
        }
        coatDrawable = new BitmapDrawable(rootView.getResources(), bitmap);
        final Paint paint = coatDrawable.getPaint();
        if (paint != null) {
            // SCREEN blending lets the coat only lighten the pixels below it; alpha is the paint
            // alpha in the 0 to 255 range.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            paint.setAlpha(alpha);
        }

        topCoatView.setImageDrawable(coatDrawable);
        // A duration of zero or less skips the fade, and the coat appears as soon as the view
        // redraws.
        if (fadeInDuration > 0) {
            ViewAnimations.fadeIn(topCoatView, fadeInDuration);
        }
    }

    /**
     * Sets the coat without any fade-in.
     */
    public void setCoatBitmapWithAlpha(final Bitmap bitmap, final int alpha) {
        setCoatBitmap(bitmap, alpha, 0);
    }

    public void setTopCoatVisible(boolean visible) {
        topCoatView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Every call makes the shimmer visible and starts a fresh animator, which hides the view again
     * when its sweep ends.
     */
    public void showShimmerAnimation() {
        shimmerView.setVisibility(View.VISIBLE);

        ShimmerAnimator shimmer = new ShimmerAnimator();
        shimmer.startShimmer();
    }

    /**
     * Waits for a layout pass so the shimmer's size is known, then sets its start transform, and
     * on a later frame sweeps it diagonally and hides it at the end.
     */
    class ShimmerAnimator extends ViewAnimations.AnimatorListenerAdapter2 implements View.OnLayoutChangeListener {

        void startShimmer() {
            // requestLayout forces a layout pass, so the listener runs once the view has a size.
            shimmerView.addOnLayoutChangeListener(this);
            shimmerView.requestLayout();
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removed at once so that later layouts of the shimmer don't reset its position
            // mid-sweep.
            shimmerView.removeOnLayoutChangeListener(this);

            // With offsets and scales of 1, the view is turned -30 degrees about its centre and
            // moved left by half its width and down by half its height; for a 400 by 200 view the
            // translation is (-200, 100).
            float xOffset = 1;
            float yOffset = 1;

            float pivotX = v.getWidth() / 2f;
            float pivotY = v.getHeight() / 2f;

            float scaleX = 1f;
            float scaleY = 1f;

            float rotation = -30f;

            shimmerView.setPivotX(pivotX);
            shimmerView.setPivotY(pivotY);
            shimmerView.setScaleX(scaleX);
            shimmerView.setScaleY(scaleY);
            shimmerView.setRotation(rotation);
            shimmerView.setTranslationX(-pivotX * xOffset);
            shimmerView.setTranslationY(pivotY * yOffset);

            // Posting starts the sweep after the current layout pass has finished.
            postShimmer();
        }

        void postShimmer() {
            shimmerView.post(new Runnable() {
                @Override
                public void run() {
                    runShimmer();
                }
            });
        }

        void runShimmer() {
            // Half sizes include the view's scale, so the sweep runs from (-halfWidth, halfHeight)
            // to (halfWidth, -halfHeight). That starts from the point set in onLayoutChange and
            // ends at the opposite corner over 1000 ms.
            float halfWidth = shimmerView.getWidth() * shimmerView.getScaleX() / 2f;
            float halfHeight = shimmerView.getHeight() * shimmerView.getScaleY() / 2f;
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(
                    ObjectAnimator.ofPropertyValuesHolder(shimmerView,
                            PropertyValuesHolder.ofFloat("TranslationX", -halfWidth, halfWidth),
                            PropertyValuesHolder.ofFloat("TranslationY", halfHeight, -halfHeight)).setDuration(1000));

            set.setInterpolator(new AccelerateDecelerateInterpolator());

            set.start();
            // The listener is added after start, but onAnimationEnd still fires because the 1000
            // ms animation ends on a later frame.
            set.addListener(this);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Hides the shimmer once the sweep is over, until showShimmerAnimation shows it again.
            shimmerView.setVisibility(View.INVISIBLE);
        }
    }

    public void setBelowTopCoatBackground(Bitmap bitmap) {
        // A new drawable wraps the bitmap on each call; unlike the coat bitmap, the earlier one is
        // not recycled here.
        belowTopCoatView.setBackground(new BitmapDrawable(rootView.getResources(), bitmap));
    }

    public void setBelowTopCoatVisible(boolean visible) {
        belowTopCoatView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void layoutViews(final int maskBitmapWidth,
                            final int contentHeight,
                            final int boxHeight) {
        // factor scales mask-bitmap pixels to view pixels. With maskWidth 420 and a 1080-wide
        // bitmap, factor is about 0.389, so contentHeight 1440 gives about 560 and boxHeight 1620
        // gives about 630.
        final float factor = maskWidth / maskBitmapWidth;
        final int w = (int) maskWidth;
        final int adjustedHeight = (int) (contentHeight * factor);
        final int maskBoxHeight = (int) (factor * boxHeight);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            w,
            maskBoxHeight
        );

        // Centres the mask column horizontally: a root 1080 wide with maskWidth 420 gives a left
        // margin of (1080 - 420) / 2 = 330.
        final int horizontalDelta = (int) ((rootView.getWidth() - maskWidth) * 0.5);
        // Lowers the box by half the gap between box and content height, so the content band stays
        // at maskBottomOffset; in the example above the margin is maskBottomOffset - 35.
        final int safetyOffset = (int) (maskBottomOffset - (maskBoxHeight - adjustedHeight) * 0.5);

        lp.leftMargin = horizontalDelta;
        lp.bottomMargin = safetyOffset;
        lp.gravity = Gravity.BOTTOM;
        // Each view gets its own copy, so the change to lp.bottomMargin below doesn't alter params
        // already assigned.
        editContainer.setLayoutParams(copyLayoutParams(lp));
        aboveTopCoatContainer.setLayoutParams(copyLayoutParams(lp));
        belowTopCoatView.setLayoutParams(copyLayoutParams(lp));
        backgroundView.setLayoutParams(copyLayoutParams(lp));

        // The top-coat and shimmer layers sit at the plain bottom offset, not the adjusted one.
        lp.bottomMargin = (int) maskBottomOffset;
        final FrameLayout.LayoutParams topCoatLp = copyLayoutParams(lp);
        topCoatLp.width = (int) (topCoatLp.width * 0.99);
        topCoatLp.height = (int) (topCoatLp.height * 0.99);
        topCoatLp.leftMargin = (int) (topCoatLp.leftMargin + (w - topCoatLp.width) / 2f);
        topCoatLp.bottomMargin = (int) (topCoatLp.bottomMargin - (adjustedHeight - topCoatLp.height) / 2f);
        topCoatView.setLayoutParams(copyLayoutParams(lp));
        shimmerView.setLayoutParams(copyLayoutParams(lp));
    }

    /**
     * The MarginLayoutParams copy constructor copies size and margins but not FrameLayout gravity,
     * so gravity is copied by hand.
     */
    private static FrameLayout.LayoutParams copyLayoutParams(final FrameLayout.LayoutParams lp) {
        final FrameLayout.LayoutParams out = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        out.gravity = lp.gravity;
        return out;
    }

    public int getMaskViewWidth() {
        return maskView.getWidth();
    }

    public int getMaskViewHeight() {
        return maskView.getHeight();
    }

    /**
     * Renders the mask's current appearance into a new bitmap that the caller owns. Before layout
     * the mask's size is zero, and createBitmap throws IllegalArgumentException.
     */
    public Bitmap captureMask() {
        final Bitmap out = Bitmap.createBitmap(
            maskView.getWidth(),
            maskView.getHeight(),
            Bitmap.Config.ARGB_8888
        );
        final Canvas canvas = new Canvas(out);
        maskView.draw(canvas);
        return out;
    }

    /**
     * Nail squares in the coordinate space of the nail corners; updateFingerRects fills it, while
     * the overlay and getFingerRect read it.
     */
    private final Map<Finger, Rect> fingerRects = new EnumMap<Finger, Rect>(Finger.class);

    /*
     * Calculate the square area (Rect) for each nail.
     * The square length is based on the largest nail (longer side),
     * All nails share the same square size for the corresponding nail position at each finger.
     * Each square has the same center as the nail itself.
     */
    public void updateFingerRects(final Manicurist manicurist) {
        // A null manicurist leaves the squares from the previous call in place.
        if (manicurist == null) {
            return;
        }

        fingerRects.clear();

        // Reset before the loop so that the longest side is taken from this manicurist's nails
        // only.
        maxFingerSize = 0;
        for (final Finger finger : Finger.values()) {
            final CornerPosition nailPos = manicurist.getNail(finger).getCornerPosition();
            // The bounding box takes the outermost of the two corners on each side and rounds it
            // to whole pixels.
            final int left = Math.round(Math.min(nailPos.leftTop.x, nailPos.leftBottom.x));
            final int top = Math.round(Math.min(nailPos.leftTop.y, nailPos.rightTop.y));
            final int right = Math.round(Math.max(nailPos.rightTop.x, nailPos.rightBottom.x));
            final int bottom = Math.round(Math.max(nailPos.rightBottom.y, nailPos.leftBottom.y));
            final Rect r = new Rect(left, top, right, bottom);
            fingerRects.put(finger, r);
            final int size = r.width() > r.height() ? r.width() : r.height();
            maxFingerSize = size > maxFingerSize ? size : maxFingerSize;
        }

        for (final Finger finger : Finger.values()) {
            final Rect r = fingerRects.get(finger);

            //align size
            if (r.width() != maxFingerSize) {
                final int offsetX = (maxFingerSize - r.width()) / 2;
                r.left -= offsetX;
                r.right = r.left + maxFingerSize;
            }

            if (r.height() != maxFingerSize) {
                final int offsetY = (maxFingerSize - r.height()) / 2;
                r.top -= offsetY;
                r.bottom = r.top + maxFingerSize;
            }

            //enlarge range a little.
            final float enlargeRatio = 1.6f;
            // A ratio of 1.6 gives f = 0.3, so a 60-pixel square gains 18 on each side and becomes
            // 96 wide around the same centre.
            final float f = Math.abs(enlargeRatio - 1.0f) / 2.0f;
            final float offsetX = (r.right - r.left) * f;
            final float offsetY = (r.bottom - r.top) * f;
            r.set((int)(r.left - offsetX),
                  (int)(r.top - offsetY),
                  (int)(r.right + offsetX),
                  (int)(r.bottom + offsetY));
        }
    }

    /**
     * Returns a copy, so callers can't change the stored square; before updateFingerRects has run,
     * or for a missing finger, it returns an empty Rect.
     */
    public Rect getFingerRect(final Finger finger) {
        final Rect rect = fingerRects.get(finger);
        if (rect != null) {
            return new Rect(rect);
        } else {
            return new Rect();
        }
    }

    /**
     * Longest nail side from the last updateFingerRects call; every square starts at this size
     * before it is enlarged.
     */
    private int maxFingerSize;

    private final float minZoom = 1.0f;
    private final float maxZoom = 3.0f;

    public float getMaxZoom() {
        return maxZoom;
    }

    /**
     * Adds the overlay to the mask's setting and invalidates the mask, so it redraws with the
     * overlay, which lays out the placeholders.
     */
    private void refreshMaskView() {
        ViewSetting.Builder builder = new ViewSetting.Builder();
        builder.addOverlayDrawable(overlayDrawer);
        this.setMaskViewSetting(builder.build());
        maskView.invalidate();
    }

    /**
     * Removes the overlay, so the placeholders are no longer moved when the mask redraws.
     */
    private void resetMaskViewSetting() {
        ViewSetting.Builder builder = new ViewSetting.Builder();
        builder.removeOverlayDrawable(overlayDrawer);
        this.setMaskViewSetting(builder.build());
    }

    private final OverlayDrawer overlayDrawer = new OverlayDrawer();
    private final Map<Finger, NailPlaceholder> nailPlaceholders = new EnumMap<>(Finger.class);

    /**
     * Draws nothing itself; it uses the mask's draw to place each nail placeholder over its finger
     * square in the current pan and zoom.
     */
    private class OverlayDrawer extends BaseImageView.OverlayDrawable {
        @Override
        public void draw(final Canvas canvas, final BaseImageView.ViewState drawState) {
            // The placeholders keep their last position until updateFingerRects has filled the
            // squares.
            if (fingerRects.isEmpty()) {
                return;
            }
            // Saving and restoring keeps the transform applied here from reaching anything the
            // mask draws afterwards.
            canvas.save();
            applyTransform(canvas, drawState);

            for (final Finger finger : Finger.values()) {
                Rect fingerRect = fingerRects.get(finger);

                // The square's corners are divided by the draw-state size to get fractions, and
                // mapPoint turns those fractions into coordinates for the placeholder layout.
                final Geometry.Point nailStartPoint = mapPoint(
                        (float)fingerRect.left / drawState.width, (float)fingerRect.top / drawState.height, false);
                final Geometry.Point nailEndPoint = mapPoint(
                        (float)fingerRect.right / drawState.width, (float)fingerRect.bottom / drawState.height, false);

                final float nailOffsetX = nailStartPoint.x;
                final float nailOffsetY = nailStartPoint.y;
                float nailWidth = nailEndPoint.x - nailStartPoint.x;
                float nailHeight = nailEndPoint.y - nailStartPoint.y;
                final NailPlaceholder nail = nailPlaceholders.get(finger);
                nail.layoutNail(nailOffsetX, nailOffsetY, nailWidth, nailHeight);

                // A placeholder hidden by applyNailAction is shown only after its next layout at
                // the new position. The one-shot listener then removes itself.
                if (nail.getVisibility() == View.INVISIBLE) {
                    nail.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            nail.removeOnLayoutChangeListener(this);

                            nail.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            canvas.restore();
        }
    }

    /**
     * A finger with no entry in the map gets null as its nail view.
     */
    public void setNailViews(final Map<Finger, ? extends View> nailViewMap) {
        applyNailAction(new NailAction() {
            @Override
            public void applyToNail(EditLayoutContainer container, Finger finger, NailPlaceholder nailPlaceholder) {
                final View nail = nailViewMap.get(finger);
                nailPlaceholder.setNailView(nail);
            }
        });
    }

    public boolean isMaskZoomed() {
        return maskView.isZoomed();
    }

    private final FrameLayout nailContainer;

    public static interface NailAction {
        void applyToNail(EditLayoutContainer editLayoutContainer, Finger finger, NailPlaceholder nailPlaceholder);
    }

    /**
     * The overlay is installed before each action runs. Each placeholder is then hidden, so it
     * only reappears after the overlay has placed it.
     */
    public void applyNailAction(final NailAction nailAction) {
        refreshMaskView();
        for (final Finger finger : Finger.values()) {
            final NailPlaceholder nailPlaceholder = nailPlaceholders.get(finger);
            nailAction.applyToNail(this, finger, nailPlaceholder);
            nailPlaceholder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ready-made action for resetNailViews that clears each placeholder's above-nail view.
     */
    public static final NailAction clearAboveNail = new NailAction() {
        @Override
        public void applyToNail(EditLayoutContainer editLayoutContainer, Finger finger, NailPlaceholder nailPlaceholder) {
            nailPlaceholder.setAboveNailView(null);
        }
    };

    public void clearNailViews() {
        resetNailViews(null);
    }

    /**
     * Removes the overlay, then for each finger clears the nail view, runs the optional action and
     * hides the placeholder. A null action skips that step.
     */
    public void resetNailViews(final NailAction actionBeforeHide) {
        resetMaskViewSetting();
        final EditLayoutContainer editLayoutContainer = this;
        for (final Finger finger : Finger.values()) {
            final NailPlaceholder nailPlaceholder = nailPlaceholders.get(finger);
            nailPlaceholder.setNailView(null);
            if (actionBeforeHide != null) {
                actionBeforeHide.applyToNail(editLayoutContainer, finger, nailPlaceholder);
            }
            nailPlaceholder.setVisibility(View.INVISIBLE);
        }
    }

    public void startContainerAnimation(final Animation animation) {
        // Animates the whole root view, so every layer handled here moves together.
        rootView.startAnimation(animation);
    }

    public void addEditLayoutListener(final ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The same listener instance must be passed to removeEditLayoutListener to stop the
        // callbacks.
        editContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void removeEditLayoutListener(final ViewTreeObserver.OnGlobalLayoutListener listener) {
        editContainer.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
