/*
 * Lists the links from DeepLinkActivity.getProcessedUris() in a ListView through an ArrayAdapter
 * whose getView fills each row with a 1-based index and the link text. Each row's tappable panel
 * carries its Uri as a tag, and the click handler set on every bind reads that tag to put the link
 * on the clipboard and show a toast. Once the adapter is attached, the list scrolls to its last
 * row.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.Globals;

import java.util.ArrayList;
import java.util.List;

/**
 * Developer screen listing every link in DeepLinkActivity.getProcessedUris() in the order recorded.
 * Tapping a row copies its link.
 */
public class DeepLinkHistoryActivity extends BaseActivity {

    ArrayList<Uri> deepLinks = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BeautyCircleResources.LayoutIds.bc_activity_history_deeplink);

        setTopBarTitle(BeautyCircleResources.StringIds2.bc_developer_deeplink_history);

        ListView logListView = (ListView) findViewById(BeautyCircleResources.ViewIds.bc_log_browser_list_view);

        final List<Uri> links = DeepLinkActivity.getProcessedUris();
        ArrayAdapter<Uri> adapter = new ArrayAdapter<Uri>(this, BeautyCircleResources.LayoutIds.bc_view_item_link_request, links) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the list passes one; otherwise it inflates a new one.
                // Because a parent is passed, inflate attaches the item to that new LinearLayout
                // and returns the LinearLayout, which becomes the row.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(BeautyCircleResources.LayoutIds.bc_view_item_link_request, new LinearLayout(getContext()));
                }

                TextView text = (TextView)convertView.findViewById(BeautyCircleResources.ViewIds.linkrequest_index);
                // Numbering starts at one: position 0 shows "#1" and position 4 shows "#5".
                text.setText("#" + (position + 1));

                Uri linkData = getItem(position);
                TextView uriTextView = (TextView) convertView.findViewById(BeautyCircleResources.ViewIds.linkrequest_uri);
                if (uriTextView != null) {
                    uriTextView.setText(linkData.toString());
                }

                View panel = convertView.findViewById(BeautyCircleResources.ViewIds.linkrequest_panel);
                if (panel != null) {
                    // The tag is rewritten on every bind, so a recycled row copies the link it now
                    // shows, not the one it held before.
                    panel.setTag(links.get(position));
                    panel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = (Uri)v.getTag();
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText(null,uri.toString()));
                            Globals.showToast("Copy DeepLink to Clipboard: "+uri.toString());
                        }
                    });
                }

                return convertView;
            }
        };
        logListView.setAdapter(adapter);

        // Jumps to the last row: with three links the count is 3, so row 2, the last recorded, is
        // selected.
        logListView.setSelection(logListView.getCount()-1);
    }
}
