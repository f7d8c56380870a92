/*
 * Binds each shade of a product to a cell that shows either its image or its name, never both. The
 * adapter's style picks images, and an item without an image URL falls back to its name.
 * getItemStyle lets a caller choose that style from one item before building the adapter.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.model.Sku;
import com.torletro.beautycircle.view.widgetpool.common.UICImageView;

/**
 * The shades (items) of a product in a row: each its image or, in the name style, its name.
 */
public class SkuItemAdapter extends ArrayAdapter<Sku.SkuItem> {
    public enum ItemStyle {
        IMAGE,
        NAME
    }

    private final ItemStyle style;

    public SkuItemAdapter(Activity activity, ItemStyle style) {
        super(activity, R.layout.bc_view_item_sku_item, R.id.bc_sku_item_name);
        this.style = style;
    }

    /**
     * Items with an image show it; items without show their name.
     */
    public static ItemStyle getItemStyle(Sku.SkuItem item) {
        return item != null && item.imgOri != null ? ItemStyle.IMAGE : ItemStyle.NAME;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Sku.SkuItem item = getItem(position);
        TextView name = view.findViewById(R.id.bc_sku_item_name);
        UICImageView image = view.findViewById(R.id.bc_sku_item_image);
        name.setText(item.nameL);
        // IMAGE style still shows the name when imgOri is null, so a mixed list never shows a
        // blank cell.
        boolean showImage = style == ItemStyle.IMAGE && item.imgOri != null;
        image.setVisibility(showImage ? View.VISIBLE : View.GONE);
        name.setVisibility(showImage ? View.GONE : View.VISIBLE);
        if (showImage) {
            image.setImageURI(item.imgOri);
        }
        // Tags the view with its item, so a caller holding the view can get the item back.
        view.setTag(item);
        return view;
    }
}
