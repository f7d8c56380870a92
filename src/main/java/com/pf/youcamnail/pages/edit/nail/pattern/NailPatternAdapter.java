/*
 * Feeds the pattern picker grid. The constructor creates an asset image loader and starts an
 * AsyncTask that parses pattern entries off the main thread; back on the main thread it replaces
 * the list with a built-in first entry plus the parsed ones and notifies observers. Position 0
 * binds the none layout, while every other position shows its template icon, loaded by template
 * name, and a new badge from TemplateNewBadge. Selecting a position marks its template as seen,
 * and selectItemByName maps a template guid back to a position so saved state can be restored.
 */
package com.pf.youcamnail.pages.edit.nail.pattern;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternParser;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternParser.ItemInfo;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternTemplate;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.utility.image.AssetImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pattern list. Once loaded, position 0 is always the "none" entry and the rest come from
 * PatternParser.loadItemInfos(). Empty until the background load finishes.
 */
public class NailPatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Template entries as loaded; stays empty until onPostExecute runs, so getItem and
     * getSelectedItem must not be used before then.
     */
    private final List<ItemInfo> items = new ArrayList<>();

    private AssetImageLoader imageLoader;

    /**
     * -1 until a position is chosen; getSelectedItem needs it to be at least 0 because
     * List.get(-1) throws.
     */
    private int selectedPosition = -1;

    private static class PatternItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private View newBadge;
        private View deleteButton;

        public PatternItemViewHolder(View itemView) {
            super(itemView);
            newBadge = itemView.findViewById(R.id.bubbleItemNewIcon);
            iconView = itemView.findViewById(R.id.tbBubbleItemIcon);
            deleteButton = itemView.findViewById(R.id.bubbleDeleteBtn);
        }

        /**
         * Recycled holders may still carry a badge, delete button or bitmap from an earlier item,
         * so binding always starts from this blank state.
         */
        public void reset() {
            setNewBadgeVisible(false);
            setDeleteVisible(false);
            iconView.setImageBitmap(null);
            deleteButton.setOnClickListener(null);
        }

        public void bindIcon(AssetImageLoader imageLoader, String iconUrl) {
            // The bitmap is cleared before the loader's asynchronous display so a recycled view
            // does not briefly show the previous icon; a null url leaves the icon as reset() set
            // it.
            if (iconUrl != null) {
                iconView.setImageBitmap(null);
                imageLoader.displayImage(iconUrl, iconView);
            }
        }

        public void setNewBadgeVisible(boolean visible) {
            if (visible) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's layout space, so icons do not shift
                // when it toggles.
                newBadge.setVisibility(View.INVISIBLE);
            }
        }

        public void setDeleteVisible(boolean visible) {
            if (visible) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private static class NoneViewHolder extends RecyclerView.ViewHolder {
        public NoneViewHolder(View itemView) {
            super(itemView);
        }
    }

    public NailPatternAdapter(Activity activity) {
        imageLoader = AssetImageLoader.create(activity);
        loadItems();
    }

    private void loadItems() {
        new AsyncTask<Void, Void, List<ItemInfo>>() {

            @Override
            protected List<ItemInfo> doInBackground(Void... params) {
                return parseInBackground();
            }

            @Override
            protected void onPostExecute(List<ItemInfo> itemInfos) {
                applyItems(itemInfos);
            }

            protected List<ItemInfo> parseInBackground(Void... params) {
                return PatternParser.loadItemInfos();
            }

            // Runs on the main thread from onPostExecute; clearing first makes the list exactly
            // [built-in entry, parsed entries...] even if it already held items.
            protected void applyItems(List<ItemInfo> result) {
                items.clear();
                // The first item is always the "none" entry
                items.add(ItemInfo.BUILT_IN_ITEM);
                items.addAll(result);
                notifyDataSetChanged();
            }
        }.execute();
    }

    public PatternParser.ItemInfo getItem(int position) {
        return items.get(position);
    }

    public ItemInfo getSelectedItem() {
        return getItem(selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View pnoneView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_pattern_item_none, parent, false);
                return new NoneViewHolder(pnoneView);
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_nail_pattern_item, parent, false);
                return new PatternItemViewHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both view types get the activated state, so the none cell also shows as selected.
        holder.itemView.setActivated(position == selectedPosition);
        switch (getItemViewType(position)) {
            case 1:
                ItemInfo item = getItem(position);
                PatternItemViewHolder ph = (PatternItemViewHolder) holder;
                ph.reset();
                // The badge follows the template's guid and version pair and is cleared once
                // setSelectedPosition marks that pair as seen.
                ph.setNewBadgeVisible(TemplateNewBadge.INSTANCE.isNew(item.template.guid, item.template.version));
                ph.bindIcon(imageLoader, item.template.name);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Any position of 0 or more, including 0, goes to getItem and TemplateNewBadge.markSeen before
     * the notify that rebinds every row with the new activated state.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        if (position >= 0) {
            ItemInfo item = getItem(position);
            TemplateNewBadge.INSTANCE.markSeen(item.template.guid, item.template.version);
        }
        notifyDataSetChanged();
    }

    public void resetSelection() {
        setSelectedPosition(hasItems() ? 0 : -1);
    }

    public Map<String, PatternTemplate> getTemplates() {
        return PatternParser.indexByGuid(items);
    }

    public boolean selectItemByName(String name) {
        int index = findItemIndex(name);
        setSelectedPosition(index);
        // Returns true only for a match beyond position 0; a missing name falls back to position 0
        // and so returns false, as does an empty list (-1).
        return index != -1 && index != 0;
    }

    private int findItemIndex(String name) {
        for (int i = 0; i < getItemCount(); i++) {
            ItemInfo itemInfo = getItem(i);
            if (itemInfo == null) {
                continue;
            }
            // Names are matched against template guids; null entries are skipped.
            if (itemInfo.template.guid.equals(name)) {
                return i;
            }
        }

        return hasItems() ? 0 : -1;
    }

}
