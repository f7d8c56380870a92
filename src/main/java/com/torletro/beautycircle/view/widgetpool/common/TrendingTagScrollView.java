/*
 * Stores the activity for tag taps, then asks NetworkSearch.listTags for the trending hashtags and
 * shows them through showTags. Each call starts a new request, and the last answer to arrive fills
 * the row.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.torletro.beautycircle.model.network.NetworkSearch;
import com.pf.common.utility.PromisedTask;

/**
 * The discover page's trending hashtags.
 */
public class TrendingTagScrollView extends TagScrollView {
    public TrendingTagScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
        NetworkSearch.listTags().done(new PromisedTask.TaskCallback<NetworkSearch.StringsResult>() {
            @Override
            protected void onDone(NetworkSearch.StringsResult result) {
                // copy turns a null results list into an empty row.
                showTags(copy(result.results));
            }
        });
    }
}
