/*
 * Base for a fading hint overlay: a subclass fills in the text through bindHintText and may adjust
 * the indicator through onShowView, and both run just before the container fades in.
 */
package com.pf.youcamnail.pages.edit;

import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.utility.ViewAnimations;

public abstract class HintPanel
{
    private final TextView hintText;
    private final View hintIndicator;
    private final View container;

    protected abstract void bindHintText(TextView hintText);

    public HintPanel(View container)
    {
        this.container = container;
        // findViewById returns null when the layout lacks these ids, and hasViews then turns show
        // and hide into no-ops.
        hintText = (TextView) container.findViewById(R.id.hintText);
        hintIndicator = container.findViewById(R.id.hintIndicator);
    }

    protected void onShowView(View indicatorView)
    {
    }

    public void show()
    {
        showWithDuration(Integer.MAX_VALUE);
    }

    private boolean hasViews()
    {
        return container != null && hintText != null && hintIndicator != null;
    }

    public void showWithDuration(int durationMs)
    {
        // Returning while the container is visible means a second call neither rebinds the text
        // nor restarts the fade.
        if (!hasViews() || container.getVisibility() == View.VISIBLE)
        {
            return;
        }
        bindHintText(hintText);
        onShowView(hintIndicator);
        // Integer.MAX_VALUE keeps the hint shown until hide() is called.
        if (durationMs == Integer.MAX_VALUE)
        {
            ViewAnimations.fadeIn(container, 500);
        }
        else
        {
            ViewAnimations.fadeInThenOut(container, durationMs, 500, 500);
        }
    }

    public void hide()
    {
        // Hiding only acts on a visible container, so a hint that has already faded out is left
        // alone.
        if (!hasViews() || container.getVisibility() != View.VISIBLE)
        {
            return;
        }
        ViewAnimations.fadeOut(container, 500);
    }
}
