/*
 * Shows or hides one ImageView as a user's badge and returns whether a badge was chosen.
 */
package com.torletro.beautycircle.utility;

import android.view.View;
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
        // A null image view returns false at once, and a missing user or user type hides the view.
        if (userInfo == null || userInfo.userType == null) {
            imageView.setVisibility(View.GONE);
            shown = false;
        } else {
            // Both lookups come from NetworkUser; zero means that no badge applies.
            int badgeType = NetworkUser.getBadgeType(userInfo.userType, userInfo.userSubType, userInfo.starOfWeek);
            int badgeIcon = NetworkUser.getBadgeIcon(userInfo.userType, userInfo.starOfWeek);
            boolean typeShown = true;
            if (badgeType == 0) {
                imageView.setVisibility(View.GONE);
                typeShown = false;
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            // The icon result decides the final visibility and overrides the type branch above,
            // but shown stays true if either value is non-zero.
            if (badgeIcon == 0) {
                imageView.setVisibility(View.GONE);
                shown = typeShown;
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(badgeIcon);
                shown = true;
            }
        }
        // For a good user type, the view is shown with the good icon in place of any badge icon,
        // and the return value is unchanged.
        if (imageView == null || userInfo == null || !NetworkUser.isGoodUserType(userInfo.userType)) {
            return shown;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(AppResources.DrawableRes.bc_ico_good);
        return shown;
    }
}
