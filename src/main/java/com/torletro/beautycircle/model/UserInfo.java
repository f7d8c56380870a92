package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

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

    @Override
    public Long getId() {
        return id;
    }

    public static class SubscribeMail extends Model {
        public String email;
        public Boolean isValid;
        public Boolean isEmailVerified;
        public Boolean isPromote;
        public Boolean isNewsLetter;
    }
}
