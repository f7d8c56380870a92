/*
 * Wraps one root editing view and coordinates the layers stacked inside it: a pan-zoom mask view,
 * a GPU-filtered background, edit containers above and below a top-coat image, a shimmer view and
 * per-finger nail placeholders. The static mask width and bottom offset are shared by every
 * instance and drive layoutNails, which sizes the layers, centres them horizontally and anchors
 * them at the bottom of the root. updateFingerRects turns a Manicurist's nail corners into
 * equal-size padded squares. applyToNails attaches an overlay whose draw pass maps those squares
 * into mask view coordinates and lays each placeholder over its nail. Placeholders are hidden when
 * placed and shown after their next layout, and resetNails detaches the overlay and empties them.
 */
package com.pf.youcamnail.layout;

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
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import w.panzoomview.AnimationConfig;
import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;
import w.panzoomview.ViewSetting;

public class EditLayoutContainer {

    /**
     * minZoom only feeds the padding factor in updateFingerRects; maxZoom is the value
     * getZoomLimit reports.
     */
    private final float minZoom = 1;
    private final float maxZoom = 3;
    /**
     * Square, padded nail bounds in the Manicurist's nail coordinates, rebuilt by
     * updateFingerRects; MaskDrawer draws nothing while this is empty, and getFingerRect hands out
     * copies.
     */
    private final Map<Finger, Rect> fingerRects = new EnumMap<>(Finger.class);
    /**
     * Filled once in the constructor from the placeholder views under nailContainer.
     */
    private final Map<Finger, NailPlaceholder> nailPlaceholders = new EnumMap<>(Finger.class);

    private final View container;
    /**
     * A single instance, so attachMaskDrawer and detachMaskDrawer add and remove the same overlay
     * object.
     */
    private final MaskDrawer maskDrawer = new MaskDrawer();
    private final PanZoomView maskView;
    private final FrameLayout editingContainer;
    private final FrameLayout aboveTopCoatContainer;
    private final GPUImageView backgroundView;
    private final ImageView topCoatView;
    private final View shimmerView;
    private final View belowTopCoatView;

    private final FrameLayout nailContainer;

    private Finger selectedFinger;
    private BitmapDrawable overlayDrawable;
    /**
     * Longest side among all raw nail bounds, recomputed by each non-null updateFingerRects call.
     */
    private int maxFingerSize;

    /**
     * Static, so every instance shares it; it is the target on-screen width used by
     * computeNailScale and layoutNails.
     */
    private static float maskWidth = DisplayUtils.sumDimensions(R.dimen.f140dp);
    private static float bottomOffset = DisplayUtils.sumDimensions(R.dimen.f70dp, R.dimen.f53dp);
    /**
     * Only stored and returned by the accessors below.
     */
    private static float offsetY = 0;
    public static void setMaskWidth(float width) {
        maskWidth = width;
    }

    public static float getMaskWidth() {
        return maskWidth;
    }

    public static void setBottomOffset(float bottomOffset) {
        EditLayoutContainer.bottomOffset = bottomOffset;
    }

    public static float getBottomOffset() {
        return bottomOffset;
    }

    public static void setOffsetY(float offsetY) {
        EditLayoutContainer.offsetY = offsetY;
    }

    public static float getOffsetY() {
        return offsetY;
    }

    /**
     * Looks up every layer once by id; the casts require the root layout to contain views of these
     * exact types.
     */
    public EditLayoutContainer(@NonNull final View root) {
        this.container = root;
        this.maskView = (PanZoomView) container.findViewById(R.id.mask);
        this.editingContainer = (FrameLayout) container.findViewById(R.id.editing);
        this.aboveTopCoatContainer = (FrameLayout) container.findViewById(R.id.aboveTopCoat);
        this.backgroundView = (GPUImageView) container.findViewById(R.id.background);
        this.topCoatView = (ImageView) container.findViewById(R.id.topCoat);
        this.shimmerView = container.findViewById(R.id.shimmer_animation);
        this.belowTopCoatView = container.findViewById(R.id.belowTopCoat);
        this.nailContainer = (FrameLayout) container.findViewById(R.id.nailContainer);

        // The background starts fully transparent, the same state that resetBackground restores.
        this.backgroundView.setAlpha(0f);

        nailPlaceholders.put(Finger.THUMB, (NailPlaceholder) nailContainer.findViewById(R.id.thumb));
        nailPlaceholders.put(Finger.INDEX_FINGER, (NailPlaceholder) nailContainer.findViewById(R.id.indexFinger));
        nailPlaceholders.put(Finger.MIDDLE_FINGER, (NailPlaceholder) nailContainer.findViewById(R.id.middleFinger));
        nailPlaceholders.put(Finger.RING_FINGER, (NailPlaceholder) nailContainer.findViewById(R.id.ringFinger));
        nailPlaceholders.put(Finger.LITTLE_FINGER, (NailPlaceholder) nailContainer.findViewById(R.id.littleFinger));
    }

    public float getZoomLimit() {
        return maxZoom;
    }

    /**
     * Scales the nail's horizontal extent to maskWidth, using the outermost left and right
     * corners. For example, a maskWidth of 420 with corners spanning x 100 to 250 gives 420 / 150
     * = 2.8. A zero-width nail gives Infinity under float division.
     */
    public float computeNailScale(@NonNull final Manicurist manicurist, @NonNull final Finger finger) {
        CornerPosition nailPosition = manicurist.getNail(finger).getCornerPosition();
        float smallestX = Math.min(nailPosition.leftTop.x, nailPosition.leftBottom.x);
        float maxX = Math.max(nailPosition.rightTop.x, nailPosition.rightBottom.x);
        float widthOfNail = (maxX - smallestX) * (float) 1;
        return this.maskWidth / widthOfNail;
    }

    /**
     * Half of computeNailScale for the same finger, e.g. 2.8 becomes 1.4.
     */
    public float computeHalfNailScale(@NonNull final Manicurist manicurist, @NonNull final Finger finger) {
        float thumbNailScale = computeNailScale(manicurist, finger);
        return thumbNailScale / 2.0f;
    }

    public void computeMaskScale(@NonNull final Bitmap maskBitmap) {
        int parentViewWidth = maskView.getWidth();
        int parentViewHeight = maskView.getHeight();
        float widthRatio = (float) parentViewWidth / maskBitmap.getWidth();
        float heightRatio = (float) parentViewHeight / maskBitmap.getHeight();
        float minScale = Math.min(widthRatio, heightRatio);
    }

    public void setMaskBitmapWithoutAnimation(@Nullable final Bitmap maskBitmap) {
        setMaskBitmap(maskBitmap, false);
    }

    /**
     * A null bitmap hides the mask view but still passes null on, so the view drops its previous
     * bitmap instead of keeping it hidden.
     */
    @MainThread
    public void setMaskBitmap(@Nullable final Bitmap maskBitmap, final boolean withAnimation) {
        if (maskBitmap == null) {
            maskView.setVisibility(View.INVISIBLE);
            maskView.setBitmap(null, withAnimation);
        } else {
            maskView.setVisibility(View.VISIBLE);
            maskView.setBitmap(maskBitmap, withAnimation);
        }
    }

    /**
     * A null setting is not logged but is still passed to the mask view.
     */
    public void setMaskViewSetting(final ViewSetting viewSetting) {
        if (null != viewSetting) {
            Log.debug("EditLayoutContainer", "setMaskViewSetting:" + viewSetting.toString());
        }
        maskView.applyViewSetting(viewSetting);
    }

    public void setMaskAnimation(final AnimationConfig animationConfig, final Animator.AnimatorListener animatorListener) {
        maskView.playAnimation(animationConfig, animatorListener);
    }

    /**
     * Restores the constructor's state: transparent, the default image, and the base GPUImage
     * filter, which applies no effect.
     */
    public void resetBackground() {
        backgroundView.setAlpha(0.0f);
        backgroundView.setImage(ManicureFilterBuilder.DEFAULT_IMAGE);
        backgroundView.setFilter(new GPUImageFilter());
    }

    public void addEditView(@NonNull final View view) {
        addEditView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Clears first, so the editing container holds at most the one view added here; a null view
     * just leaves it empty.
     */
    public void addEditView(@NonNull final View view, @NonNull final FrameLayout.LayoutParams layoutParams) {
        clearEditContainer();
        if (null != view) {
            editingContainer.addView(view, layoutParams);
        }
    }

    public void clearEditContainer() {
        editingContainer.removeAllViews();
    }

    @NonNull
    public Rect getEditContainerBounds() {
        // Bounds are read from the last layout in the parent's coordinates, so they are all zero
        // before the first layout pass.
        if (editingContainer == null) {
            Log.e("EditLayoutContainer", "edit view container is null!!");
            return new Rect(); // empty rect instead of null
        }
        return new Rect(editingContainer.getLeft(), editingContainer.getTop(), editingContainer.getRight(),
                editingContainer.getBottom());
    }

    /**
     * Same replace-then-add rule as addEditView, applied to the container drawn above the top
     * coat.
     */
    public void addAboveTopCoatView(@NonNull final View view, @NonNull final FrameLayout.LayoutParams layoutParams) {
        clearAboveTopCoat();
        if (null != view) {
            aboveTopCoatContainer.addView(view, layoutParams);
        }
    }

    public void clearAboveTopCoat() {
        aboveTopCoatContainer.removeAllViews();
    }

    @NonNull
    public Rect getAboveTopCoatBounds() {
        if (aboveTopCoatContainer == null) {
            Log.e("EditLayoutContainer", "above top coat edit view container is null!!");
            return new Rect(); // empty rect instead of null
        }
        return new Rect(aboveTopCoatContainer.getLeft(), aboveTopCoatContainer.getTop(), aboveTopCoatContainer.getRight(),
                aboveTopCoatContainer.getBottom());
    }

    public void clearAllEditViews() {
        clearEditContainer();
        clearAboveTopCoat();
    }

    @NonNull
    public GPUImageView getBackgroundView() {
        return backgroundView;
    }

    public void setSelectedFinger(@NonNull final Finger finger) {
        this.selectedFinger = finger;
    }

    public Finger getSelectedFinger() {
        return selectedFinger;
    }

    /**
     * Replaces the top-coat image. The old drawable is detached from the view before its bitmap is
     * recycled, so the view never draws a recycled bitmap. Each bitmap passed in is therefore
     * owned here and will be recycled by the next call, so callers must not reuse it. SCREEN
     * blending only lightens the layers beneath, and paintAlpha uses the 0 to 255 paint range. A
     * duration of zero or less shows the image at once with no fade.
     */
    public void setTopCoatBitmap(final Bitmap bitmap, final int paintAlpha, final int duration) {
        if (overlayDrawable != null) {
            topCoatView.setImageDrawable(null);
            if (overlayDrawable.getBitmap() != null && !overlayDrawable.getBitmap().isRecycled())
                overlayDrawable.getBitmap().recycle(); // Always recycle when it have ref.
            overlayDrawable = null;
        }

        BitmapDrawable newDrawable = new BitmapDrawable(container.getResources(), bitmap);
        final Paint paint = newDrawable.getPaint();
        if (paint != null) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            paint.setAlpha(paintAlpha);
        }

        overlayDrawable = newDrawable;
        topCoatView.setImageDrawable(overlayDrawable);
        if (duration > 0)
            ViewAnimations.fadeIn(topCoatView, duration);
    }

    public void setTopCoatBitmap(final Bitmap bitmap, final int paintAlpha) {
        setTopCoatBitmap(bitmap, paintAlpha, 0);
    }

    /**
     * INVISIBLE rather than GONE keeps the view's layout space.
     */
    public void setTopCoatVisible(boolean visible) {
        topCoatView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each call builds a fresh animator. The sweep starts only on the shimmer view's next layout
     * change, not at once.
     */
    public void showShimmer() {
        shimmerView.setVisibility(View.VISIBLE);
        ShimmerAnimator animator = new ShimmerAnimator();
        animator.waitForLayout();
    }

    /**
     * Set as the view's background, so the bitmap is stretched to the view's bounds.
     */
    public void setBelowTopCoatBitmap(final Bitmap bitmap) {
        belowTopCoatView.setBackground(new BitmapDrawable(container.getResources(), bitmap));
    }

    public void setBelowTopCoatVisible(boolean visible) {
        belowTopCoatView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Resize nail/mask layout to fit maskWidth and let maskView to be displayed on centerX
     * @param maskBitmapWidth
     * @param maskHeight
     * @param topCoatHeight
     */
    public void layoutNails(int maskBitmapWidth, int maskHeight, int topCoatHeight) {
        // Worked example with maskWidth 420, maskBitmapWidth 300, maskHeight 500 and topCoatHeight
        // 600: scale is 1.4, w is 420, h is 700 and svH is 840.
        final int maskOriginalHeight = maskHeight;

        // this.maskWidth is the target
        // on-screen width and the parameter is the source width. For example, 420 / 300 gives a
        // scale of 1.4.
        float scale = this.maskWidth / maskBitmapWidth;
        int w = (int)this.maskWidth;
        int h = (int)(scale * maskOriginalHeight);
        int svH = (int)(scale * topCoatHeight);

        // Every layer except the top coat and shimmer gets width w and the taller top-coat-derived
        // height svH.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, svH);
        // Centres horizontally: a 1080 px wide container gives (1080 - 420) / 2 = 330.
        layoutParams.leftMargin = (int)((container.getWidth() - this.maskWidth) * 0.5);
        // Lowers the box by half the extra height, so the 840 px box stays centred on the 700 px
        // mask area resting at bottomOffset. With bottomOffset 300 this gives 300 - 70 = 230.
        layoutParams.bottomMargin = (int)(bottomOffset - (svH - h) * 0.5);
        layoutParams.gravity = Gravity.BOTTOM;

        // Each view gets its own copy of the layout params
        editingContainer.setLayoutParams(copyLayoutParams(layoutParams));
        aboveTopCoatContainer.setLayoutParams(copyLayoutParams(layoutParams));
        belowTopCoatView.setLayoutParams(copyLayoutParams(layoutParams));
        backgroundView.setLayoutParams(copyLayoutParams(layoutParams));

        // This mutates the shared params after the copies above were taken, so those views keep
        // the lowered margin.
        layoutParams.bottomMargin = (int)bottomOffset;
        FrameLayout.LayoutParams topCoatLayoutParam = copyLayoutParams(layoutParams);
        // Topcoat view
        topCoatLayoutParam.width = (int)(topCoatLayoutParam.width * 0.99);
        topCoatLayoutParam.height = (int)(topCoatLayoutParam.height * 0.99);
        topCoatLayoutParam.leftMargin = (int)(topCoatLayoutParam.leftMargin + ((w - topCoatLayoutParam.width) / 2.0f));
        topCoatLayoutParam.bottomMargin = (int)(topCoatLayoutParam.bottomMargin - (h - topCoatLayoutParam.height) / 2.0f);
        // The top coat and shimmer views each receive a copy of the shared params: the same width,
        // height and left margin as the other layers, but resting at bottomOffset.
        topCoatView.setLayoutParams(copyLayoutParams(layoutParams));
        shimmerView.setLayoutParams(copyLayoutParams(layoutParams));
    }

    /**
     * The FrameLayout copy constructor taking MarginLayoutParams copies size and margins but
     * leaves gravity unset, hence the explicit copy. A fresh object is needed because one params
     * instance must not be shared between views.
     */
    private static FrameLayout.LayoutParams copyLayoutParams(final FrameLayout.LayoutParams layoutParams) {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
        params.gravity = layoutParams.gravity;
        return params;
    }

    public int getMaskViewWidth() {
        return maskView.getWidth();
    }

    public int getMaskViewHeight() {
        return maskView.getHeight();
    }


    @Nullable
    public Bitmap captureMask() {
        // Uses the view's current size; Bitmap.createBitmap throws if either side is zero, as it
        // is before layout. The caller owns the returned bitmap.
        Bitmap bitmap = Bitmap.createBitmap(maskView.getWidth(), maskView.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        maskView.draw(canvas);
        return bitmap;
    }

    /**
     * A null manicurist leaves the previous rects and maxFingerSize untouched.
     */
    public void updateFingerRects(@Nullable final Manicurist manicurist) {
        if (null != manicurist) {
            fingerRects.clear();
            maxFingerSize = 0;
            for (Finger finger : Finger.values()) {

                CornerPosition nailPosition = manicurist.getNail(finger).getCornerPosition();
                // Axis-aligned bounds of the corner quad: the left corners give the left edge, the
                // top corners the top, and so on.
                int l = Math.round(Math.min(nailPosition.leftTop.x, nailPosition.leftBottom.x));
                int t = Math.round(Math.min(nailPosition.leftTop.y, nailPosition.rightTop.y));
                int r = Math.round(Math.max(nailPosition.rightTop.x, nailPosition.rightBottom.x));
                int b = Math.round(Math.max(nailPosition.rightBottom.y, nailPosition.leftBottom.y));

                Rect rect = new Rect(l, t, r, b);
                fingerRects.put(finger, rect);

                // Tracks the longest side across all fingers so every rect can become a square of
                // that size.
                int sizeTemp = rect.width() > rect.height() ? rect.width() : rect.height();
                if (sizeTemp > maxFingerSize) {
                    maxFingerSize = sizeTemp;
                }
            }
            // Every Finger was put in the first loop, so each get here returns a rect.
            for (Finger finger : Finger.values()) {
                Rect rect = fingerRects.get(finger);
                // Grows each side to maxFingerSize around its centre. For example, width 80 with
                // max 120 gives diff 40, so left moves 20 and right is left + 120. With an odd
                // diff, integer division puts the extra pixel on the right.
                if (rect.width() != maxFingerSize) {
                    int diff = maxFingerSize - rect.width();
                    rect.left -= diff / 2;
                    rect.right = rect.left + maxFingerSize;
                }
                if (rect.height() != maxFingerSize) {
                    int diff = maxFingerSize - rect.height();
                    rect.top -= diff / 2;
                    rect.bottom = rect.top + maxFingerSize;
                }

                // With minZoom 1 the factor is 0.3, so each side grows by 30% on both ends. A 120
                // px square becomes 120 + 2 * 36 = 192, which is 1.6 times larger.
                float scale = Math.abs(1.6f - minZoom) / 2;
                float dx = scale * (rect.right - rect.left);
                float dy = scale * (rect.bottom - rect.top);
                rect.set((int)(rect.left - dx), (int)(rect.top - dy), (int)(rect.right + dx), (int)(rect.bottom + dy));
            }
        }
    }

    @NonNull
    public Rect getFingerRect(@NonNull final Finger finger) {
        // Returns a copy so callers can't change the cached square; before updateFingerRects it
        // returns an empty rect.
        final Rect cacheResult = fingerRects.get(finger);
        if (null != cacheResult) {
            return new Rect(cacheResult);
        }
        return new Rect();
    }

    /**
     * Invalidating forces a draw, so the overlay runs and lays the placeholders out.
     */
    private void attachMaskDrawer() {
        ViewSetting viewSetting = new ViewSetting.Builder().setOverlayDrawable(maskDrawer).build();
        setMaskViewSetting(viewSetting);
        maskView.invalidate();
    }

    private void detachMaskDrawer() {
        ViewSetting viewSetting = new ViewSetting.Builder().removeOverlayDrawable(maskDrawer).build();
        setMaskViewSetting(viewSetting);
    }

    /**
     * Runs inside the mask view's draw pass, so the placeholders are repositioned on every frame
     * and follow pan and zoom.
     */
    private class MaskDrawer extends BaseImageView.OverlayDrawable {
        @Override
        public void draw(@NonNull final Canvas canvas, @NonNull final BaseImageView.ViewState mat) {
            if (!fingerRects.isEmpty()) {
                canvas.save();
                applyTransform(canvas, mat);
                for (Finger finger : Finger.values()) {
                    // Callers are expected to run updateFingerRects, which fills every Finger,
                    // before fingerRects is non-empty; this get then returns a square for each
                    // finger.
                    Rect fingerRect = fingerRects.get(finger);
                    // Finger rects are divided by the image size before mapPoint maps them into
                    // view coordinates. targetWidth and targetHeight are then the on-screen size
                    // of the square.
                    float l = (float) fingerRect.left / mat.width;
                    float t = (float) fingerRect.top / mat.height;
                    float r = (float) fingerRect.right / mat.width;
                    float b = (float) fingerRect.bottom / mat.height;
                    w.panzoomview.Geometry.Point mappedLeftTop = mapPoint(l, t, false);
                    w.panzoomview.Geometry.Point mappedRightBottom = mapPoint(r, b, false);

                    final float targetWidth = mappedRightBottom.x - mappedLeftTop.x;
                    final float targetHeight = mappedRightBottom.y - mappedLeftTop.y;

                    // placing and resizing nail placeholder according to finger rect
                    final NailPlaceholder placeholder = nailPlaceholders.get(finger);
                    // Placeholders are sized to the mapped square, so a zoomed mask makes the nail
                    // views larger as well.
                    placeholder.layoutNail(mappedLeftTop.x, mappedLeftTop.y, targetWidth, targetHeight);

                    // applyToNails and resetNails hide each placeholder. This one-shot listener
                    // removes itself and reveals the placeholder after its first layout at the new
                    // position, so a nail doesn't flash at a stale spot.
                    if(placeholder.getVisibility() == View.INVISIBLE) { // show nails after layout complete
                        placeholder.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                placeholder.removeOnLayoutChangeListener(this);
                                placeholder.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                }
                // Pairs with the save above, undoing the transform applied for this overlay.
                canvas.restore();
            }
        }
    }

    /**
     * Callback that applyToNails and resetNails invoke once per finger with that finger's
     * placeholder.
     */
    public interface NailPlacer {
        void place(EditLayoutContainer self, Finger finger, NailPlaceholder nail);
    }

    /**
     * Only clears the view drawn above each nail; it doesn't touch the nail view itself.
     */
    public static final NailPlacer NO_OP_PLACER = new NailPlacer() {
        @Override
        public void place(EditLayoutContainer self, Finger finger, NailPlaceholder nail) {
            nail.setAboveNailView(null);
        }
    };

    /**
     * Fingers missing from the map get null from Map.get, which empties their nail view.
     */
    public void setNailViews(final Map<Finger, ? extends View> views) {
        applyToNails(new NailPlacer() {
            @Override
            public void place(EditLayoutContainer self, Finger finger, NailPlaceholder nail) {
                nail.setNailView(views.get(finger));
            }
        });
    }

    public boolean isMaskZoomed() {
        return maskView.isZoomed();
    }

    /**
     * Attaches the overlay before placing, then hides each placeholder. It reappears once the
     * overlay's draw pass has laid it out.
     */
    public void applyToNails(@NonNull final NailPlacer placer) {
        attachMaskDrawer();
        for (Finger finger: Finger.values()) {
            NailPlaceholder nail = nailPlaceholders.get(finger);
            placer.place(this, finger, nail);
            nail.setVisibility(View.INVISIBLE);
        }
    }

    public void clearNails() {
        resetNails(null);
    }

    /**
     * Detaches the overlay, then empties every nail view before the optional placer runs; a null
     * placer just leaves them empty, which is what clearNails uses.
     */
    public void resetNails(NailPlacer placer) {
        detachMaskDrawer();
        for (Finger finger : Finger.values()) {
            NailPlaceholder nail = nailPlaceholders.get(finger);
            nail.setNailView(null);
            if (null != placer) {
                placer.place(this, finger, nail);
            }
            nail.setVisibility(View.INVISIBLE);
        }
    }


    public void startContainerAnimation(final Animation animation) {
        container.startAnimation(animation);
    }

    /**
     * The observer belongs to the whole view tree, so the listener fires for any global layout;
     * remove it with the same instance.
     */
    public void addLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        editingContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        editingContainer.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Runs in order: waitForLayout, then onLayoutChange sets pivot, tilt and start offset, then a
     * posted playShimmer sweeps the view, and onAnimationEnd hides it.
     */
    class ShimmerAnimator extends ViewAnimations.AnimatorListenerAdapter2 implements View.OnLayoutChangeListener {

        void waitForLayout() {
            shimmerView.addOnLayoutChangeListener(this);
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            shimmerView.removeOnLayoutChangeListener(this);
            // Centres the pivot so the -30 degree tilt turns the view about its middle.
            final float centerX = (float) v.getWidth() / 2;
            final float centerY = (float) v.getHeight() / 2;
            shimmerView.setPivotX(centerX);
            shimmerView.setPivotY(centerY);

            shimmerView.setScaleX(1f);
            shimmerView.setScaleY(1f);
            shimmerView.setRotation(-30f);

            // The starting offset is left and down by half the view's size, matching the first
            // values playShimmer animates from while the scale is 1.
            float translateX = (centerX * -1) * 1f;
            float translateY = (centerY) * 1f;
            shimmerView.setTranslationX(translateX);
            shimmerView.setTranslationY(translateY);

            postShimmerStart();
        }

        void postShimmerStart() {
            // Posting defers the animation until the current layout pass has finished.
            shimmerView.post(new Runnable() {
                @Override
                public void run() {
                    playShimmer();
                }
            });
        }

        void playShimmer() {
            final float xLength = (shimmerView.getWidth() * shimmerView.getScaleX()) / 2;
            final float yLength = (shimmerView.getHeight() * shimmerView.getScaleY()) / 2;

            final AnimatorSet set = new AnimatorSet();

            // A diagonal sweep from lower left to upper right over one second; the view keeps its
            // -30 degree tilt the whole time.
            ObjectAnimator translationAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    shimmerView,
                    PropertyValuesHolder.ofFloat("TranslationX", -xLength, xLength),
                    PropertyValuesHolder.ofFloat("TranslationY", yLength, -yLength));
            translationAnimator.setDuration(1_000);
            set.playSequentially(translationAnimator);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.start();
            // The set ends on a later frame, so the listener added just after start still receives
            // onAnimationEnd.
            set.addListener(this);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Hides the shimmer after each sweep; showShimmer makes it visible again.
            shimmerView.setVisibility(View.INVISIBLE);
        }
    }

}
