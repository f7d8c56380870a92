/*
 * Shows the signed-in user's notifications as a paged, one-column list on top of
 * PfPagingArrayAdapter. fetchPage asks NetworkNotification.listNotify for each page. bindItem
 * writes who did what, loads the notification's image and opens its post on tap. setNotificationId
 * chooses the one row to show as selected.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.model.BcNotification;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkNotification;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;

/**
 * The signed-in user's notifications, newest first; signed out, the list is empty. A
 * notification id (from a push) marks the row it names. A tapped row opens its post, as a tapped
 * post of the lists does.
 */
public class NotificationAdapter extends PfPagingArrayAdapter<BcNotification, SimpleViewHolder> {
    private static final int PAGE_SIZE = 20;
    /**
     * 0 stands for no chosen row.
     */
    private long notificationId;

    public NotificationAdapter(Activity host, ViewGroup listView, int itemLayoutId, AdapterEventListener adapterEventListener) {
        // The class name serves as the cache key, and false turns caching off.
        super(host, listView, itemLayoutId, PAGE_SIZE, NotificationAdapter.class.getName(), adapterEventListener, false);
    }

    public void setNotificationId(Long notificationId) {
        // A null id becomes 0, so the unboxed comparison in bindItem cannot throw.
        this.notificationId = notificationId == null ? 0 : notificationId;
    }

    @Override
    protected ListResponse<BcNotification> fetchPage(int offset, int pageSize) {
        Long userId = AccountManager.getUserId();
        if (userId == null) {
            // Signed out, no request is made and an empty response is returned instead of null.
            return new ListResponse<>();
        }
        try {
            // waitForResult blocks, which the base class allows because fetchPage runs off the
            // main thread. A failure returns null, which the base class takes as the end of the
            // list.
            return NetworkNotification.listNotify(userId, offset, pageSize).waitForResult();
        } catch (Exception e) {
            Log.d("NotificationAdapter", "", e);
            return null;
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(host);
    }

    @Override
    protected void bindItem(SimpleViewHolder holder, final BcNotification item, int position) {
        View view = holder.itemView;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openPost(host, item.postId, false, 0, "notification", null);
            }
        });
        TextView text = view.findViewById(R.id.bc_post_text);
        // Only kind "people" reads as a follow; any other kind, null included, reads as a like.
        // Calling equals on the literal keeps a null kind from throwing.
        String action = "people".equals(item.kind)
                ? host.getString(R.string.bc_notification_followed)
                : host.getString(R.string.bc_notification_liked);
        // A missing sender name leaves just a space before the action text.
        text.setText((item.fromName != null ? item.fromName : "") + " " + action);
        // The null check comes first because comparing a null Long with the long field would unbox
        // it and throw.
        view.setSelected(item.notificationId != null && item.notificationId == notificationId);
        ImageView image = view.findViewById(R.id.bc_post_image);
        if (item.file != null && item.file.fileUri != null) {
            Glide.with(image).load(item.file.fileUri).into(image);
        } else {
            // Clearing stops a recycled row from keeping the previous notification's image.
            Glide.with(image).clear(image);
        }
    }
}
