/*
 * Base RecyclerView adapter for template lists with an optional header at position 0 and an
 * optional footer after the last item. Subclasses create and bind the item views. This class maps
 * adapter positions to list indexes, shifting by one when a header exists. It tracks one selected
 * position and marks that row's view as activated. View types are 0 for the header, 1 for items
 * and 2 for the footer.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.utility.image.AssetImageLoader;

import java.util.BitSet;
import java.util.List;

public abstract class HandLookAdapter<T extends TemplateRepository.BaseTemplate> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * NONE is what findPositionByGuid returns when no guid matches.
     */
    public static int defaultSelection, NONE = -1;
    /**
     * Bit 0 marks a header, bit 1 a list that was non-empty at construction, and bit 2 a footer.
     */
    private final BitSet flags = new BitSet();
    private final List<T> items;
    protected final AssetImageLoader imageLoader;
    /**
     * An adapter position, so it counts the header; -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    /**
     * @param addHeader Add an empty header for first position.
     * @param addFooter Add a footer for last position.
     */
    protected HandLookAdapter(Activity activity, List<T> items, boolean addHeader, boolean addFooter) {
        this.items = items;
        imageLoader = AssetImageLoader.create(activity);

        flags.set(0, addHeader);
        // set if content loaded.
        flags.set(1, items.size() > 0);
        flags.set(2, addFooter);
    }

    /**
     * @param addHeader Add an empty header for first position.
     */
    protected HandLookAdapter(Activity activity, List<T> items, boolean addHeader) {
        this(activity, items, addHeader, false);
    }

    public T getItem(int position) {
        // With a header, position 3 maps to item 2. Header and footer positions fall outside the
        // list and return null.
        if (flags.get(0)) --position;

        if (position < 0 || position >= items.size())
            return null; // header or footer
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer layouts come from the overridable getters, which return 0 by default,
        // so a subclass that enables either must override the matching getter.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(getHeaderLayoutRes(), parent, false);
            return new HeaderViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(getFooterLayoutRes(), parent, false);
            return new FooterViewHolder(itemView);
        } else if (viewType == 1) {
            return createCustomViewHolder(parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row, including header and footer, gets its activated state from the selection, but
        // only item rows are bound by the subclass.
        holder.itemView.setActivated(position == selectedPosition);

        if (getItemViewType(position) == 1)
            bindCustomViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and 3 items, positions 1 to 3 are items and position 4 is the footer.
        if (flags.get(0) && position == 0)
            return 0;
        else if (flags.get(2) && position >= items.size() + (flags.get(0) ? 1 : 0))
            return 2;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        if (flags.get(0))
            ++count; // Header
        if (flags.get(2))
            ++count; // Footer
        return count;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // notifyDataSetChanged rebinds all rows, so the previously activated row is cleared too.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter position of the first non-null template with this guid, shifted by one
     * when there is a header.
     */
    public int findPositionByGuid(String guid) {
        TemplateRepository.BaseTemplate template;
        for (int i = 0; i < items.size(); ++i) {
            template = items.get(i);
            if (template != null && template.guid.equals(guid))
                return flags.get(0) ? i + 1 : i;
        }
        return NONE;
    }

    /**
     * Takes a list index, not an adapter position, so no header shift is applied.
     */
    protected void setItem(int position, T item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent);

    protected abstract void bindCustomViewHolder(RecyclerView.ViewHolder holder, int position);

    protected int getHeaderLayoutRes() {
        return 0;
    }

    protected int getFooterLayoutRes() {
        return 0;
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
