/*
 * Binds the rows of a user list and keeps each row's follow button in step with that user's follow
 * state. getView fills each recycled row from the UserInfo at its position. The follow click
 * listener from FollowButtonHelper calls back into updateFollowButton after a follow change.
 * Analytics events go out only for follows made by the user, and which event is sent depends on
 * the list type, the salon type and the post list adapter set through the setters.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.controller.analytics.BrandPageView;
import com.torletro.beautycircle.controller.analytics.EditorialPageViewEvent;
import com.torletro.beautycircle.controller.analytics.LooksalonPageViewEvent;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.FollowButtonHelper;
import com.torletro.beautycircle.view.widgetpool.common.CheckableLinearLayout;
import com.torletro.beautycircle.view.widgetpool.common.UICImageView;
import com.renvivel.analytics.EventTracker;

/**
 * Rows bind a user's icon, name and follow button; user-initiated follows send analytics events
 * chosen by list type and salon type.
 */
public class UserListAdapter extends ArrayAdapter<UserInfo> {
    protected Activity activity;
    private CheckableLinearLayout.CheckedChangeListener checkListener;
    private BasePostListAdapter postListAdapter;
    private NetworkUser.UserListType listType;
    /**
     * Compared against "YMK" and "YCN" to pick the salon follow event.
     */
    public String salonType;

    /**
     * Only this adapter's item count is read, as a value in editorial and brand follow events;
     * while it is null, those events are skipped.
     */
    public void setPostListAdapter(BasePostListAdapter postListAdapter) {
        this.postListAdapter = postListAdapter;
    }

    /**
     * While this is null, no follow analytics are sent.
     */
    public void setListType(NetworkUser.UserListType listType) {
        this.listType = listType;
    }

    public UserListAdapter(Activity activity, int resMain, int resItem) {
        super(activity, resMain, resItem);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or recycles the row, and the views below are then filled by
        // hand.
        View result = super.getView(position, convertView, parent);
        final UserInfo model = getItem(position);
        final UICImageView thumb = (UICImageView)result.findViewById(BeautyCircleResources.ViewIds.bc_publications_image);
        final TextView txt = (TextView) result.findViewById(BeautyCircleResources.ViewIds.bc_publications_name);
        final ImageView followButton = (ImageView) result.findViewById(BeautyCircleResources.ViewIds.bc_publications_follow);

        // A null item or an id of 0 is treated as an empty row.
        if (model != null && model.id != 0) {
            result.setTag(model);
            android.net.Uri url = model.iconUrl;
            thumb.setImageURI(url);
            txt.setText(model.displayName);

            // Passing false here keeps the initial binding from sending a follow event.
            updateFollowButton(followButton, model.isFollowed, false, model.id);
            followButton.setOnClickListener(FollowButtonHelper.createFollowClickListener(model, new FollowButtonHelper.FollowListener() {
                @Override
                public void onFollowChanged(UserInfo info, boolean isFollowed) {
                    updateFollowButton(followButton, isFollowed, true, model.id);
                }

                @Override
                public void onRetry() {
                    // Retry repeats the click so the helper's listener runs again.
                    followButton.performClick();
                }
            }));

        } else {
            // A recycled row can still hold the previous user's tag, image, text and listener, so
            // each one is cleared.
            result.setTag(null);
            thumb.setImageDrawable(null);
            txt.setText("");
            // A null state hides the follow button.
            updateFollowButton(followButton, null, false, 0);
            followButton.setOnClickListener(null);
        }

        if(result instanceof CheckableLinearLayout)
            ((CheckableLinearLayout)result).setCheckedChangeListener(checkListener);
        return result;
    }

    // Tracks a follow made by the user, then shows or hides the button by its state.
    private void updateFollowButton(ImageView button, Boolean isFollowed, boolean clickedByUser, long userId) {
        // The checks run in order: editorial first, then salon type, then brand. For example, a
        // BRAND list with salonType "YMK" sends the salon event, not the brand event.
        if (isFollowed != null && isFollowed.booleanValue() && clickedByUser && listType != null) {
            if (listType.equals(NetworkUser.UserListType.EDITORIAL) && postListAdapter != null) {
                EventTracker.send(new EditorialPageViewEvent("follow", postListAdapter.getCount()));
            }
            else if("YMK".equals(salonType) || "YCN".equals(salonType)) {
                EventTracker.send(new LooksalonPageViewEvent("brand_follow", salonType, 0, 0, userId));
            }
            else if (listType.equals(NetworkUser.UserListType.BRAND) && postListAdapter != null) {
                EventTracker.send(new BrandPageView("follow", postListAdapter.getCount()));
            }
        }

        if (isFollowed != null) {
            button.setSelected(isFollowed.booleanValue());
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }
}
