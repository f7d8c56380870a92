/*
 * Keeps an editable list of string tags in sync with one chip view each inside a FlowLayout whose
 * parent must be a ScrollView. addTags splits '#'-separated input and appends until maxTagCount is
 * reached. deleteTag works in two steps, first selecting the last chip and then removing the
 * selected one. At most one chip is activated at a time; tapping it again or touching the scroll
 * view clears it. After every add or remove, the scroll view's height is recomputed on a posted
 * runnable so that the measured sizes are current. The tag-change listener hears of adds and
 * removes, and the click listener of chip taps.
 */
package com.torletro.beautycircle.utility;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.torletro.beautycircle.view.widgetpool.common.TagItemView;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class TagFlowController {
    /**
     * Taken from the flow layout's parent in the constructor, so any other parent type throws
     * ClassCastException there.
     */
    private final ScrollView scrollView;
    private final FlowLayout flowLayout;
    private final int maxTagCount;
    /**
     * The constructor replaces this with the caller's list, and getTags hands that same object
     * back, so the controller and its callers share one list.
     */
    private ArrayList<String> tags = new ArrayList<>();
    /**
     * Zero means not yet computed; it is set once from the first chip and then reused.
     */
    private int maxScrollHeight;
    private OnTagChangeListener tagChangeListener;
    private OnTagClickListener tagClickListener;
    /**
     * The single activated chip, or null when none is selected.
     */
    private View selectedView;
    /**
     * Selection is toggled before the click listener is told, so the listener sees the new
     * activated state.
     */
    private final View.OnClickListener tagViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TagFlowController.this.toggleSelection(view);
            if (TagFlowController.this.tagClickListener != null) {
                TagFlowController.this.tagClickListener.onTagClick(view);
            }
        }
    };

    public interface OnTagChangeListener {
        void onTagsChanged();
    }

    public interface OnTagClickListener {
        void onTagClick(View view);
    }

    /**
     * Creates a chip for each initial tag without checking maxTagCount or resizing the scroll
     * view.
     */
    public TagFlowController(int maxTagCount, ArrayList<String> tags, FlowLayout flowLayout) {
        this.maxTagCount = maxTagCount;
        this.tags = tags;
        this.flowLayout = flowLayout;
        this.scrollView = (ScrollView) flowLayout.getParent();
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                TagFlowController.this.clearSelection();
                // Returning false lets the scroll view still handle the touch, so scrolling keeps
                // working while the selection is cleared.
                return false;
            }
        });
        for (String tag : tags) {
            flowLayout.addView(TagItemView.create(flowLayout, tag, this.tagViewClickListener));
        }
    }

    public void setListeners(OnTagClickListener onTagClickListener, OnTagChangeListener onTagChangeListener) {
        this.tagClickListener = onTagClickListener;
        this.tagChangeListener = onTagChangeListener;
    }

    // Caps the scroll view at four tag rows and scrolls to the bottom once it is capped
    private void updateScrollHeight() {
        // Posted so that the heights are read after the pending layout pass has measured the new
        // chips.
        this.flowLayout.post(new Runnable() {
            @Override
            public void run() {
                int scrollViewHeight;
                if (TagFlowController.this.flowLayout.getChildCount() != 0) {
                    if (TagFlowController.this.maxScrollHeight == 0) {
                        // Four rows of the first chip's height, e.g. 40 px chips give a 160 px
                        // cap.
                        TagFlowController.this.maxScrollHeight = TagFlowController.this.flowLayout.getChildAt(0).getMeasuredHeight() * 4;
                    }
                    if (TagFlowController.this.flowLayout.getMeasuredHeight() >= TagFlowController.this.maxScrollHeight) {
                        scrollViewHeight = TagFlowController.this.maxScrollHeight;
                    } else {
                        // WRAP_CONTENT lets the scroll view grow with its content.
                        scrollViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    ViewGroup.LayoutParams layoutParams = TagFlowController.this.scrollView.getLayoutParams();
                    layoutParams.height = scrollViewHeight;
                    TagFlowController.this.scrollView.setLayoutParams(layoutParams);
                    TagFlowController.this.scrollView.invalidate();
                    // WRAP_CONTENT is a negative constant, so this branch runs only when the fixed
                    // cap was chosen.
                    if (scrollViewHeight > ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // Posted again so the scroll runs after the new height is applied.
                        TagFlowController.this.scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                TagFlowController.this.scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Does nothing on empty input or when the list is already full. Otherwise "#a# #b" splits into
     * "", "a", " " and "b": the blank pieces are skipped and "a" and "b" are added untrimmed. The
     * change listener fires once per call, even if every piece was blank.
     */
    public void addTags(String input) {
        if (!TextUtils.isEmpty(input) && this.tags.size() < this.maxTagCount) {
            String[] split = input.split("#");
            for (String tag : split) {
                if (tag.trim().length() > 0 && this.tags.size() < this.maxTagCount) {
                    this.tags.add(tag);
                    this.flowLayout.addView(TagItemView.create(this.flowLayout, tag, this.tagViewClickListener));
                    updateScrollHeight();
                }
            }
            if (this.tagChangeListener != null) {
                this.tagChangeListener.onTagsChanged();
            }
        }
    }

    /**
     * Tapping the selected chip deselects it; tapping another moves the activation to it.
     */
    private void toggleSelection(View view) {
        if (this.selectedView == view) {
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

    // The first call selects the last tag, a second call removes the selected tag
    public void deleteTag() {
        // With no chips, getChildAt(-1) returns null, and toggleSelection(null) matches the null
        // selection and just clears it.
        if (this.selectedView == null) {
            FlowLayout flowLayout = this.flowLayout;
            toggleSelection(flowLayout.getChildAt(flowLayout.getChildCount() - 1));
            return;
        }
        removeTag(this.selectedView);
        clearSelection();
    }

    private void removeTag(View view) {
        // Removes the first list entry equal to the view's tag object. If none matches, the view
        // stays and no listener fires.
        if (this.tags.remove(view.getTag())) {
            this.flowLayout.removeView(view);
            updateScrollHeight();
            if (this.tagChangeListener != null) {
                this.tagChangeListener.onTagsChanged();
            }
        }
    }

    public int getTagCount() {
        return this.tags.size();
    }

    public ArrayList<String> getTags() {
        return this.tags;
    }
}
