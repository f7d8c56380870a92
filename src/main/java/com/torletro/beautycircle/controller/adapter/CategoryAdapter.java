/*
 * Lists the distinct product categories of one product tab as plain text rows. loadCategories asks
 * Sku.listSku for the tab's products, builds one Category for each new category name in the
 * result, and in onDone replaces the adapter's contents with them. getView then writes each
 * category's name into the row.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torletro.beautycircle.model.Sku;
import com.torletro.beautycircle.model.network.NetworkProduct;
import com.torletro.beautycircle.view.widgetpool.common.ProductTabScrollView.ProductTabItem;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;

/**
 * The categories of the products of one product tab, one a row by name.
 */
public class CategoryAdapter extends ArrayAdapter<Sku.Category> {

    public CategoryAdapter(Activity activity) {
        // The platform's one-line list row, whose text1 view getView fills.
        super(activity, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    /**
     * Fetches the products of the tab's type and shows their categories, each once, in the order
     * the products come.
     */
    public PromisedTask<?, ?, ArrayList<Sku.Category>> loadCategories(ProductTabItem item) {
        return Sku.listSku(false, null, item.type, null, null, null, null)
                .then(new PromisedTask<NetworkProduct.ListSkuResult, Void, ArrayList<Sku.Category>>() {
                    @Override
                    protected ArrayList<Sku.Category> run(NetworkProduct.ListSkuResult result) {
                        ArrayList<Sku.Category> categories = new ArrayList<>();
                        // Holds the category strings already taken, so a repeat adds no row:
                        // products in categories lip, eye, lip give two rows, lip then eye.
                        ArrayList<String> names = new ArrayList<>();
                        // A null result or null results list yields an empty list, which onDone
                        // still shows, clearing any earlier rows.
                        if (result != null && result.results != null) {
                            for (Sku sku : result.results) {
                                if (sku.category != null && !names.contains(sku.category)) {
                                    names.add(sku.category);
                                    Sku.Category category = new Sku.Category();
                                    category.category = sku.category;
                                    categories.add(category);
                                }
                            }
                        }
                        return categories;
                    }

                    @Override
                    protected void onDone(ArrayList<Sku.Category> categories) {
                        // Clearing before adding makes a second load replace the rows rather than
                        // append to them.
                        clear();
                        addAll(categories);
                    }
                });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter fills text1 from the item's toString; the next line overwrites that with
        // the category name.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).category);
        return view;
    }
}
