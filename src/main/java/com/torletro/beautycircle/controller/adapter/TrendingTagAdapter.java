/*
 * Shows trending keywords as rows that pair the image of the keyword's first post with the tag
 * text. ArrayAdapter inflates or reuses each row from the given layout, and getView then fills or
 * clears the image, text and view tag.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.view.widgetpool.common.CheckableLinearLayout;

public class TrendingTagAdapter extends ArrayAdapter<Post.TopKeyword> {
    protected Activity activity;

    private CheckableLinearLayout.CheckedChangeListener checkListener;

    public TrendingTagAdapter(Activity activity, int resId, int textViewResourceId) {
        super(activity,  resId,  textViewResourceId);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row and sets its text view from the keyword's
        // toString. That text is replaced below.
        View v = super.getView(position, convertView, parent);
        Post.TopKeyword keyword = getItem(position);
        ImageView image = (ImageView) v.findViewById(AppResources.IdRes.bc_trending_tag_image);
        TextView text = (TextView) v.findViewById(AppResources.IdRes.bc_trending_tag_text);
        // A keyword without a tag or posts clears the row, because a recycled row would otherwise
        // keep the previous keyword's image, text and tag.
        if (keyword == null || keyword.tag == null || keyword.posts == null || keyword.posts.isEmpty()) {
            v.setTag(null);
            image.setImageDrawable(null);
            text.setText("");
        } else {
            // The tag string is stored on the view, so code that handles the row can read it.
            v.setTag(keyword.tag);
            image.setImageURI(keyword.posts.get(0).originalUrl);
            text.setText(keyword.tag);
        }
        // Rows built on a CheckableLinearLayout get the shared check listener again on each bind.
        if (v instanceof CheckableLinearLayout) {
            ((CheckableLinearLayout) v).setCheckedChangeListener(checkListener);
        }
        return v;
    }


}
