/*
 * Supplies the RecyclerView adapters and row items for the brand panel: one adapter lists vendor
 * groups of color SKUs and, per brand, another lists that vendor's series. Items wrap model
 * objects and expose a guid (vendor name for brands, series GUID for series) that BaseItemAdapter
 * uses to find rows and track one selected position. Each brand item builds and installs its own
 * series adapter, and the no-brand item swaps in an image-only adapter and leaves the panel on
 * selection. Whether the no-brand row appears, and whether it shows a new badge, depends on
 * BrandSettings and TemplateNewBadge.
 */
package com.pf.youcamnail.pages.edit.brand;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.SkuEventBuilder;
import com.pf.youcamnail.pages.edit.SkuInfoRegistry;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.utility.BrandSettings;
import com.pf.youcamnail.utility.image.FragmentImageLoader;

import java.util.ArrayList;
import java.util.List;

class PanelAdapters {
    /**
     * Series row wrapper whose guid is the series skuGUID.
     */
    static final class SkuItem extends PanelAdapters.ItemWrapper<Sku.SkuSeries> {
        SkuItem(Sku.SkuSeries item) {
            super(item);
        }

        @Override
        public String getGuid() {
            return this.getItem().skuGUID;
        }
    }

    /**
     * Series adapter for the no-brand row: its own layout, image only, and a null event builder so
     * no impressions are logged.
     */
    static final class PerfectSkuAdapter extends PanelAdapters.SkuAdapter {
        public PerfectSkuAdapter(Activity activity, PanelAdapters.BrandItem brandItem) {
            super(activity, R.layout.view_item_perfect_sku, brandItem, null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setActivated(position == this.getSelectedPosition());
            Sku.SkuSeries sku = this.getItem(position).getItem();
            Sku.RoomTemplate roomTemplate = sku.loadRoomTemplate();
            ImageView image = (ImageView)holder.itemView.findViewById(R.id.image);
            this.imageLoader.displayUrl(roomTemplate.getMenuPopupImage(), image);
        }
    }

    /**
     * Shows each series of one brand with its menu image and text and logs a series impression on
     * every bind, including rebinds caused by selection changes.
     */
    static class SkuAdapter extends PanelAdapters.BaseItemAdapter<PanelAdapters.SkuItem> {
        private final SkuEventBuilder eventBuilder;

        /**
         * Wraps each series of the brand's vendor group, in the order getSeries returns them.
         */
        private static List<PanelAdapters.SkuItem> buildSkus(PanelAdapters.BrandItem brandItem) {
            List<PanelAdapters.SkuItem> skuList = new ArrayList<>();
            for (Sku.SkuSeries s : brandItem.getItem().getSeries()) {
                skuList.add(new PanelAdapters.SkuItem(s));
            }

            return skuList;
        }

        public SkuAdapter(Activity activity, PanelAdapters.BrandItem brandItem, SkuEventBuilder eventBuilder) {
            super(activity, R.layout.view_item_sku, buildSkus(brandItem));
            this.eventBuilder = eventBuilder;
        }

        /**
         * Lets PerfectSkuAdapter supply its own row layout.
         */
        private SkuAdapter(Activity activity, int layoutResId, PanelAdapters.BrandItem brandItem, SkuEventBuilder eventBuilder) {
            super(activity, layoutResId, buildSkus(brandItem));
            this.eventBuilder = eventBuilder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setActivated(position == this.getSelectedPosition());
            View itemView = holder.itemView;
            ImageView image = (ImageView)itemView.findViewById(R.id.image);
            TextView name = (TextView)itemView.findViewById(R.id.name);
            Sku.SkuSeries sku = this.getItem(position).getItem();
            Sku.RoomTemplate roomTemplate = sku.loadRoomTemplate();
            this.imageLoader.displayUrl(roomTemplate.getMenuPopupImage(), image);
            name.setText(roomTemplate.getMenuPopupText(sku));
            // The builder is null for the no-brand adapter and whenever SkuEventBuilder.create
            // returned null.
            if(this.eventBuilder != null) {
                EventLogger.log(this.eventBuilder.withSource(this.getItem(position).getItem().skuGUID).build());
            }

        }
    }

    /**
     * Brand row wrapping a vendor group; its guid is vendorName, matched against the stored sku's
     * vendor.
     */
    static class BrandItem extends PanelAdapters.ItemWrapper<Sku.SkuVendorGroup> {
        BrandItem(Sku.SkuVendorGroup item) {
            super(item);
        }

        @Override
        public String getGuid() {
            return this.getItem().vendorName;
        }

        /**
         * Creates the series adapter and installs it on the given list in one step, replacing any
         * previous adapter.
         */
        PanelAdapters.SkuAdapter createAdapter(Activity activity, RecyclerView recyclerView, SkuEventBuilder eventBuilder) {
            PanelAdapters.SkuAdapter adapter = new PanelAdapters.SkuAdapter(activity, this, eventBuilder);
            recyclerView.setAdapter(adapter);
            return adapter;
        }

        /**
         * Ordinary brands have no extra selection behavior here; NoBrandItem overrides this.
         */
        void selectBrand(Activity activity, SkuInfoRegistry reg, Class<? extends EditActivity.BaseFragment> targetPanel) {
        }
    }

    static final class BrandAdapter extends PanelAdapters.BaseItemAdapter<PanelAdapters.BrandItem> {
        /**
         * Evaluated once when the adapter is built, so a reset made later by NoBrandItem shows
         * only in a new adapter.
         */
        private final boolean showNewBadge = TemplateNewBadge.INSTANCE.hasNewPerfectItem(TemplateManager.TemplateDao.BRUSHES, Sku.perfectVendor.vendorName);

        /**
         * The no-brand row goes first unless a brand id is set without the consultation perfect
         * option; e.g. hasBrandId true and hasPerfect false gives only vendor groups.
         */
        private static List<PanelAdapters.BrandItem> buildBrands() {
            List<PanelAdapters.BrandItem> brandList = new ArrayList<>();
            List<Sku.SkuVendorGroup> groups = Sku.groupByVendor(Sku.Kind.COLOR);
            boolean hasBrandId = BrandSettings.hasBrandId();
            boolean hasPerfect = BrandSettings.isConsultationShowPerfect();
            if (hasBrandId) {
                if (hasPerfect) {
                    brandList.add(new PanelAdapters.NoBrandItem());
                }
            } else {
                brandList.add(new PanelAdapters.NoBrandItem());
            }

            for (Sku.SkuVendorGroup g : groups) {
                brandList.add(new PanelAdapters.BrandItem(g));
            }

            return brandList;
        }

        public BrandAdapter(Activity activity) {
            super(activity, R.layout.view_item_brand, buildBrands());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setActivated(position == this.getSelectedPosition());
            View itemView = holder.itemView;
            TextView name = (TextView)itemView.findViewById(R.id.name);
            String vendorName = this.getItem(position).getItem().vendorName;
            name.setText(vendorName);
            // The row position is stored as a tag for BrandPanel's attach listener to log
            // impressions.
            itemView.setTag(Integer.valueOf(position));
            View newBagde = itemView.findViewById(R.id.skuBrandNewIcon);
            // The new badge can appear only on the first row and only when it is the perfect
            // vendor.
            if (position == 0 && this.getItem(position).getItem().vendorName.equals(Sku.perfectVendor.vendorName)) {
                if (this.showNewBadge) {
                    // INVISIBLE keeps the badge's space in the layout.
                    newBagde.setVisibility(View.VISIBLE);
                } else {
                    newBagde.setVisibility(View.INVISIBLE);
                }
            } else {
                newBagde.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public int findPositionByGuid(String guid) {
            return super.findPositionByGuid(guid);
        }
    }

    /**
     * Pseudo-brand backed by Sku.perfectVendor.
     */
    static final class NoBrandItem extends PanelAdapters.BrandItem {
        NoBrandItem() {
            super(Sku.perfectVendor);
        }

        @Override
        PanelAdapters.SkuAdapter createAdapter(Activity activity, RecyclerView recyclerView, SkuEventBuilder eventBuilder) {
            PanelAdapters.PerfectSkuAdapter adapter = new PanelAdapters.PerfectSkuAdapter(activity, this);
            recyclerView.setAdapter(adapter);
            return adapter;
        }

        /**
         * Resets the target panel to the default info, clears the new-badge flag for brushes, and
         * backs out of the panel.
         */
        @Override
        void selectBrand(Activity activity, SkuInfoRegistry reg, Class<? extends EditActivity.BaseFragment> targetPanel) {
            reg.putInfo(targetPanel, SkuInfoRegistry.defaultInfo);
            TemplateNewBadge.INSTANCE.resetNewPerfectItem(TemplateManager.TemplateDao.BRUSHES);
            activity.onBackPressed();
        }
    }

    /**
     * Keeps the row list, one inflated layout for all rows, and a single selected position
     * starting at -1 (none).
     */
    abstract static class BaseItemAdapter<T extends PanelAdapters.Identifiable<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int selectedPosition = -1;
        private final int layoutResId;
        List<T> items;
        final FragmentImageLoader imageLoader;

        public BaseItemAdapter(Activity activity, int layoutResId, List<T> items) {
            this.layoutResId = layoutResId;
            this.items = items;
            this.imageLoader = FragmentImageLoader.create(activity);
        }

        public T getItem(int position) {
            return this.items.get(position);
        }

        /**
         * Only valid after a real selection is set; with -1 the list lookup throws.
         */
        public T getSelectedItem() {
            return this.getItem(this.getSelectedPosition());
        }

        public int getSelectedPosition() {
            return this.selectedPosition;
        }

        /**
         * Notifies only on change; a full rebind moves the activated state and, for series
         * adapters, logs impressions again.
         */
        public void setSelectedPosition(int position) {
            if(this.selectedPosition != position) {
                this.selectedPosition = position;
                this.notifyDataSetChanged();
            }

        }

        /**
         * Linear search returning the first row whose guid equals the argument, or -1 when none
         * does.
         */
        public int findPositionByGuid(String guid) {
            for(int i = 0; i < this.items.size(); ++i) {
                PanelAdapters.Identifiable<?> item = this.items.get(i);
                if(item.getGuid().equals(guid)) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Every row uses the same layout; views are looked up by id at each bind.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
            return new ItemViewHolder(v);
        }

        protected static class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Gives each row a string key for findPositionByGuid.
     */
    interface Identifiable<E> {
        String getGuid();
    }

    /**
     * Holds the wrapped model object, set once in the constructor.
     */
    abstract static class ItemWrapper<E> implements PanelAdapters.Identifiable<E> {
        private E item;

        ItemWrapper(E item) {
            this.item = item;
        }

        public E getItem() {
            return this.item;
        }
    }
}
