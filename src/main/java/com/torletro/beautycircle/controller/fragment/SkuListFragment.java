/*
 * Shows one vertical row per SKU type, each with the type's name over a horizontal grid of that
 * type's first products. fetchPage fetches the whole type list in one request. It then fetches
 * each type's products and stores them in the products map under the type's name. bindItem later
 * reads that map to fill the row's grid. The map is shared between these two methods, and every
 * access holds its lock.
 */
package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.AdapterEventListener;
import com.torletro.beautycircle.controller.adapter.PfPagingArrayAdapter;
import com.torletro.beautycircle.controller.adapter.ProductGridAdapter;
import com.torletro.beautycircle.controller.adapter.SimpleViewHolder;
import com.torletro.beautycircle.model.Sku;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkProduct;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import w.AdapterView;
import w.HorizontalGridView;

/**
 * The products by SKU type: one row per type the server lists, with the type's name over a row of
 * its products. A tap on a product opens its page.
 */
public class SkuListFragment extends BaseFragment {
    private final AdapterEventListener listListener = new DefaultAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc_fragment_pf_general, container, false);
        addHeaderFooter(inflater, view, null, R.layout.bc_view_footer);
        listAdapter = new TypeAdapter(getActivity(), listView, listListener);
        listAdapter.reload();
        configureView(view, true, false, false);
        initListSpacing(view, 0, true);
        initData();
        return view;
    }

    /**
     * Static, so it reaches the host through the adapter base class's host rather than through the
     * fragment.
     */
    private static class TypeAdapter extends PfPagingArrayAdapter<Sku.Type, SimpleViewHolder> {
        /**
         * The products of each type, fetched with the types.
         */
        private final Map<String, ArrayList<Sku>> products = new HashMap<>();

        TypeAdapter(Activity host, ViewGroup listView, AdapterEventListener listener) {
            super(host, listView, R.layout.bc_view_item_sku_type, 20, null, listener, false);
        }

        @Override
        protected ListResponse<Sku.Type> fetchPage(int offset, int pageSize) {
            ListResponse<Sku.Type> page = new ListResponse<>();
            try {
                // offset and pageSize are ignored: every call returns all types, with the type
                // count as total size, e.g. 5 types give totalSize 5.
                NetworkProduct.ListSkuTypeResult types = Sku.listSkuTypes().waitForResult();
                if (types != null && types.results != null) {
                    page.totalSize = types.results.size();
                    page.results = types.results;
                    for (Sku.Type type : types.results) {
                        // One request per type, in order, for up to 8 products from offset 0.
                        NetworkProduct.ListSkuResult result = Sku.listSku(false, null, type.type, null, null, 0, 8).waitForResult();
                        synchronized (products) {
                            // A null result stores an empty list, so the type's grid shows nothing
                            // rather than being skipped.
                            products.put(type.type, result == null || result.results == null ? new ArrayList<Sku>() : result.results);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception ends the loop, but page.results is already set. If the third type's
                // request fails, every type still gets a row, and the types from the third on have
                // no map entry and show an empty grid.
                Log.d("SkuListFragment", "", e);
            }
            return page;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(host);
        }

        @Override
        protected void bindItem(SimpleViewHolder holder, Sku.Type item, int position) {
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.bc_sku_type_name)).setText(item.type);
            // A fresh grid adapter per bind, filled from the map, so a recycled row never keeps
            // another type's products.
            ProductGridAdapter adapter = new ProductGridAdapter(host, R.layout.bc_view_item_product_grid);
            synchronized (products) {
                ArrayList<Sku> skus = products.get(item.type);
                if (skus != null) {
                    adapter.addAll(skus);
                }
            }
            HorizontalGridView grid = view.findViewById(R.id.bc_sku_type_products);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The product comes from the tapped view's tag, not from its position.
                    Sku sku = (Sku) view.getTag();
                    Navigator.openProductPage(host, sku.id, null, false, "product_types", null, null);
                }
            });
        }
    }
}
