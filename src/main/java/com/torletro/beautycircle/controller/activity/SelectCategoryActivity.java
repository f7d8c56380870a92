/*
 * Shows categories as list rows, each with the category's name and icon. ArrayAdapter inflates or
 * recycles the row and fills the text view. getView then replaces that text with the category's
 * name, and Glide loads the icon into the image view.
 */
package com.torletro.beautycircle.controller.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.model.CircleType;

/**
 * Category choice of the beauty circle; the search page lists the categories with its adapter.
 */
public class SelectCategoryActivity extends BaseActivity {
    /**
     * One category a row: its name and icon.
     */
    public static class CategoryAdapter extends ArrayAdapter<CircleType> {
        private final int textViewId;
        private final int imageViewId;

        /**
         * Both ids name views inside itemLayout. textViewId also goes to ArrayAdapter, which fills
         * that view before getView overwrites it.
         */
        public CategoryAdapter(Activity activity, int itemLayout, int textViewId, int imageViewId) {
            super(activity, itemLayout, textViewId);
            this.textViewId = textViewId;
            this.imageViewId = imageViewId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            CircleType type = getItem(position);
            ((TextView) view.findViewById(textViewId)).setText(type != null ? type.circleTypeName : "");
            ImageView image = view.findViewById(imageViewId);
            // The image id may not be in the layout. In that case the row shows text only.
            if (image != null) {
                if (type != null && type.iconUrl != null) {
                    Glide.with(image).load(type.iconUrl).into(image);
                } else {
                    // Rows are recycled, so the image is cleared here to keep a reused row from
                    // showing the icon of the category it held before.
                    image.setImageDrawable(null);
                }
            }
            return view;
        }
    }
}
