/*
 * Provides a checkable row that shows one tag name. The static create method inflates it from the
 * post-tag layout, sets its click listener and name text, and sets a view tag equal to the name.
 * Its activated state sets the color of the name text.
 */
package com.pf.youcamnail.pages.share;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;

import w.CheckableLayout;

public class TagItemView extends CheckableLayout {
    public static TagItemView create(ViewGroup parent, String name, View.OnClickListener listener) {
        // The cast requires the root of this layout to be a TagItemView, or it throws
        // ClassCastException.
        final TagItemView view = (TagItemView) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_item_post_tag, parent, false);
        view.setOnClickListener(listener);
        view.setName(name);
        view.setTag(name);
        return view;
    }

    public TagItemView(Context context) {
        super(context);
    }

    public TagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        final TextView nameView = (TextView) findViewById(R.id.name);
        // Uses white when activated and otherwise the tag_default_color resource, read through the
        // application instance; the name child is looked up on every call.
        nameView.setTextColor(activated ? Color.WHITE : Globals.getInstance().getResources().getColor(R.color.tag_default_color));
    }

    public void setName(String name) {
        final TextView nameView = (TextView) findViewById(R.id.name);
        nameView.setText(name);
    }
}
