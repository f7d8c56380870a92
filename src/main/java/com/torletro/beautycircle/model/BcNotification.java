package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

/**
 * One notification of the user: kind "you" (someone liked or commented on the user's post) or
 * "people" (someone followed the user), from whom, and the post's photo.
 */
public class BcNotification extends Model {
    public Long notificationId;
    public String kind;
    public Long fromId;
    public String fromName;
    public Uri fromAvatar;
    public Long postId;
    public PostBase.PostAttachmentFile file;
    public Boolean read;
}
