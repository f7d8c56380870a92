/*
 * Supplies RecyclerView adapters that show lists of tag labels. Each concrete adapter converts its
 * input (strings, or string resource ids resolved through the application context) into TagLabel
 * items once, at construction. It then passes them with a row layout to BaseTagAdapter, which
 * stores the list, inflates that layout for every row and returns items by position. The concrete
 * adapters only fill each row's name text and view tag.
 */
package com.pf.youcamnail.pages.share;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;

import java.util.ArrayList;
import java.util.List;

public class ShareTagAdapters {
    public static class SuggestionTagAdapter extends BaseTagAdapter<TagLabel> {
        /**
         * Copies each string into a new TagLabel in a fresh list, so the adapter does not share
         * the caller's list; an empty input gives an adapter with no rows.
         */
        private static List<TagLabel> fromStrings(List<String> tags) {
            final List<TagLabel> tagList = new ArrayList<>();
            for(String tag : tags) {
                tagList.add(new TagLabel(tag));
            }
            return tagList;
        }

        private static List<TagLabel> fromResIds(int[] tagIds) {
            // Strings are resolved once here through the application context, so existing labels
            // do not pick up later resource changes.
            final Context appContext = Globals.getInstance();
            final List<TagLabel> tagList = new ArrayList<>();
            for(int tagId : tagIds) {
                tagList.add(new TagLabel(appContext.getString(tagId)));
            }
            return tagList;
        }

        public SuggestionTagAdapter(final Activity activity, List<String> list) {
            super(activity, R.layout.view_item_suggestion_tag, fromStrings(list));
        }

        public SuggestionTagAdapter(final Activity activity, int[] resIds) {
            super(activity, R.layout.view_item_suggestion_tag, fromResIds(resIds));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final View v = holder.itemView;
            // Activates the row only when its position equals the selected position; while that is
            // -1, no row matches.
            holder.itemView.setActivated(position == getSelectedPosition());
            TextView label = (TextView) v.findViewById(R.id.name);
            label.setText(getItem(position).text);
            // The position is written to the view tag on every bind, because a recycled holder
            // still carries the tag from its previous row.
            v.setTag(position);
        }
    }

    public static class PostTagAdapter extends BaseTagAdapter<TagLabel> {
        private static List<TagLabel> fromStrings(List<String> tags) {
            final List<TagLabel> tagList = new ArrayList<>();
            for(String tag : tags) {
                tagList.add(new TagLabel(tag));
            }
            return tagList;
        }

        public PostTagAdapter(final Activity activity, List<String> list) {
            super(activity, R.layout.view_item_post_tag, fromStrings(list));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final View v = holder.itemView;

            TextView label = (TextView) v.findViewById(R.id.name);
            label.setText(getItem(position).text);
            v.setTag(position);
        }
    }

    public abstract static class BaseTagAdapter<T extends TagLabel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Activity activity;
        /**
         * Package-visible list behind getItem and getItemCount; the list passed to the constructor
         * is stored as the field.
         */
        List<T> items;
        private final int layoutResId;

        /**
         * -1 stands for no selected row.
         */
        private int selectedPosition = -1;

        protected BaseTagAdapter(final Activity activity, final int layoutResId, final List<T> list) {
            this.activity = activity;
            this.layoutResId = layoutResId;
            items = list;
        }

        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // Every row uses the same layout whatever the second argument is; attachToRoot is
            // false because RecyclerView attaches the view itself.
            final View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(layoutResId, parent, false);
            return new TagViewHolder(view);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Bare holder: binding finds child views through itemView each time.
         */
        protected static class TagViewHolder extends RecyclerView.ViewHolder {
            public TagViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Immutable wrapper around one tag's display text.
     */
    public static class TagLabel {
        public final String text;

        TagLabel(String tag) {
            text = tag;
        }
    }

}
