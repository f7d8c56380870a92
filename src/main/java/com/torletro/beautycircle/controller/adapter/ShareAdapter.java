package com.torletro.beautycircle.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvivel.ycn.R;

import java.util.Arrays;
import java.util.List;

/**
 * The apps a link can be shared to: those installed that take a shared text and stand on the
 * mode's list, after the app's own message (chat) entry when the mode has it. Each row shows the
 * app's name; the item is the app's package, or MESSAGE.
 */
public class ShareAdapter extends ArrayAdapter<String> {
    /**
     * WhiteList: the message entry and the white-listed apps; WhiteListWithoutMessage: the
     * white-listed apps, without the app's own message (chat) entry.
     */
    public enum ShareListMode {
        WhiteList,
        WhiteListWithoutMessage
    }

    public static final String MESSAGE = "message";

    private static final List<String> WHITE_LIST = Arrays.asList(
            "com.facebook.katana", "com.twitter.android", "jp.naver.line.android");

    private final PackageManager packageManager;

    public ShareAdapter(Context context, ShareListMode mode) {
        super(context, android.R.layout.simple_list_item_1);
        packageManager = context.getPackageManager();
        if (mode == ShareListMode.WhiteList) {
            add(MESSAGE);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (ResolveInfo info : packageManager.queryIntentActivities(send, 0)) {
            String packageName = info.activityInfo.packageName;
            if (WHITE_LIST.contains(packageName) && getPosition(packageName) < 0) {
                add(packageName);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        if (MESSAGE.equals(getItem(position))) {
            view.setText(R.string.bc_share_to_bc_messages);
            return view;
        }
        try {
            view.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(getItem(position), 0)));
        } catch (PackageManager.NameNotFoundException e) {
            view.setText(getItem(position));
        }
        return view;
    }
}
