/*
 * Converts a single slider progress value into position and size changes on one PatternItem, and
 * reads it back. saveState must run first to record the item's start position and base size; every
 * later move, resize or progress reading is measured against that snapshot. French items only move
 * vertically by a tenth of their base height per unit of progress, while others grow or shrink
 * about their center by half their base size per unit.
 */
package com.pf.youcamnail.pages.edit.nail.pattern.kernel;

public class PatternTransform {
    private PatternItem renderer;
    private float startX = 0;
    private float startY = 0;
    private float baseWidth = 0;
    private float baseHeight = 0;

    PatternTransform(PatternItem renderer) {
        this.renderer = renderer;
    }

    void saveState() {
        startX = renderer.x;
        startY = renderer.y;
        baseWidth  = renderer.baseWidth;
        baseHeight = renderer.baseHeight;
    }

    // French patterns shift vertically; all others scale around their center.
    void applyProgress(final float progress) {
        if (renderer.isFrench()) {
            moveVertically(progress);
        } else {
            scaleFromCenter(progress);
        }
    }

    private void moveVertically(final float progress) {
        final float ratio = 0.1f;
        // Example: baseHeight 200 and progress 1 move the item up 20 from startY; negative
        // progress moves it down.
        float y = startY - baseHeight * progress * ratio;
        renderer.setPosition(startX, y);
    }

    private void scaleFromCenter(final float progress) {
        final float scaleRange = 0.5f;
        // Example: progress 1 gives scale 1.5, so a 100 by 100 base becomes 150 by 150 and shifts
        // left and up by 25 to keep its center fixed.
        final float s = 1 + scaleRange * progress;
        final float w = baseWidth * s;
        final float h = baseHeight * s;
        final float dx = (w - baseWidth) / 2;
        final float dy = (h - baseHeight) / 2;
        final float x  = startX - dx;
        final float y  = startY - dy;
        renderer.setPosition(x, y);
        renderer.setSize(w, h);
    }

    float getProgress() {
        return renderer.isFrench() ? computeVerticalProgress() : computeScaleProgress();
    }

    private float computeVerticalProgress() {
        final float ratio = 0.1f;
        return -(renderer.y - startY) / (baseHeight * ratio);
    }

    private float computeScaleProgress() {
        final float scaleRange = 0.5f;
        return (computeAverageScale() - 1) / scaleRange;
    }

    private float computeAverageScale() {
        // Averages the width and height ratios, then clamps the result to 0..1.5, so the scale
        // progress reported stays within -2..1.
        final float avgScale = (renderer.width / baseWidth + renderer.height / baseHeight) * 0.5f;
        return clampScale(avgScale);
    }

    void applyProgressValue(float progressValue) {
        // Takes a scale rather than a progress and clamps it to 0..1.5 first; for example, 1.25
        // becomes progress 0.5.
        applyProgress(fromClampedScale(progressValue));
    }

    float getScale() {
        return toClampedScale(getProgress());
    }

    private static float clampScale(final float scale) {
        final float minScale = 0;
        final float maxScale = 1.5f;
        return Math.max(minScale, Math.min(maxScale, scale));
    }

    private static float toClampedScale(final float progress) {
        final float scaleRange = 0.5f;
        return clampScale(1 + scaleRange * progress);
    }

    private static float fromClampedScale(final float scale) {
        final float scaleRange = 0.5f;
        return (clampScale(scale) - 1) / scaleRange;
    }
}
