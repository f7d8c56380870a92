/*
 * Shows sticker templates as a RecyclerView grid of icons, each with a new-badge and a highlighted
 * selection. The constructor starts a background parse of the templates. Until that parse posts
 * its list and calls notifyDataSetChanged, the item list is empty and the count is zero. Binding
 * reads the item at each position, sets the badge from TemplateNewBadge and hands the template
 * name to the asset loader as the icon path. Choosing a position records that template as seen.
 */
package com.pf.youcamnail.pages.edit.nail.sticker;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerParser;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerParser.ItemInfo;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerInfo;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.utility.image.AssetImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AssetImageLoader imageLoader;
    /**
     * Index of the activated cell; -1 means nothing is selected.
     */
    private int selectedPosition;

    /**
     * Starts as an empty ArrayList and is replaced by the parser's list when loading finishes.
     */
    private List<ItemInfo> items;

    public StickerAdapter(Activity context) {
        super();

        selectedPosition = -1;

        imageLoader = AssetImageLoader.create(context);

        items = new ArrayList<ItemInfo>();

        loadItems();
    }

    private void loadItems() {

        // Parsing runs off the main thread. onPostExecute runs on the main thread, so the list
        // swap and notifyDataSetChanged happen where RecyclerView expects them.
        new AsyncTask<Void, Void, List<ItemInfo>>() {

            @Override
            protected List<ItemInfo> doInBackground(Void... params) {
                return StickerParser.loadItems();
            }

            @Override
            protected void onPostExecute(List<ItemInfo> result) {
                items = result;

                notifyDataSetChanged();
            }

        }.execute();
    }

    /**
     * Throws for a position outside the current list, including any position before loading
     * finishes.
     */
    public ItemInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType returns 1 for every position, so this branch always runs; any other type
        // would yield a null holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_sticker,
                    parent, false);

            viewHolder = new ItemViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set for every holder, so a recycled cell drops a stale highlight when it lands on an
        // unselected position.
        holder.itemView.setActivated(position == selectedPosition);

        switch (getItemViewType(position)) {
            case 1:
                ItemInfo itemInfo = getItem(position);

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // Clears the badge, delete button, icon and click listener left over from the
                // holder's previous item before rebinding.
                itemViewHolder.reset();

                itemViewHolder.setNewBadgeVisible(TemplateNewBadge.INSTANCE.isNew(itemInfo.template.guid, itemInfo.template.version));
                itemViewHolder.loadIcon(imageLoader, itemInfo.template.name);

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Passing -1 only clears the highlight. Any other position marks that template seen, so its
     * badge disappears on the redraw below. A full refresh is used because the previously selected
     * cell also has to lose its activated state.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;

        if (position >= 0) {
            ItemInfo info = getItem(position);
            TemplateNewBadge.INSTANCE.markSeen(info.template.guid, info.template.version);
        }

        notifyDataSetChanged();
    }

    /**
     * Built from whatever list is current, which is empty before loading finishes.
     */
    public Map<String, StickerInfo> getStickerMap() {
        return StickerParser.mapByGuid(items);
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private View newBadgeView;
        private View deleteButton;

        public ItemViewHolder(View view) {
            super(view);

            this.iconView = view.findViewById(R.id.tbBubbleItemIcon);
            this.newBadgeView = view.findViewById(R.id.bubbleItemNewIcon);
            this.deleteButton = view.findViewById(R.id.bubbleDeleteBtn);
        }

        public void reset() {
            setNewBadgeVisible(false);
            setDeleteButtonVisible(false);

            iconView.setImageBitmap(null);

            deleteButton.setOnClickListener(null);
        }

        public void loadIcon(AssetImageLoader imageLoader, String imagePath) {
            // With no icon view or path, the cell stays blank, since reset already cleared the
            // bitmap.
            if (iconView == null || imagePath == null) {
                return;
            }

            // Cleared here as well, so a caller that skips reset still drops the previous
            // sticker's bitmap before the loader sets the new one.
            iconView.setImageBitmap(null);

            imageLoader.displayImage(imagePath, iconView);
        }

        public void setNewBadgeVisible(boolean visibility) {
            // INVISIBLE rather than GONE keeps the view's space, so the cell layout does not shift
            // when the badge toggles.
            if(visibility) {
                newBadgeView.setVisibility(View.VISIBLE);
            } else {
                newBadgeView.setVisibility(View.INVISIBLE);
            }
        }

        public void setDeleteButtonVisible(boolean visibility) {
            if(visibility) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
