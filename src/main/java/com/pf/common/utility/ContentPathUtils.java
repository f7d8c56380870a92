package com.pf.common.utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ContentPathUtils {

    private ContentPathUtils() {
    }

    /**
     * The file path behind a content Uri of the media store, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w("ContentPathUtils", "getPath ", uri, e);
        }
        return null;
    }
}
