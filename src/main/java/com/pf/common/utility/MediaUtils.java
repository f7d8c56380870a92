/*
 * Finds a video's duration by querying the media store for the row whose data column equals the
 * given path and, if that gives 0, by opening the path with MediaPlayer; 0 comes back when both
 * fail.
 */
package com.pf.common.utility;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Media utilities
 */

public final class MediaUtils {

    public static long getVideoDuration(final Context context, final String path){
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = { MediaStore.Video.Media.DURATION };
        String selection = MediaStore.Video.Media.DATA + "=?";
        Cursor cursor = context.getContentResolver().query(uri, projection, selection,
                                                            new String[]{path}, null);
        long duration = 0;
        if(cursor != null){
            if(cursor.moveToFirst()){
                duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            }
            cursor.close();
        }

        // Zero covers a null cursor, no matching row or a stored zero; if MediaPlayer.create fails
        // it returns null, the call on it throws, and the catch leaves 0.
        if(duration == 0){
            MediaPlayer mediaPlayer = null;
            try{
                mediaPlayer = MediaPlayer.create(context, Uri.parse(path));
                duration = mediaPlayer.getDuration();
                mediaPlayer.release();
            }catch(Exception e){
                android.util.Log.d("OtherUtils", "Fail to get duration by MediaPlayer");
            }
        }

        return duration;
    }
}
