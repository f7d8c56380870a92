package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.model.network.NetworkUser;

/**
 * The brands of the look salon and the product index: user rows (UserListAdapter: icon, name,
 * follow button) that carry their UserInfo as the view's tag, which the pages' item clicks read.
 */
public class BrandAdapter extends UserListAdapter {
    private SalonAdapterCallback salonCallback;
    private boolean simpleMode;

    public BrandAdapter(Activity activity, int layoutId, int nameViewId) {
        super(activity, layoutId, nameViewId);
    }

    public void setUserListType(NetworkUser.UserListType userListType) {
        setListType(userListType);
    }

    /**
     * In simple mode an item shows no follow button.
     */
    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public void setSalonCallback(SalonAdapterCallback salonCallback) {
        this.salonCallback = salonCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (simpleMode) {
            View follow = view.findViewById(com.renvivel.ycn.R.id.bc_publications_follow);
            if (follow != null) {
                follow.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
