package com.torletro.beautycircle.model;

import android.net.Uri;

import com.torletro.beautycircle.model.network.NetworkUser;
import com.renvivel.model.Model;
import com.pf.common.utility.PromisedTask;

import java.util.Comparator;
import java.util.Date;

/**
 * A beauty-circle user as the server describes it. The signed-in account's info is the same
 * model (AccountManager hands it out).
 */
public class UserInfo extends Model {
    public Long id;
    public String uniqueId;
    public String displayName;
    public String description;
    public Uri avatarUrl;
    public Uri coverUrl;
    public Uri iconUrl;
    public String userType;
    public String userSubType;
    public Boolean starOfWeek;
    public String region;
    public String gender;
    public String birthDay;
    public String name;
    public String phone;
    public String email;
    public String receiveEmail;
    public String address;
    public String moreInfo;
    /**
     * JSON text of a UserAtrribute.
     */
    public String attribute;
    public SubscribeMail subscribeMail;
    public Integer followerCount;
    public Integer followingCount;
    public Integer postCount;
    public Integer productFeatureCount;
    public Boolean isFollowed;
    public Date lastModified;
    /**
     * Local display state of a list row; the server does not send it.
     */
    public transient boolean visible = true;

    /**
     * Orders users by display name, ignoring case; users without one come last.
     */
    public static final Comparator<UserInfo> comparatorOfDisplayName = new Comparator<UserInfo>() {
        @Override
        public int compare(UserInfo lhs, UserInfo rhs) {
            if (lhs.displayName == null || rhs.displayName == null) {
                return lhs.displayName == null ? (rhs.displayName == null ? 0 : 1) : -1;
            }
            return lhs.displayName.compareToIgnoreCase(rhs.displayName);
        }
    };

    @Override
    public Long getId() {
        return id;
    }

    /**
     * The brand users, remembered after the first call unless force asks again.
     */
    public static PromisedTask<?, ?, NetworkUser.ListUserResult> listBrandUser(boolean force, Integer offset, Integer limit) {
        return NetworkUser.listBrandUsers(force, offset, limit);
    }

    public static class SubscribeMail extends Model {
        public String email;
        public Boolean isValid;
        public Boolean isEmailVerified;
        public Boolean isPromote;
        public Boolean isNewsLetter;
    }
}
