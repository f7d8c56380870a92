/*
 * One pager slide, typed as a Me item or an ad, with its image and links.
 */
package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

public class MeADPager extends Model {
    public enum DisplayType {
        Unknown, Me, Ad
    }

    public Long id;
    public DisplayType type;
    public Uri imageUrl;
    public Uri eventLink;
    public Uri redirectUrl;
}
