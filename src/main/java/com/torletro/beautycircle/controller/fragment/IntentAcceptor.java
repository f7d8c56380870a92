/*
 * Shows a paged two-column grid of products filtered by the activity's intent. acceptIntent turns
 * the intent's extras into the productOrder and category fields. The inner ProductAdapter reads
 * those fields each time fetchPage asks the server for a page, so a later acceptIntent, followed
 * by its reload, changes what the list shows. onCreateView reads the intent before the adapter
 * exists, so that first call only stores the filter, and the explicit reload starts the first
 * load.
 */
package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvivel.model.Model;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.AdapterEventListener;
import com.torletro.beautycircle.controller.adapter.PfPagingArrayAdapter;
import com.torletro.beautycircle.controller.adapter.SimpleViewHolder;
import com.torletro.beautycircle.model.Sku;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkProduct;
import com.pf.common.utility.Log;

/**
 * The product list page: it takes its filter from the list's intent (ProductOrder, or in filter
 * mode the Category; see Navigator.openProductList) and shows the server's products of it, a page
 * at a time. A tap opens the product's page.
 */
public class IntentAcceptor extends BaseFragment {
    private String productOrder;
    private String category;

    private final AdapterEventListener listListener = new DefaultAdapter();

    /**
     * Takes the filter of a (new) intent; a list already shown loads again with it.
     */
    public void acceptIntent(Intent intent) {
        // In filter mode the order is dropped: FilterMode true gives productOrder null even when a
        // ProductOrder extra is present.
        boolean filterMode = intent.getBooleanExtra("FilterMode", false);
        productOrder = filterMode ? null : intent.getStringExtra("ProductOrder");
        String categoryJson = intent.getStringExtra("Category");
        // The Category extra holds JSON; without it, or when parsing yields null, category stays
        // null and listSku gets no category.
        Sku.Category categoryObj = categoryJson == null ? null : Model.parse(Sku.Category.class, categoryJson);
        category = categoryObj == null ? null : categoryObj.category;
        if (listAdapter != null) {
            listAdapter.reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc_fragment_pf_general, container, false);
        // Guards against a fragment not attached to an activity or an activity without an intent;
        // the filter fields then stay null.
        if (getActivity() != null && getActivity().getIntent() != null) {
            acceptIntent(getActivity().getIntent());
        }
        addHeaderFooter(inflater, view, null, R.layout.bc_view_footer);
        listAdapter = new ProductAdapter(getActivity(), listView, listListener);
        listAdapter.reload();
        configureView(view, true, false, false);
        initListSpacing(view, 0, true);
        initData();
        return view;
    }

    /**
     * The products of the filter, two a row.
     */
    private class ProductAdapter extends PfPagingArrayAdapter<Sku, SimpleViewHolder> {
        ProductAdapter(Activity host, ViewGroup listView, AdapterEventListener listener) {
            super(host, listView, R.layout.bc_view_item_product_grid, 20, null, listener, false);
        }

        @Override
        protected ListResponse<Sku> fetchPage(int offset, int pageSize) {
            ListResponse<Sku> page = new ListResponse<>();
            try {
                // Queries with the current category and order; offset and pageSize come from the
                // adapter's paging.
                NetworkProduct.ListSkuResult result = Sku.listSku(false, null, null, category, productOrder, offset, pageSize).waitForResult();
                if (result != null) {
                    page.totalSize = result.totalSize;
                    page.results = result.results;
                }
            } catch (Exception e) {
                // A failure is only logged and returns the page with its fields unset.
                Log.d("IntentAcceptor", "", e);
            }
            return page;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(host, 2);
        }

        @Override
        protected void bindItem(SimpleViewHolder holder, final Sku item, int position) {
            View view = holder.itemView;
            view.setTag(item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openProductPage(host, item.id, null, false, "product_list", null, null);
                }
            });
            // Missing metadata or a missing long name shows an empty caption rather than a stale
            // one.
            String name = item.metadata != null && item.metadata.skuLongName != null ? item.metadata.skuLongName : "";
            ((TextView) view.findViewById(R.id.bc_post_text)).setText(name);
            ImageView image = view.findViewById(R.id.bc_post_image);
            if (item.imgOri != null) {
                Glide.with(image).load(item.imgOri).into(image);
            } else {
                Glide.with(image).clear(image);
            }
        }
    }
}
