/*
 * Wraps one PatternView in a FrameLayout so the panel can place and size it in the edit layout;
 * after release() drops the view, getPatternView returns null.
 */
package com.pf.youcamnail.pages.edit.nail.pattern;

import android.content.Context;
import android.widget.FrameLayout;

import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternView;

public class PatternViewContainer extends FrameLayout {
    private PatternView patternView;

    public PatternViewContainer(Context context) {
        super(context);
        patternView = new PatternView(context);
        addView(patternView);
    }

    public PatternView getPatternView() {
        return patternView;
    }

    public void release() {
        patternView.setOnHighlightChangedListener(null);
        patternView.release();
        patternView = null;
    }
}
