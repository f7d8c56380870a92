package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.ArrayList;
import java.util.Date;

/**
 * A circle (a user's collection of posts) with the thumbnails of its latest posts.
 */
public class CircleDetail extends Model {
    public Long id;
    public String circleName;
    public Long circleCreatorId;
    public Long circleTypeId;
    public String defaultType;
    public Boolean isSecret;
    public Boolean isEditable;
    public Long postCount;
    public ArrayList<Uri> postThumbnails;
    public Date lastModified;

    @Override
    public Long getId() {
        return id;
    }
}
