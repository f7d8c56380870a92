package com.torletro.beautycircle.utility;

import android.widget.ImageView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.model.UserInfo;

public class UserBadgeHelper {
    public static boolean bindUserBadge(UserInfo userInfo, ImageView imageView) {
        boolean shown;
        if (imageView == null) {
            return false;
        }
        if (userInfo == null || userInfo.userType == null) {
            // 8 is GONE and 0 is VISIBLE.
            imageView.setVisibility(8);
            shown = false;
        } else {
            int badgeType = NetworkUser.getBadgeType(userInfo.userType, userInfo.userSubType, userInfo.starOfWeek);
            int badgeIcon = NetworkUser.getBadgeIcon(userInfo.userType, userInfo.starOfWeek);
            boolean typeShown = true;
            if (badgeType == 0) {
                imageView.setVisibility(8);
                typeShown = false;
            } else {
                imageView.setVisibility(0);
            }
            // The icon check runs last, so a zero icon hides the view even when there is a badge
            // type; the result then follows the type alone.
            if (badgeIcon == 0) {
                imageView.setVisibility(8);
                shown = typeShown;
            } else {
                imageView.setVisibility(0);
                imageView.setImageResource(badgeIcon);
                shown = true;
            }
        }
        if (imageView == null || userInfo == null || !NetworkUser.isGoodUserType(userInfo.userType)) {
            return shown;
        }
        // A good user type always shows bc_ico_good, even over a hidden badge, without changing
        // the returned value.
        imageView.setVisibility(0);
        imageView.setImageResource(AppResources.DrawableRes.bc_ico_good);
        return shown;
    }
}
