/*
 * Once an activity is bound, this view fetches the top keywords for the account's locale and shows
 * their tags through TagScrollView's showTags. It also keeps the tags in a static list that every
 * instance shares, so whichever fetch finishes last decides what getDisplayList returns.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover page's keyword tabs: the server's top keywords of the moment.
 */
public class DiscoverTabScrollView extends TagScrollView {
    /**
     * The keywords shown last, for the tag impression events.
     */
    private static List<String> displayList = new ArrayList<>();

    public DiscoverTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the shared list itself, not a copy. It stays empty until a fetch completes.
     */
    public static List<String> getDisplayList() {
        return displayList;
    }

    public void bindActivity(Activity activity) {
        // Set before the fetch so that the tags built in onDone open their searches from this
        // activity.
        this.activity = activity;
        NetworkPost.fetchTopKeywords(AccountManager.getLocale(), 10, 0)
                .done(new PromisedTask.TaskCallback<ArrayList<Post.TopKeyword>>() {
                    @Override
                    protected void onDone(ArrayList<Post.TopKeyword> keywords) {
                        ArrayList<String> tags = new ArrayList<>();
                        // A null answer counts as no keywords, so showTags empties the row instead
                        // of failing.
                        for (Post.TopKeyword keyword : keywords == null ? new ArrayList<Post.TopKeyword>() : keywords) {
                            tags.add(keyword.tag);
                        }
                        // The list is replaced, not cleared, so a list that a caller got earlier
                        // from getDisplayList keeps the old tags.
                        displayList = tags;
                        showTags(tags);
                    }
                });
    }
}
