package com.pf.youcamnail.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;

/**
 * Looks up the rows of exported images in the device's MediaStore (the gallery).
 */
public class MediaStoreHelper {
    private static final String LOG_TAG = "media.MediaStoreHelper";

    /**
     * The gallery's image table on external storage; exported images are inserted here.
     */
    public static final Uri CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private static final MediaStoreHelper INSTANCE = new MediaStoreHelper();

    public static MediaStoreHelper getInstance() {
        return INSTANCE;
    }

    private MediaStoreHelper() {
    }

    /**
     * @param path absolute path of an image file
     * @return the MediaStore id of the image at that path, or null if the gallery does not hold it
     */
    public Long findFileId(String path) {
        return queryLong(CONTENT_URI, MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path});
    }

    /**
     * @param uri the uri of one MediaStore row, e.g. the one an insert returned
     * @return the id of that row, or null if it does not exist
     */
    public Long findFileId(Uri uri) {
        return queryLong(uri, MediaStore.Images.ImageColumns._ID, null, null);
    }

    /**
     * @param fileId MediaStore id of an image
     * @return the id of the album (bucket) the image belongs to, or null if unknown
     */
    public Long findAlbumId(long fileId) {
        return queryLong(CONTENT_URI, MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns._ID + "=?", new String[]{Long.toString(fileId)});
    }

    private static Long queryLong(Uri uri, String column, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = Globals.getContext().getContentResolver().query(uri, new String[]{column}, selection, args, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.error(LOG_TAG, "[queryLong] " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
