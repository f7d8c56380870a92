/*
 * Keeps a list of tag strings and a FlowLayout of tag views in step, inside the ScrollView that
 * holds the layout. Tags are added by addTag and removed through deleteSelectedTag, which works on
 * the view selected by a tap. Each change resizes the scroll view on the UI thread and notifies
 * the change listener. At most one tag view is activated at a time, and touching the scroll view
 * clears it.
 */
package com.pf.youcamnail.pages.share;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pf.youcamnail.Globals;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class TagFlowController {
    private OnTagClickListener clickListener;
    private OnTagsChangedListener changeListener;
    /**
     * Enforced only by addTag. The constructor adds every initial tag, however many there are.
     */
    private final int maxTags;
    /**
     * 0 means not yet computed; adjustScrollHeight sets it from the first tag view's measured
     * height.
     */
    private int maxHeight;
    private final FlowLayout flowLayout;
    private final ScrollView scrollView;
    private View selectedView;
    private ArrayList<String> tags = new ArrayList();
    private final View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TagFlowController.this.selectTag(v);
            if (TagFlowController.this.clickListener != null) {
                TagFlowController.this.clickListener.onTagClicked(v);
            }
        }
    };

    public interface OnTagClickListener {
        void onTagClicked(View view);
    }

    public interface OnTagsChangedListener {
        void onTagsChanged();
    }

    public TagFlowController(int maxTags, ArrayList<String> tagStrings, FlowLayout flowLayout) {
        this.maxTags = maxTags;
        // The caller's list itself is kept, so additions and removals here also change the list
        // the caller holds and the one getTags returns.
        this.tags = tagStrings;
        this.flowLayout = flowLayout;
        // Requires the FlowLayout's direct parent to be a ScrollView; any other parent makes this
        // cast throw.
        this.scrollView = (ScrollView) flowLayout.getParent();
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TagFlowController.this.clearSelection();
                // Returning false leaves the touch to the scroll view, so scrolling still works
                // after the selection is cleared.
                return false;
            }
        });
        // Views are added in list order, which keeps each view's child index equal to its tag's
        // list index.
        for (String tag : tagStrings) {
            flowLayout.addView(TagItemView.create(flowLayout, tag, this.tagClickListener));
        }
    }

    public void setListeners(OnTagClickListener clickListener, OnTagsChangedListener changeListener) {
        this.clickListener = clickListener;
        this.changeListener = changeListener;
    }

    // Caps the scroll view at four tag rows and scrolls to the bottom once the cap is reached.
    private void adjustScrollHeight() {
        Globals.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TagFlowController.this.flowLayout.getChildCount() == 0) {
                    return;
                }
                if (TagFlowController.this.maxHeight == 0) {
                    // For example, a first tag measured at 40 px gives a cap of 160 px. A measured
                    // height of 0 leaves maxHeight at 0, so it is computed again on the next call.
                    TagFlowController.this.maxHeight = TagFlowController.this.flowLayout.getChildAt(0).getMeasuredHeight() * 4;
                }
                int height = TagFlowController.this.flowLayout.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = TagFlowController.this.scrollView.getLayoutParams();
                // A layout measured at 200 px with a 160 px cap fixes the scroll view at 160 px.
                if (height >= TagFlowController.this.maxHeight) {
                    layoutParams.height = TagFlowController.this.maxHeight;
                    TagFlowController.this.scrollView.setLayoutParams(layoutParams);
                    TagFlowController.this.scrollView.invalidate();
                    // Posted as a separate runnable so the scroll runs after the new height has
                    // been applied.
                    Globals.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TagFlowController.this.scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    return;
                }
                // The view grows with its content below the cap.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                TagFlowController.this.scrollView.setLayoutParams(layoutParams);
                TagFlowController.this.scrollView.invalidate();
            }
        });
    }

    public void addTag(String tagText) {
        // Empty or null text is ignored, as is any tag once the list holds maxTags entries.
        // Nothing changes and no listener is called in either case.
        if (!TextUtils.isEmpty(tagText) && this.tags.size() < this.maxTags) {
            this.tags.add(tagText);
            this.flowLayout.addView(TagItemView.create(this.flowLayout, tagText, this.tagClickListener));
            adjustScrollHeight();
            if (this.changeListener != null) {
                this.changeListener.onTagsChanged();
            }
        }
    }

    private void removeTag(View view) {
        // The view's position in the layout matches its entry in the tag list, so removing by
        // index keeps the right entry even with duplicate texts.
        int index = this.flowLayout.indexOfChild(view);
        this.tags.remove(index);
        this.flowLayout.removeView(view);
        adjustScrollHeight();
        if (this.changeListener != null) {
            this.changeListener.onTagsChanged();
        }
    }

    private void selectTag(View view) {
        // Tapping the selected tag again deselects it; tapping another moves the single activated
        // state to it.
        if (view == this.selectedView) {
            clearSelection();
            return;
        }
        if (this.selectedView != null) {
            this.selectedView.setActivated(false);
        }
        view.setActivated(true);
        this.selectedView = view;
    }

    public void clearSelection() {
        if (this.selectedView != null) {
            this.selectedView.setActivated(false);
        }
        this.selectedView = null;
    }

    public int getTagCount() {
        return this.tags.size();
    }

    public ArrayList<String> getTags() {
        return this.tags;
    }

    /**
     * Works in two steps: with nothing selected, it only selects the last tag, and a second call
     * removes it. With no tags, getChildAt(-1) gives null, which equals the null selection, so the
     * selection is just cleared.
     */
    public void deleteSelectedTag() {
        if (this.selectedView == null) {
            selectTag(this.flowLayout.getChildAt(this.flowLayout.getChildCount() - 1));
            return;
        }
        // The selection is cleared after removal because the removed view is no longer in the
        // layout.
        removeTag(this.selectedView);
        clearSelection();
    }
}
