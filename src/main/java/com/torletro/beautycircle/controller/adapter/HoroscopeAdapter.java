/*
 * Shows horoscopes in a list and opens the linked post when one is tapped. Items are fetched in
 * pages from the network in loadItems by offset and limit, and each item is drawn in
 * bindHoroscopeView. The base adapter works with plain Model values, so each hook casts to
 * Horoscope before calling the typed method. The activity is kept because a click needs it to open
 * the post.
 */
package com.torletro.beautycircle.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.analytics.HoroscopeEvent;
import com.torletro.beautycircle.model.Horoscope;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.view.widgetpool.common.UICImageView;
import com.renvivel.analytics.EventTracker;
import com.renvivel.model.Model;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

@SuppressLint("ViewConstructor")
public class HoroscopeAdapter extends BaseModelListAdapter {
    /**
     * Required, since openHoroscope passes it to Navigator; the constructor rejects null.
     */
    private Activity activity;
    private String tag;

    @Override
    protected void onItemClicked(Model obj) {
        openHoroscope((Horoscope) obj);
    }

    @Override
    protected void bindItemView(Model obj, View view) {
        bindHoroscopeView((Horoscope) obj, view);
    }

    /**
     * Goes to onItemSelected, which does nothing here; a subclass overrides it to react to
     * selection.
     */
    protected void selectItem(Model horoscope) {
        onItemSelected((Horoscope) horoscope);
    }

    public HoroscopeAdapter(Activity activity, ViewGroup listView, int itemLayoutId,
                            AdapterListener adapterListener, String tag) {
        super(activity, listView, itemLayoutId, 20, HoroscopeAdapter.class.getName(), adapterListener);
        // The check follows super because a Java constructor must call super first, so a null
        // activity fails here rather than on the first click.
        if (activity == null)
            throw new NullPointerException("The first parameter cannot be null");
        this.activity = activity;
        this.tag = tag;
    }

    protected void onItemSelected(final Horoscope horoscope) {}

    protected void openHoroscope(Horoscope horoscope) {
        // The event carries the id as text, so a horoscope with id 42 is sent as "click" with
        // "42".
        EventTracker.sendEvent(new HoroscopeEvent("click", Long.toString(horoscope.id)));
        Navigator.openPost(activity, horoscope.postId, true, 0, null, null);
    }

    protected void bindHoroscopeView(Horoscope horoscope, View view) {
        if (horoscope == null || view == null) {
            return;
        }

        UICImageView horoscopeImage = (UICImageView) view.findViewById(BeautyCircleResources.ViewIds.bc_horoscope_item_image);
        // A missing view or a null field leaves that view as it was, so a reused item view keeps
        // its earlier image or title.
        if (horoscopeImage != null && horoscope.imageUrl != null) {
            horoscopeImage.setImageURI(horoscope.imageUrl);
        }

        TextView textView = (TextView) view.findViewById(BeautyCircleResources.ViewIds.bc_horoscope_item_title);
        if (textView != null && horoscope.title != null) {
            textView.setText(horoscope.title);
        }
    }

    @Override
    protected PagedResult<Horoscope> loadItems(int offset, int limit) {
        // Stays null when the wait is cancelled, interrupted or fails, so the caller gets null
        // instead of an exception.
        PagedResult<Horoscope> pagedResult = null;
        try {
            // waitForResult blocks the calling thread until the request finishes.
            pagedResult = NetworkPost.listHoroscopes(null, offset, limit).waitForResult();
        } catch (CancellationException  | InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return pagedResult;
    }
}
