/*
 * A RecyclerView adapter base that lays out an optional header row, then the template items, then
 * an optional footer row. View types 0, 1 and 2 stand for header, item and footer, and match the
 * BitSet bits that record which rows exist. Subclasses build and bind item rows, and can override
 * the header and footer layout ids. Selection is kept as an adapter position and shown as the
 * activated state when rows are bound. Positions are adapter positions, one past the list index
 * when a header is present, except in replaceItem.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.utility.image.FragmentImageLoader;

import java.util.BitSet;
import java.util.List;

public abstract class BaseHandAdapter<T extends TemplateManager.BaseTemplate> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bit 0 marks a header, bit 1 whether the list was non-empty at construction, and bit 2 marks
     * a footer.
     */
    private final BitSet flags = new BitSet();
    /**
     * The caller's list is kept as passed, not copied, and replaceItem writes into it.
     */
    private final List<T> items;
    protected final FragmentImageLoader imageLoader;

    /**
     * Marks "no row": it is the starting selection and what findPositionByGuid returns on a miss.
     */
    public static int NOT_FOUND = -1;
    public static int DEFAULT_INDEX = 0;

    private int selectedPosition = NOT_FOUND;

    protected BaseHandAdapter(Activity act, List<T> items, boolean hasHeader, boolean hasFooter) {
        this.items = items;
        this.imageLoader = FragmentImageLoader.create(act);
        flags.set(0, hasHeader);    // Header
        flags.set(1, items.size() > 0);   // Item
        flags.set(2, hasFooter);    // Footer
    }

    protected BaseHandAdapter(Activity act, List<T> items, boolean hasHeader) {
        this(act, items, hasHeader, false);
    }

    /**
     * Turns an adapter position into a list index and returns null for header, footer or
     * out-of-range rows. With a header, position 0 becomes -1 and gives null, while position 1
     * gives item 0.
     */
    public T getItem(int position) {
        if (flags.get(0)) {
            --position;
        }
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getHeaderLayoutId(), parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getFooterLayoutId(), parent, false);
            viewHolder = new FooterViewHolder(view);
        } else if (viewType == 1) {
            viewHolder = createItemViewHolder(parent);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows can be activated too, and NOT_FOUND (-1) matches no row.
        if (selectedPosition == position) {
            holder.itemView.setActivated(true);
        } else {
            holder.itemView.setActivated(false);
        }
        // The subclass gets the adapter position, not the list index; getItem applies the header
        // shift.
        if (getItemViewType(position) == 1) {
            bindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (flags.get(0) && position == 0) {
            return 0;
        } else {
            // With a header, a footer and 3 items, the count is 5. Position 0 is type 0, positions
            // 1 to 3 become indices 0 to 2 and are type 1, and position 4 becomes index 3, which
            // is at least 3, so it is type 2.
            int itemPos = flags.get(0) ? position - 1 : position;
            return flags.get(2) && itemPos >= items.size() ? 2 : 1;
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        if (flags.get(0)) {
            ++count;
        }
        if (flags.get(2)) {
            ++count;
        }
        return count;
    }

    /**
     * 0 is not a valid layout resource, so a subclass that passes hasHeader true has to return a
     * real one. The same goes for the footer id.
     */
    protected int getHeaderLayoutId() {
        return 0;
    }

    protected int getFooterLayoutId() {
        return 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        // A full rebind clears the activated state on the old row and sets it on the new one.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter position of the first item whose guid matches, with the header offset
     * included, so it can go straight to setSelectedPosition. Null entries are skipped.
     */
    public int findPositionByGuid(String guid) {
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (item != null && item.guid.equals(guid)) {
                if (flags.get(0)) {
                    return i + 1;
                } else {
                    return i;
                }
            }
        }
        return NOT_FOUND;
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Here position is a raw list index with no header shift, unlike the other position arguments.
     */
    protected void replaceItem(int position, T item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
