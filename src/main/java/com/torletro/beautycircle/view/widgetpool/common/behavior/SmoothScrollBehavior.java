package com.torletro.beautycircle.view.widgetpool.common.behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;

/**
 * Lets the header panel above a list scroll away with it: the list starts below the header
 * (top padding) and the header moves up as the list scrolls, until it is out of sight.
 */
public class SmoothScrollBehavior extends RecyclerView.OnScrollListener {
    private final RecyclerView list;
    private final View header;
    private int headerHeight;
    private int scrolled;

    private SmoothScrollBehavior(RecyclerView list, View header) {
        this.list = list;
        this.header = header;
    }

    /**
     * The header is the list's sibling panel bc_pf_header_layout.
     */
    public static SmoothScrollBehavior attach(ViewGroup listView) {
        RecyclerView list = (RecyclerView) listView;
        View header = ((ViewGroup) list.getParent()).findViewById(R.id.bc_pf_header_layout);
        SmoothScrollBehavior behavior = new SmoothScrollBehavior(list, header);
        list.setClipToPadding(false);
        list.addOnScrollListener(behavior);
        return behavior;
    }

    public void setHeaderHeight(int height) {
        if (height == headerHeight) {
            return;
        }
        headerHeight = height;
        list.setPadding(list.getPaddingLeft(), height, list.getPaddingRight(), list.getPaddingBottom());
        if (scrolled == 0) {
            // The rows laid out before keep their place under a new padding: the list starts again below the header.
            list.scrollToPosition(0);
        }
        moveHeader();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrolled = Math.max(0, scrolled + dy);
        if (!recyclerView.canScrollVertically(-1)) {
            scrolled = 0;
        }
        moveHeader();
    }

    private void moveHeader() {
        if (header != null) {
            header.setTranslationY(-Math.min(scrolled, headerHeight));
        }
    }
}
