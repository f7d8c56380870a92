/*
 * Shows the brand users as a paged three-column grid. onCreateView inflates the general layout,
 * lets the base class find the list, builds a BrandAdapter on it and starts its first load. The
 * adapter's fetchPage pulls each page from the server, and bindItem fills a row with the brand's
 * name and its tap action. The shared DefaultAdapter listener switches the loading and empty views
 * as loads start and end.
 */
package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.AdapterEventListener;
import com.torletro.beautycircle.controller.adapter.PfPagingArrayAdapter;
import com.torletro.beautycircle.controller.adapter.SimpleViewHolder;
import com.torletro.beautycircle.model.MeTabItem;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.pf.common.utility.Log;

/**
 * The brand list page: the server's brand users, three a row, a page at a time. A tap opens the
 * brand's page on its products, as the product index's brand menu does.
 */
public class BrandListFragment extends BaseFragment {
    /**
     * Handed to the adapter, so its load events drive this page's loading and empty views.
     */
    private final AdapterEventListener listListener = new DefaultAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc_fragment_pf_general, container, false);
        addHeaderFooter(inflater, view, null, R.layout.bc_view_footer);
        // addHeaderFooter must run first: it finds listView, which the adapter is built on.
        listAdapter = new BrandAdapter(getActivity(), listView, listListener);
        listAdapter.reload();
        configureView(view, true, false, false);
        // A spacing of 0 adds no decoration, since initListSpacing returns for spacingDp <= 0.
        initListSpacing(view, 0, true);
        initData();
        return view;
    }

    private static class BrandAdapter extends PfPagingArrayAdapter<UserInfo, SimpleViewHolder> {
        BrandAdapter(Activity host, ViewGroup listView, AdapterEventListener listener) {
            super(host, listView, R.layout.bc_view_item_brand_menu, 20, null, listener, false);
        }

        @Override
        protected ListResponse<UserInfo> fetchPage(int offset, int pageSize) {
            ListResponse<UserInfo> page = new ListResponse<>();
            try {
                // The first flag is true for every page after the first: offset 0 passes false,
                // offset 20 passes true.
                NetworkUser.ListUserResult result = UserInfo.listBrandUser(offset > 0, offset, pageSize).waitForResult();
                if (result != null) {
                    page.totalSize = result.totalSize;
                    page.results = result.results;
                }
            } catch (Exception e) {
                // A failed request is only logged; the page goes back with its fields unset, as
                // with a null result.
                Log.d("BrandListFragment", "", e);
            }
            return page;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(host, 3);
        }

        @Override
        protected void bindItem(SimpleViewHolder holder, final UserInfo item, int position) {
            View view = holder.itemView;
            view.setTag(item);
            ((TextView) view.findViewById(R.id.bc_publications_name)).setText(item.displayName);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserPage(host, item.id, MeTabItem.MeListMode.Products);
                }
            });
        }
    }
}
