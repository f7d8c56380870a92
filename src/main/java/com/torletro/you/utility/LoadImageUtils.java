/*
 * Null or empty sources show the default picture without starting a Glide request; other strings
 * go to Glide.
 */
package com.torletro.you.utility;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletro.you.AppResources;
import com.torletro.you.friends.Friend;

/**
 * Loads chat images (URLs or local paths) into views through Glide.
 */
public class LoadImageUtils {

    public static void loadImage(String url, ImageView view) {
        if (url == null || url.isEmpty()) {
            view.setImageResource(AppResources.drawable.u_pic_default);
            return;
        }
        // A view-scoped request follows the view's lifecycle; avatars are scoped to the given
        // context instead.
        Glide.with(view).load(url).into(view);
    }

    public static void loadAvatar(Context context, Friend friend, ImageView view) {
        if (friend.avatar == null || friend.avatar.isEmpty()) {
            view.setImageResource(AppResources.drawable.u_pic_default);
            return;
        }
        Glide.with(context).load(friend.avatar).into(view);
    }
}
