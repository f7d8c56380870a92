/*
 * Offers a sharing API whose constructor, setCallback and share take no action. isSupported
 * reports false, and the nested interfaces declare no methods.
 */
package com.torletro.beautycircle.utility;

import android.content.Context;
import android.net.Uri;

public class ShareHelper {
    public ShareHelper(Context context) {

    }

    public void setCallback(ShareCallback cb) {

    }

    public void share(String title, String description, String link, Uri imageSrc, ShareContent shareContent, boolean showToast) {

    }

    public static boolean isSupported() {
        return false;
    }

    public interface ShareContent {

    }

    public interface ShareCallback {

    }
}
