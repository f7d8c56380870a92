package com.pf.common.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pf.common.PfCommon;

import java.io.File;

/**
 * Uri helpers. A file Uri is shared with other apps as a content Uri of the app's FileProvider,
 * whose authority is the package name + ".fileprovider".
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * Lower-case scheme, and a file Uri's path without "." and ".." parts.
     */
    public static Uri normalize(Uri uri) {
        Uri normalized = uri.normalizeScheme();
        if ("file".equals(normalized.getScheme()) && normalized.getPath() != null) {
            try {
                return Uri.fromFile(new File(normalized.getPath()).getCanonicalFile());
            } catch (java.io.IOException e) {
                return normalized;
            }
        }
        return normalized;
    }

    /**
     * A file Uri becomes the FileProvider's content Uri; any other Uri is returned as it is.
     */
    public static Uri toContentUri(Uri uri) {
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return uri;
        }
        Context context = PfCommon.getContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(uri.getPath()));
    }

    public static Uri toProviderUri(Uri uri) {
        return toContentUri(uri);
    }

    public static Uri toSharableUri(Uri uri) {
        return toContentUri(uri);
    }

    /**
     * Lets the receiver of the intent read the Uri, and write it when asked.
     */
    public static void grantUriPermissions(Intent intent, Uri uri, boolean writable) {
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | (writable ? Intent.FLAG_GRANT_WRITE_URI_PERMISSION : 0);
        intent.addFlags(flags);
        if (uri != null && "content".equals(uri.getScheme())) {
            for (android.content.pm.ResolveInfo info : PfCommon.getContext().getPackageManager().queryIntentActivities(intent, 0)) {
                PfCommon.getContext().grantUriPermission(info.activityInfo.packageName, uri, flags);
            }
        }
    }

    /**
     * True for an http or https URL with a host; any other text is logged as an error.
     */
    public static boolean verifyUrl(String url) {
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        boolean valid = uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && !TextUtils.isEmpty(uri.getHost());
        if (!valid) {
            Log.e("UriUtils", "Invalid URL: " + url);
        }
        return valid;
    }
}
