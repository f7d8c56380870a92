package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

/**
 * Model for Notification new count
 */
public class NotificationNew extends Model {
    /**
     * Both counts are primitives and default to 0.
     */
    public long countYou;
    public long countFriend;
    public PostBase.PostAttachmentFile file;
    /**
     * Whether the following feed has posts the user has not seen; trendVer changes whenever the
     * trending feed does.
     */
    public boolean newFeed;
    public String trendVer;
}
