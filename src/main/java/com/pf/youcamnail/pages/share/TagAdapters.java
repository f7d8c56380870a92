/*
 * Groups RecyclerView adapters for tag chips. TagAdapterBase holds the item list, inflates each
 * row from the layout id a subclass passes in and tracks a selected position. PostTagAdapter and
 * SuggestionTagAdapter differ in their row layout, in how they build their TagItems and in whether
 * a row shows as activated.
 */
package com.pf.youcamnail.pages.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;

import java.util.ArrayList;
import java.util.List;

public class TagAdapters {
    public static class TagItem {
        public final String text;

        TagItem(String str) {
            this.text = str;
        }
    }

    /**
     * Subclasses supply onBindViewHolder, and every row uses the same view holder type.
     */
    public static abstract class TagAdapterBase<T extends TagItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Activity activity;
        private final int layoutResId;
        List<T> items;
        /**
         * Starts at -1, which matches no row, so SuggestionTagAdapter binds each row as not
         * activated while the value stays there.
         */
        private int selectedPosition = -1;

        protected static class TagViewHolder extends RecyclerView.ViewHolder {
            public TagViewHolder(View view) {
                super(view);
            }
        }

        /**
         * i is the layout resource inflated for every row. The list is stored as given, not
         * copied.
         */
        protected TagAdapterBase(Activity activity, int i, List<T> list) {
            this.activity = activity;
            this.layoutResId = i;
            this.items = list;
        }

        public T getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
            return new TagViewHolder(view);
        }

        public int getSelectedPosition() {
            return this.selectedPosition;
        }
    }

    public static class PostTagAdapter extends TagAdapterBase<TagItem> {
        /**
         * Wraps each string in a TagItem, keeping the order.
         */
        private static List<TagItem> tagsFromStrings(List<String> list) {
            List<TagItem> tags = new ArrayList();
            for (String text : list) {
                tags.add(new TagItem(text));
            }
            return tags;
        }

        public PostTagAdapter(Activity activity, List<String> list) {
            super(activity, R.layout.view_item_post_tag, tagsFromStrings(list));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final View rootView = holder.itemView;
            ((TextView) rootView.findViewById(R.id.name)).setText(getItem(position).text);
            // The row's position is stored as an Integer tag on the row view.
            rootView.setTag(Integer.valueOf(position));
        }
    }

    public static class SuggestionTagAdapter extends TagAdapterBase<TagItem> {
        private static List<TagItem> tagsFromStrings(List<String> list) {
            List<TagItem> tags = new ArrayList();
            for (String text : list) {
                tags.add(new TagItem(text));
            }
            return tags;
        }

        private static List<TagItem> tagsFromResIds(int[] tagResIds) {
            List<TagItem> list = new ArrayList();
            // Each int is boxed to Integer by the loop and then resolved to its string through the
            // application context.
            for (Integer num : tagResIds) {
                list.add(new TagItem(Globals.getAppContext().getString(num.intValue())));
            }
            return list;
        }

        public SuggestionTagAdapter(Activity activity, List<String> list) {
            super(activity, R.layout.view_item_suggestion_tag, tagsFromStrings(list));
        }

        public SuggestionTagAdapter(Activity activity, int[] tagResIds) {
            super(activity, R.layout.view_item_suggestion_tag, tagsFromResIds(tagResIds));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final View rootView = holder.itemView;
            // Only the row at the selected position is drawn as activated.
            rootView.setActivated(position == getSelectedPosition());
            ((TextView) rootView.findViewById(R.id.name)).setText(getItem(position).text);
            rootView.setTag(Integer.valueOf(position));
        }
    }
}
