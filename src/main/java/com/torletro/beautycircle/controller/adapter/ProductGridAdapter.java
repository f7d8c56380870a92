package com.torletro.beautycircle.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.model.Sku;

/**
 * A row of products: each item shows the product's photo and name and carries the Sku as the
 * view's tag and the row's product order under the bc_product_order key, which the item clicks
 * read.
 */
public class ProductGridAdapter extends ArrayAdapter<Sku> {
    private String productOrder;

    public ProductGridAdapter(Context context, int layoutId) {
        super(context, layoutId, R.id.bc_post_text);
    }

    public void setProductOrder(String productOrder) {
        this.productOrder = productOrder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Sku sku = getItem(position);
        ((TextView) view.findViewById(R.id.bc_post_text)).setText(
                sku.metadata != null && sku.metadata.skuLongName != null ? sku.metadata.skuLongName : "");
        ImageView image = view.findViewById(R.id.bc_post_image);
        if (image != null && sku.imgOri != null) {
            Glide.with(image).load(sku.imgOri).into(image);
        } else if (image != null) {
            Glide.with(image).clear(image);
            image.setImageDrawable(null);
        }
        view.setTag(sku);
        view.setTag(R.string.bc_product_order, productOrder);
        return view;
    }
}
