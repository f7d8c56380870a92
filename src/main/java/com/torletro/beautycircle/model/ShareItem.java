package com.torletro.beautycircle.model;

/**
 * One entry of a share or sign-in list: an icon and a title. The title is read as textResId by
 * the list and as titleResId by the sign-in panel; both hold the same string id.
 */
public class ShareItem {
    public final int iconResId;
    public final int textResId;
    public final int titleResId;

    public ShareItem(int iconResId, int textResId) {
        this.iconResId = iconResId;
        this.textResId = textResId;
        this.titleResId = textResId;
    }
}
