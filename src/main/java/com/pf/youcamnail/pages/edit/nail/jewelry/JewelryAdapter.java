/*
 * Supplies the jewelry picker grid. It starts with an empty list, parses the items on a background
 * AsyncTask and swaps them in on the main thread with notifyDataSetChanged. Each row shows the
 * item's icon, a new badge driven by TemplateNewBadge, and an activated state for the selected
 * position. Selecting a position marks that item seen, so its badge is hidden on the next bind.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryParser;
import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryItem2;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.utility.image.AssetImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JewelryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Empty until the background parse finishes, so getItemCount is 0 and the grid shows nothing
     * before that.
     */
    private List<JewelryParser.ItemInfo> items;
    private AssetImageLoader iconLoader;
    /**
     * -1 means no row is selected; onBindViewHolder compares each position against it to set the
     * activated state.
     */
    private int selectedPosition = -1;
    /**
     * The only view type: getItemViewType returns it for every position, so onCreateViewHolder
     * always takes this case.
     */
    private static final int VIEW_TYPE_ITEM = 0x1;

    private static class JewelryViewHolder extends RecyclerView.ViewHolder {
        private ImageView bubbleIcon;
        private View newIcon;
        private View deleteButton;

        public JewelryViewHolder(View itemView) {
            super(itemView);
            bubbleIcon = (ImageView) itemView.findViewById(R.id.tbBubbleItemIcon);
            newIcon = itemView.findViewById(R.id.bubbleItemNewIcon);
            deleteButton = itemView.findViewById(R.id.bubbleDeleteBtn);
        }

        /**
         * Rows are recycled, so a bound holder may still carry the previous item's badge, delete
         * button, bitmap and click listener; onBindViewHolder clears them first.
         */
        public void reset() {
            setNewIconVisible(false);
            setDeleteButtonVisible(false);
            bubbleIcon.setImageBitmap(null);
            deleteButton.setOnClickListener(null);
        }

        /**
         * Clears the old bitmap before the loader fills it, so a recycled row does not show the
         * previous icon while loading; a null path leaves the icon empty.
         */
        public void loadIcon(AssetImageLoader iconLoader, String iconPath) {
            if (bubbleIcon != null && iconPath != null) {
                bubbleIcon.setImageBitmap(null);
                iconLoader.displayImage(iconPath, bubbleIcon);
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the badge's space in the layout, so hiding it does not
         * shift the icon.
         */
        public void setNewIconVisible(boolean visible) {
            if (visible) {
                newIcon.setVisibility(View.VISIBLE);
            } else {
                newIcon.setVisibility(View.INVISIBLE);
            }
        }

        public void setDeleteButtonVisible(boolean visible) {
            if (visible) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public JewelryAdapter(Activity activity) {
        iconLoader = AssetImageLoader.create(activity);
        items = new ArrayList<>();
        loadItems();
    }

    /**
     * Parsing runs off the main thread, but onPostExecute runs on it, which is where the adapter's
     * list may be replaced and observers notified.
     */
    private void loadItems() {
        new AsyncTask<Void, Void, List<JewelryParser.ItemInfo>>() {
            @Override
            protected List<JewelryParser.ItemInfo> doInBackground(Void... params) {
                return JewelryParser.parseItems();
            }

            @Override
            protected void onPostExecute(List<JewelryParser.ItemInfo> items) {
                // Replaces the list rather than filling the existing one. The notify that follows
                // is what a pending AdapterDataObserver, such as the panel's restore observer,
                // waits for.
                JewelryAdapter.this.items = items;
                notifyDataSetChanged();
            }
        }.execute();
    }

    public JewelryParser.ItemInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case VIEW_TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext())
                      .inflate(R.layout.view_item_jewel, parent, false);
                return new JewelryViewHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set for every row, so the previously selected row loses its activated look once
        // notifyDataSetChanged rebinds it.
        holder.itemView.setActivated(position == selectedPosition);
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            JewelryParser.ItemInfo item = getItem(position);
            JewelryViewHolder jewelryHolder = (JewelryViewHolder) holder;
            jewelryHolder.reset();
            // The badge shows while TemplateNewBadge reports this guid and version as new;
            // setSelectedPosition calls markSeen, which hides it on the next bind.
            jewelryHolder.setNewIconVisible(TemplateNewBadge.INSTANCE.isNew(item.item.guid, item.item.version));
            // The item's title is passed as the asset path that the loader reads.
            jewelryHolder.loadIcon(iconLoader, item.item.title);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    /**
     * Pass -1 to clear the selection without marking anything seen; a position of 0 or more also
     * marks that item's badge as seen. The full notify rebinds every row, so both the old and new
     * selections redraw.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        if (position >= 0) {
            JewelryParser.ItemInfo item = getItem(position);
            TemplateNewBadge.INSTANCE.markSeen(item.item.guid, item.item.version);
        }
        notifyDataSetChanged();
    }

    /**
     * Built from the current list, so called before the background parse finishes it maps none of
     * the items.
     */
    public Map<String, JewelryItem2> buildJewelryMap() {
        return JewelryParser.buildItemMap(items);
    }

}
