/*
 * Lists the share targets available on this build as text rows with an icon on the left.
 * buildShareItems decides the targets once, at construction. getView then replaces each row's
 * default text with the item's string resource and attaches its icon.
 */
package com.torletro.beautycircle.controller.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.AppResources.LayoutRes;
import com.torletro.beautycircle.model.ShareItem;
import com.torletro.beautycircle.utility.ActivityResultHandler;
import com.torletro.beautycircle.utility.ShareHelper;
import com.torletro.beautycircle.utility.TwitterUtils;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareOutAdapter extends ArrayAdapter<ShareItem> {
    Context context;

    public ShareOutAdapter(Context context) {
        super(context, LayoutRes.bc_view_item_share_out, buildShareItems());
        this.context = context;
    }

    /**
     * A China build offers only Weibo, and only when it is supported. Other builds add Twitter,
     * WeChat and Weibo in that order, each only when its check passes, so the list can be empty.
     * The order here is the row order.
     */
    public static List<ShareItem> buildShareItems() {
        List<ShareItem> items = new ArrayList<ShareItem>();
        if (PackageUtils.isChinaBuild()) {
            if (ActivityResultHandler.isSupported()) {
                items.add(new ShareItem(AppResources.DrawableRes.bc_ico_sns_weibo, AppResources.StringRes.bc_register_weibo));
            }
        } else {
            if (TwitterUtils.isSupported()) {
                items.add(new ShareItem(AppResources.DrawableRes.bc_ico_sns_twitter, AppResources.StringRes.bc_register_twitter));
            }
            if (ShareHelper.isSupported()) {
                items.add(new ShareItem(AppResources.DrawableRes.bc_ico_sns_wechat, AppResources.StringRes.bc_register_wechat));
            }
            if (ActivityResultHandler.isSupported()) {
                items.add(new ShareItem(AppResources.DrawableRes.bc_ico_sns_weibo, AppResources.StringRes.bc_register_weibo));
            }
        }
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates the row layout, which for this constructor must be a TextView. It
        // fills the row with the item's toString text, which is overwritten below.
        View view = super.getView(position, convertView, parent);
        TextView text = (TextView)view;
        ShareItem item = getItem(position);
        if (item != null) {
            String bindText = context.getResources().getString(item.textResId);
            Drawable drawable = DrawableUtils.getDrawable(item.iconResId);
            // setCompoundDrawables draws the icon with the bounds set here rather than at the
            // drawable's own size, so the icon is fixed at 40dp square.
            drawable.setBounds(0, 0,
                    DrawableUtils.getDimensionPixelSize(AppResources.DimenRes.t40dp),
                    DrawableUtils.getDimensionPixelSize(AppResources.DimenRes.t40dp));
            text.setCompoundDrawables(drawable,
                    null, null, null);
            text.setText(bindText);
        }
        return view;
    }
}
