/*
 * The view holds one horizontal LinearLayout, and showTags rebuilds it from a list of words.
 * Subclasses fetch the words, set the protected activity field and then call showTags. Each tap
 * reads the activity at tap time, so an activity set after the row is built still takes effect.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.Intents;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of words that scrolls sideways; a tap on a word opens its search results.
 */
public class TagScrollView extends HorizontalScrollView {
    private final LinearLayout row;
    protected Activity activity;

    public TagScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    protected void showTags(List<String> tags) {
        // Clearing first makes each call replace the row rather than add to it; an empty list
        // leaves the row empty.
        row.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final String tag : tags) {
            // Inflated with row as the parent but not attached, so the item gets LinearLayout
            // params; the addView call below attaches it.
            TextView item = (TextView) inflater.inflate(R.layout.bc_view_item_tag_bc, row, false);
            item.setText(tag);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intents.openSearch(activity, false, tag);
                }
            });
            row.addView(item);
        }
    }

    /**
     * A null list becomes an empty one, so the row shows nothing; any other list is copied into a
     * new ArrayList.
     */
    protected static List<String> copy(List<String> tags) {
        return tags == null ? new ArrayList<String>() : new ArrayList<>(tags);
    }
}
