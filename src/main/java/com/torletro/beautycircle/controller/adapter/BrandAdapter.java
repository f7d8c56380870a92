package com.torletro.beautycircle.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkUser;

/**
 * The brands of the look salon: each item shows the brand's name and carries its UserInfo as the
 * view's tag, which the page's item clicks read.
 */
public class BrandAdapter extends ArrayAdapter<UserInfo> {
    private final int nameViewId;
    public String salonType;
    private NetworkUser.UserListType userListType;
    private SalonAdapterCallback salonCallback;
    private boolean simpleMode;

    public BrandAdapter(Context context, int layoutId, int nameViewId) {
        super(context, layoutId, nameViewId);
        this.nameViewId = nameViewId;
    }

    public void setUserListType(NetworkUser.UserListType userListType) {
        this.userListType = userListType;
    }

    /**
     * In simple mode an item shows the brand's name alone, without its follow button.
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
        UserInfo brand = getItem(position);
        TextView name = (TextView) view.findViewById(nameViewId);
        if (name != null && brand != null) {
            name.setText(brand.displayName);
        }
        View follow = view.findViewById(com.renvivel.ycn.R.id.bc_publications_follow);
        if (follow != null) {
            follow.setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        }
        view.setTag(brand);
        return view;
    }
}
