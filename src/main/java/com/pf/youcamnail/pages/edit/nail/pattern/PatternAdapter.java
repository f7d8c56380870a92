/*
 * Lists pattern templates for the pattern panel. Position 0 always holds
 * PatternParser.ItemInfo.BUILT_IN_ITEM, drawn as a plain "none" cell, and the parsed templates
 * follow as icon cells. Items load off the main thread at construction, so the list stays empty
 * until the AsyncTask posts its result and calls notifyDataSetChanged, which registered data
 * observers can take as the load-finished signal. Selection is a single position; choosing a
 * position of 0 or more also marks that template as seen in TemplateNewBadge, which decides
 * whether the "new" badge appears on each icon cell.
 */
package com.pf.youcamnail.pages.edit.nail.pattern;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternParser;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternTemplate;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.utility.image.FragmentImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatternAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Empty until the background load finishes; after that, index 0 is the built-in item.
     */
    private final List<PatternParser.ItemInfo> items = new ArrayList();
    /**
     * -1 means nothing selected.
     */
    private int selectedPosition = -1;
    private FragmentImageLoader imageLoader;

    public PatternAdapter(Activity activity) {
        // One image loader tied to the activity is shared by every icon cell.
        this.imageLoader = FragmentImageLoader.create(activity);
        this.loadItems();
    }

    private void loadItems() {
        (new AsyncTask<Void, Void, List<PatternParser.ItemInfo>>() {
            // Called from doInBackground on the worker thread.
            protected List<PatternParser.ItemInfo> load(Void... params) {
                return PatternParser.loadItemInfos();
            }

            // Called from onPostExecute on the main thread; the list is rebuilt from scratch with
            // the built-in item first, so position 0 keeps its meaning.
            protected void publish(List<PatternParser.ItemInfo> afterLoadList) {
                PatternAdapter.this.items.clear();
                PatternAdapter.this.items.add(PatternParser.ItemInfo.BUILT_IN_ITEM);
                PatternAdapter.this.items.addAll(afterLoadList);
                PatternAdapter.this.notifyDataSetChanged();
            }

            @Override
            protected List<PatternParser.ItemInfo> doInBackground(Void... params) {
                return load(params);
            }

            @Override
            protected void onPostExecute(List<PatternParser.ItemInfo> afterLoadList) {
                publish(afterLoadList);
            }
        }).execute(new Void[0]);
    }

    public PatternParser.ItemInfo getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Only valid while selectedPosition is 0 or more; with -1, ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public PatternParser.ItemInfo getSelectedItem() {
        return this.getItem(this.selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View type 0 is the built-in cell and 1 a template cell, as chosen by getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_pattern_item_none, parent, false);
            viewHolder = new NoneViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_pattern_item, parent, false);
            viewHolder = new ItemViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setActivated(position == this.selectedPosition);
        int viewType = this.getItemViewType(position);
        if (viewType == 1) {
            PatternParser.ItemInfo item = this.getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            // Holders are recycled, so the badge, delete button, icon and click listener left by
            // an earlier row are cleared before binding.
            itemViewHolder.reset();
            // The badge depends on both guid and version, so a template with a new version can
            // show as new again.
            itemViewHolder.setNewVisible(TemplateNewBadge.INSTANCE.isNew(item.template.guid, item.template.version));
            // The template name is used as the image URL to load.
            itemViewHolder.bindIcon(this.imageLoader, item.template.name);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type is chosen by position alone: position 0 is always the built-in item.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public boolean hasItems() {
        return !this.items.isEmpty();
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Any position of 0 or more, including the built-in item at 0, marks that item's template guid
     * and version as seen; -1 skips this.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (selectedPosition >= 0) {
            PatternParser.ItemInfo item = this.getItem(selectedPosition);
            TemplateNewBadge.INSTANCE.markSeen(item.template.guid, item.template.version);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Falls back to the built-in item at 0, or to -1 while the list is still empty.
     */
    public void clearSelection() {
        this.setSelectedPosition(this.hasItems() ? 0 : -1);
    }

    /**
     * Built fresh from the current items on each call.
     */
    public Map<String, PatternTemplate> getTemplateMap() {
        return PatternParser.indexByGuid(this.items);
    }

    /**
     * Returns true only for a match past position 0. A miss still changes the selection, since
     * findPosition then returns 0 (or -1 on an empty list): an unknown guid selects the built-in
     * item and returns false.
     */
    public boolean selectByGuid(String guid) {
        int foundIndex = this.findPosition(guid);
        this.setSelectedPosition(foundIndex);
        return foundIndex != -1 && foundIndex != 0;
    }

    /**
     * Linear scan by guid; null entries are skipped.
     */
    private int findPosition(String guid) {
        int count = this.getItemCount();

        for(int i = 0; i < count; ++i) {
            PatternParser.ItemInfo item = this.getItem(i);
            if (item != null && item.template.guid.equals(guid)) {
                return i;
            }
        }

        return !this.hasItems() ? -1 : 0;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private View newIcon;
        private View deleteButton;

        public ItemViewHolder(View view) {
            super(view);
            this.icon = (ImageView)this.itemView.findViewById(R.id.tbBubbleItemIcon);
            this.newIcon = this.itemView.findViewById(R.id.bubbleItemNewIcon);
            this.deleteButton = this.itemView.findViewById(R.id.bubbleDeleteBtn);
        }

        /**
         * Puts the cell back to its blank state: badge and delete button hidden, icon empty, no
         * delete listener.
         */
        public void reset() {
            this.setNewVisible(false);
            this.setDeleteVisible(false);
            this.icon.setImageBitmap(null);
            this.deleteButton.setOnClickListener(null);
        }

        /**
         * A null URL leaves the icon as reset() cleared it.
         */
        public void bindIcon(FragmentImageLoader imageLoader, String url) {
            if (url != null) {
                this.icon.setImageBitmap(null);
                imageLoader.displayUrl(url, this.icon);
            }

        }

        /**
         * INVISIBLE keeps the badge's layout space, so the cell does not shift.
         */
        public void setNewVisible(boolean visible) {
            if (visible) {
                this.newIcon.setVisibility(View.VISIBLE);
            } else {
                this.newIcon.setVisibility(View.INVISIBLE);
            }

        }

        public void setDeleteVisible(boolean visible) {
            if (visible) {
                this.deleteButton.setVisibility(View.VISIBLE);
            } else {
                this.deleteButton.setVisibility(View.INVISIBLE);
            }

        }
    }

    private static class NoneViewHolder extends RecyclerView.ViewHolder {
        public NoneViewHolder(View view) {
            super(view);
        }
    }
}
