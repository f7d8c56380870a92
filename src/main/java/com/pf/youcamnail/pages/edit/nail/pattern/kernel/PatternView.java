/*
 * Custom view that holds a list of PatternItem renderers, lays them out inside the view and draws
 * them clipped to its bounds. The public setters and getters for progress, color and template all
 * act on the current pattern, which is the item at currentIndex or, failing that, the last one
 * added. Patterns come in through addPattern or through loadPatterns, which resolves saved
 * settings against a guid index, and go out through getPatternSetting. A listener hears when the
 * view gains or loses a highlighted pattern. drawPatterns is a static path that renders settings
 * onto a given bitmap with no view instance.
 */
package com.pf.youcamnail.pages.edit.nail.pattern.kernel;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renvivel.ycn.R;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternItem.RenderInfo;
import com.pf.youcamnail.utility.DrawUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PatternView extends View implements View.OnTouchListener {
    /**
     * Pixel inset around the content, set once when the class loads from the app's dimension
     * resource; it stays 30 if reading the resource throws.
     */
    public static final int BUBBLE_MARGIN;

    static {
        int margin = 30;
        try {
            Resources res = Globals.getAppContext().getResources();
            margin = res.getDimensionPixelSize(R.dimen.text_bubble_margin);
        } catch (Exception e) {
        }
        BUBBLE_MARGIN = margin;
    }

    private RectF contentRect;
    private RectF insetRect;
    private int maxPatternCount = 1;
    /**
     * Larger side of the view, used as the square fit size for new patterns; it is 320 until the
     * first size change.
     */
    private float contentSize = 320;
    private GestureDetector gestureDetector;
    private List<PatternItem> renderers;
    private PatternItem currentRenderer = null;
    private Bitmap frameBitmap;
    private Bitmap flipBitmap;
    /**
     * Index into renderers of the pattern that user actions apply to; -1 means use the last one.
     */
    private int currentIndex = -1;
    private AnimatorSet highlightAnimator = null;
    private HighlightListener highlightListener = null;

    public interface HighlightListener {
        void onHighlightChanged(boolean highlighted);
    }

    public PatternView(final Context context) {
        super(context);
        init();
    }

    public PatternView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // In the layout editor nothing is allocated, and onDraw returns early to match.
        if (isInEditMode()) {
            return;
        }
        contentRect = new RectF();
        insetRect = new RectF();
        renderers = new LinkedList<PatternItem>();
        Resources res = getResources();
        frameBitmap = DrawUtils.decodeResource(res, R.drawable.adjust_frame_controller);
        flipBitmap = DrawUtils.decodeResource(res, R.drawable.ico_filp);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Tap coordinates are made relative to contentRect because items are drawn after
                // translating by its top-left corner.
                float localX = e.getX() - contentRect.left;
                float localY = e.getY() - contentRect.top;

                // Only a tap inside the current pattern flips it; other taps are reported as
                // unhandled.
                if (currentRenderer != null && currentRenderer.contains(localX, localY)) {
                    currentRenderer.toggleMirror();
                    invalidate();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Drops the current reference and unselects every item, but leaves currentIndex as it is.
     */
    private void clearCurrent() {
        currentRenderer = null;
        for (PatternItem renderer : renderers) {
            renderer.setSelected(false);
        }
    }

    private void highlightCurrent() {
        // Re-resolves the current pattern from currentIndex, so after clearCurrent this selects
        // either the indexed item or the last item.
        currentRenderer = getCurrentPattern();
        if (currentRenderer != null) {
            currentRenderer.setSelected(true);
            invalidate();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        canvas.save();

        // Clipping and then translating lets items draw in content coordinates; save and restore
        // keep the canvas state for whatever draws next.
        canvas.clipRect(contentRect);
        canvas.translate(contentRect.left, contentRect.top);

        for (PatternItem renderer : renderers) {
            renderer.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        updateContentRect();
    }

    private void updateContentRect() {
        // Before layout the size can be zero; in that case the rectangles keep their previous
        // values.
        if (getWidth() <= 0 || getHeight() <= 0) {
            Log.e("PatternView", "calculateContentPosition()::view size is <= 0.");
            return;
        }

        contentRect.set(0, 0, getWidth(), getHeight());

        insetRect.set(
            BUBBLE_MARGIN,
            BUBBLE_MARGIN,
            contentRect.width() - BUBBLE_MARGIN,
            contentRect.height() - BUBBLE_MARGIN
        );
        // sort swaps edges when the view is smaller than twice the margin, so the inset stays a
        // well-formed rectangle.
        insetRect.sort();

        contentSize = Math.max(contentRect.width(), contentRect.height());

        invalidate();
    }

    public boolean addPattern(final PatternTemplate patternTemplate, final float offsetY, final boolean select) {
        boolean ret;
        // The count limit is checked before the null check, so a null template on a full view
        // returns false instead of throwing.
        if (renderers.size() >= maxPatternCount) {
            Log.e("PatternView", "Exceed the maximum number of patterns: " + maxPatternCount);
            ret = false;
        } else if (patternTemplate == null) {
            throw new NullPointerException("patternTemplate cannot be null.");
        } else {
            PatternItem renderer = new PatternItem(null, null, patternTemplate);

            // layoutPattern runs highlightCurrent before the add, so at that point the current
            // pattern is resolved from the list without the new item.
            layoutPattern(renderer, offsetY);

            renderers.add(renderer);

            // Only with select is the new item made current and the listener notified.
            // loadPatterns passes false.
            if (select) {
                PatternItem previous = currentRenderer;
                clearCurrent();
                // Resetting the index makes highlightCurrent fall back to the last item, which is
                // the one just added.
                currentIndex = -1;
                highlightCurrent();
                // The listener is told only when the view goes from no current pattern to one;
                // switching between two patterns is silent.
                notifyHighlightChanged(previous, currentRenderer);
                invalidate();
            }
            ret = true;
        }
        return ret;
    }

    private void layoutPattern(PatternItem renderer, float offsetY) {
        // Fits the item into a contentSize square, passing the view's width and height along with
        // the offset.
        renderer.fitTo(contentSize, contentSize, contentRect.width(), contentRect.height(), offsetY);
        highlightCurrent();
    }

    public int getPatternRendererCount() {
        return renderers.size();
    }

    public void clearPatterns() {
        PatternItem previous = currentRenderer;
        for (PatternItem renderer : renderers) {
            renderer.release();
        }
        renderers.clear();
        currentRenderer = null;
        // Notifies only if a pattern was current before; currentIndex is left unchanged, and
        // getCurrentPattern resets it once it is out of range.
        notifyHighlightChanged(previous, currentRenderer);
        invalidate();
    }

    public int getMaxPatternCount() {
        return maxPatternCount;
    }

    public void setMaxPatternCount(final int maxPatternCount) {
        // Zero or negative values are ignored, and the previous limit stays.
        if (maxPatternCount > 0) {
            this.maxPatternCount = maxPatternCount;
        }
    }

    public void release() {
        setOnTouchListener(null);
        // Cancelling a running highlight animation can notify the listener before the items and
        // both bitmaps are released.
        cancelHighlight(false);
        while (renderers.size() > 0) {
            renderers.remove(0).release();
        }
        DrawUtils.recycle(frameBitmap);
        frameBitmap = null;
        DrawUtils.recycle(flipBitmap);
        flipBitmap = null;
    }

    // Falls back to the last added pattern when no valid index is selected.
    private PatternItem getCurrentPattern() {
        PatternItem ret = null;
        int len = this.renderers.size();
        // An out-of-range index is reset to -1 here, so this getter also changes state.
        if (currentIndex >= 0 && currentIndex < len) {
            ret = this.renderers.get(currentIndex);
        } else {
            currentIndex = -1;
            if (len > 0) {
                ret = this.renderers.get(len - 1);
            }
        }
        return ret;
    }

    public void setProgress(final float progress) {
        PatternItem currentPattern = getCurrentPattern();
        if (currentPattern != null) {
            currentPattern.setScaleProgress(progress);
            invalidate();
        }
    }

    public float getProgress() {
        PatternItem currentPattern = getCurrentPattern();
        // With no pattern, progress reads as 0; getPatternColor below does the same for color.
        return currentPattern == null ? 0 : currentPattern.getScaleProgress();
    }

    public void setPatternColor(int color) {
        PatternItem currentPattern = getCurrentPattern();
        if (currentPattern != null) {
            currentPattern.setColor(color);
            invalidate();
        }
    }

    public int getPatternColor() {
        PatternItem currentPattern = getCurrentPattern();
        return currentPattern == null ? 0 : currentPattern.getColor();
    }

    public void setCurrentTemplate(PatternTemplate patternTemplate, float defaultScale) {
        PatternItem currentPattern = getCurrentPattern();
        if (currentPattern == null || patternTemplate == null) {
            return;
        }

        // Captured before setTemplate changes the item's type.
        boolean sameTemplateType = currentPattern.getType() == patternTemplate.type;

        currentPattern.setTemplate(patternTemplate);

        // Only a change of type, for example from DEFAULT to FRENCH, re-fits the item, and
        // same-type swaps keep position and size; defaultScale is passed on as the vertical
        // offset.
        if (!sameTemplateType) {
            layoutPattern(currentPattern, defaultScale);
        }

        invalidate();
    }

    public String getCurrentTemplateGuid() {
        PatternItem currentPattern = getCurrentPattern();
        return currentPattern == null ? null : currentPattern.getGuid();
    }

    private void cancelHighlight(boolean unhighlightImmediately) {
        // Does nothing unless an animation is running; otherwise it restores full alpha and may
        // clear the current pattern.
        if (highlightAnimator != null) {
            highlightAnimator.cancel();
            highlightAnimator = null;
            applyHighlight(unhighlightImmediately);
        }
    }

    private void applyHighlight(boolean unhighlightImmediately) {
        if (currentRenderer != null) {
            currentRenderer.setAlpha(0xFF);
            PatternItem previous = currentRenderer;

            if (unhighlightImmediately) {
                currentRenderer.setSelected(false);
                currentRenderer = null;
            }

            notifyHighlightChanged(previous, currentRenderer);
            invalidate();
        }
    }

    private void notifyHighlightChanged(PatternItem previous, PatternItem current) {
        // Fires only when exactly one side is null, that is on gaining or losing a current
        // pattern, passing true for gaining.
        if (highlightListener != null && (previous == null && current != null || previous != null && current == null)) {
            highlightListener.onHighlightChanged(current != null);
        }
    }

    public void setOnHighlightChangedListener(HighlightListener highlightListener) {
        this.highlightListener = highlightListener;
    }

    public List<RenderInfo> getPatternSetting() {
        List<RenderInfo> patternSetting = new ArrayList<>();
        for (PatternItem renderer : renderers) {
            // One RenderInfo per item in list order, the form that loadPatterns and drawPatterns
            // read back.
            patternSetting.add(renderer.toRenderInfo());
        }
        return patternSetting;
    }

    public void loadPatterns(List<RenderInfo> patternSetting, Map<String, PatternTemplate> index, float offsetY, float width, float height) {
        // Clearing first means the listener may hear that the current pattern was lost before the
        // new ones load.
        clearPatterns();

        List<Pair<PatternTemplate, RenderInfo>> pairs = PatternParser.pairWithTemplates(patternSetting, index);
        for (Pair<PatternTemplate, RenderInfo> pair : pairs) {
            // Items are added without selection; once maxPatternCount is reached, addPattern
            // returns false and the remaining settings are dropped.
            boolean success = addPattern(pair.first, offsetY, false);
            if (!success) {
                break;
            }
            PatternItem renderer = renderers.get(renderers.size() - 1);
            // Saved geometry is mapped onto a square of the larger given side, the same rule
            // drawPatterns applies to the bitmap's size.
            float size = Math.max(width, height);
            renderer.applyRenderInfo(pair.second, offsetY, width, height, size, size);
        }
        invalidate();
    }

    public static void drawPatterns(Bitmap out, float offsetY, List<Pair<PatternTemplate, RenderInfo>> pairs) {
        // Returns quietly when Bitmaps.isUsable rejects the bitmap.
        if (!Bitmaps.isUsable(out)) {
            return;
        }

        List<PatternItem> renderers = new ArrayList<>();
        for (Pair<PatternTemplate, RenderInfo> pair : pairs) {
            PatternItem renderer = new PatternItem(null, null, pair.first);
            float size = Math.max(out.getWidth(), out.getHeight());
            renderer.applyRenderInfo(pair.second, offsetY, out.getWidth(), out.getHeight(), size, size);
            renderers.add(renderer);
        }

        // All items are built first, then drawn in list order; detaching the bitmap at the end
        // leaves the canvas holding no reference to it.
        Canvas canvas = new Canvas();
        canvas.setBitmap(out);
        for (PatternItem renderer : renderers) {
            renderer.draw(canvas);
        }
        canvas.setBitmap(null);
    }
}
