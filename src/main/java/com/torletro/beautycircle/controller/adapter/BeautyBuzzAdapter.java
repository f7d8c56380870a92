/*
 * Shows a paged list of beauty buzz entries: the base adapter asks loadItems for a page, which
 * blocks on the network request and records a "show" tracking event for each returned entry. The
 * overridden Model hooks cast every item to Event.BeautyBuzzInfo and forward it to bindView,
 * openBuzz and onItemShown. A click records a "click" event before opening the entry.
 */
package com.torletro.beautycircle.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.analytics.BeautyBuzzEvent;
import com.torletro.beautycircle.model.Event;
import com.torletro.beautycircle.model.network.NetworkEvent;
import com.torletro.beautycircle.model.network.NetworkResults;
import com.torletro.beautycircle.view.widgetpool.common.UICImageView;
import com.renvivel.analytics.EventTracker;
import com.renvivel.model.Model;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

@SuppressLint("ViewConstructor")
public class BeautyBuzzAdapter extends BaseModelListAdapter {
    private Activity activity;

    public BeautyBuzzAdapter(Activity activity, ViewGroup listView, int layoutId, AdapterListener listener) {
        // Page size is 20 and the class name is the cache key; the null check runs only after
        // super has already received the activity.
        super(activity, listView, layoutId, 20, BeautyBuzzAdapter.class.getName(), listener);
        if (activity == null) {
            throw new NullPointerException("The first parameter cannot be null");
        }
        this.activity = activity;
    }

    /**
     * Empty hook that subclasses can override to react when an entry is displayed.
     */
    protected void onItemShown(Event.BeautyBuzzInfo model) {
    }

    protected void openBuzz(Event.BeautyBuzzInfo info) {

        EventTracker.track(new BeautyBuzzEvent("click", Long.toString(info.id), 0L));

        Navigator.openBeautyBuzz(activity, info, null, false);

    }

    protected void bindView(Event.BeautyBuzzInfo model, View view) {
        if (model == null || view == null)
            return;
        UICImageView images = (UICImageView) view.findViewById(BeautyCircleResources.ViewIds.beauty_index_image);
        // A missing image view or URL is skipped, so the view keeps whatever image it last showed.
        if (images != null && model.imgUrl != null) {
            images.setImageURI(model.imgUrl);
        }
    }

    @Override
    protected NetworkResults.PagedResult<Event.BeautyBuzzInfo> loadItems(int offset, int countPerPage) {
        NetworkResults.PagedResult<Event.BeautyBuzzInfo> result = null;
        try {
            // waitForResult blocks the calling thread until the request completes, so this must
            // not run on the UI thread.
            result = NetworkEvent.listBeautyBuzz(offset, countPerPage).waitForResult();
            if (result != null) {
                for (Event.BeautyBuzzInfo ebzi : result.results) {
                    EventTracker.track(new BeautyBuzzEvent("show", Long.toString(ebzi.id), 0L));
                }
            }
        } catch (CancellationException | InterruptedException | ExecutionException e) {
            // Re-set the interrupt flag so callers can still see it; each of the three failures
            // returns null instead of a page.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onItemClicked(Model model) {
        openBuzz((Event.BeautyBuzzInfo) model);
    }

    @Override
    protected void bindItemView(Model model, View view) {
        bindView((Event.BeautyBuzzInfo) model, view);
    }

    @Override
    protected void onItemDisplayed(Model model) {
        onItemShown((Event.BeautyBuzzInfo) model);
    }
}
