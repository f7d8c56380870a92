/*
 * Classifies video Uris as YouTube, Youku, .mp4 or .m3u8, and opens YouTube links in a native
 * player or as a web page. It also checks that a chosen video lasts 3 to 180 seconds, resolves
 * Uris to file paths, makes thumbnails and tests whether a path is an MP4 in MediaStore. Most
 * methods catch their own exceptions and fall back to null, false or an empty string. Duration,
 * path and MIME lookups go through the ContentResolver. isVideoDurationValid also shows a dialog,
 * so it needs a live Activity.
 */
package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.controller.activity.YouTubeActivity;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.view.widgetpool.video.VideoPlayCtrl;
import com.renvivel.billing.KeyCipher;
import com.renvivel.utility.ImageUtils;
import com.pf.common.PfCommon;
import com.pf.common.android.PackageUtils;
import com.pf.common.android.StorageSupport;
import com.pf.common.utility.ContentPathUtils;
import com.pf.common.utility.MediaUtils;
import com.pf.common.utility.UriUtils;

import java.io.File;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.dialogs.AlertDialog;

public class VideoUtils {

    /**
     * Both keys are computed once, at class load, from the application context. playerKey is
     * "NO_KEY" when the resource string is empty and is the decoded key otherwise.
     */
    private final static String developerKey = PfCommon.getContext().getString(R.string.youtube_developer_key);
    public final static String playerKey = (developerKey.isEmpty()) ? "NO_KEY" : KeyCipher.decode(developerKey, "KEY_SALT_PLACEHOLDER");

    @Nullable
    public static String getYoutubeVideoId(@Nullable Uri _uri) {
        String youtubeId = null;
        try {
            if (_uri != null) {
                // A Uri without a host fails requireNonNull. The catch below then leaves the id
                // null.
                String host = Objects.requireNonNull(_uri.getHost()).toLowerCase(Locale.US);
                // endsWith also accepts subdomains, e.g. m.youtube.com. A youtube.com link without
                // a v parameter yields null.
                if (host.endsWith("youtube.com")) {
                    youtubeId = _uri.getQueryParameter("v");
                } else if (host.endsWith("youtu.be")) {
                    // Short links carry the id as the path, e.g. youtu.be/abc123 has the path
                    // "/abc123" and gives "abc123".
                    youtubeId = _uri.getPath();
                    if (youtubeId != null)
                        youtubeId = youtubeId.substring(1);
                }
            }
        } catch (Exception e) {
            Log.e("VideoUtils", "", e);
        }
        return youtubeId;
    }

    public static boolean isYoutubeUrl(Uri _uri) {
        return getYoutubeVideoId(_uri) != null;
    }

    public static boolean openYoutube(Activity _activity, Uri _uri) { // Returns true if _uri is a YouTube link, false otherwise.
        boolean ret = false;
        try {
            String youtubeId = getYoutubeVideoId(_uri);
            if (youtubeId != null) {
                ret = true;
                // The native player is used only when the in-app player is available and the
                // YouTube app is installed; otherwise the link opens as a web page. ret is already
                // true, so it is returned even if the launch throws.
                if (YouTubeActivity.isPlayerAvailable() && PackageUtils.isInstalled(PfCommon.getContext(), "com.google.android.youtube")) {
                    Intents.startYouTubePlayer(_activity, youtubeId, _uri.toString());
                } else {
                    Intents.openWebPage(_activity, _uri.toString(), 2);
                }
            }
        } catch (Exception e) {
            Log.e("VideoUtils", "", e);
        }
        return ret;
    }

    public static boolean isYoukuUrl(@Nullable Uri _uri) {
        try {
            if (_uri != null) {
                // Matches any host ending in youku.com. A hostless Uri lands in the catch and
                // gives false.
                String host = Objects.requireNonNull(_uri.getHost()).toLowerCase(Locale.US);
                if (host.endsWith("youku.com")) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("VideoUtils", "", e);
        }
        return false;
    }

    public static boolean isMp4Url(Uri _uri) {
        if (_uri == null)
            return false;

        // Tests only the suffix of the final path segment, case-sensitively, so query strings are
        // ignored and ".MP4" does not match.
        String lastPathSegment = _uri.getLastPathSegment();
        return lastPathSegment != null && !TextUtils.isEmpty(lastPathSegment) && lastPathSegment.endsWith(".mp4");
    }

    public static boolean isM3u8Url(Uri _uri) {
        if (_uri == null)
            return false;

        String lastPathSegment = _uri.getLastPathSegment();
        return lastPathSegment != null && !TextUtils.isEmpty(lastPathSegment) && lastPathSegment.endsWith(".m3u8");
    }

    public static boolean isVideoUrl(Uri _uri) {
        return isMp4Url(_uri) || isM3u8Url(_uri);
    }

    public static boolean isPlayableVideoUrl(Uri _uri) {
        // A content Uri is mapped to a file path when possible, so a provider Uri for a local .mp4
        // is still recognised by its extension.
        if (_uri != null && "content".equals(_uri.getScheme())) {
            @Nullable
            String filePath = ContentPathUtils.getPath(PfCommon.getContext(), _uri);
            if (filePath != null)
                _uri = Uri.fromFile(new File(filePath));
        }
        return isYoutubeUrl(_uri) || isYoukuUrl(_uri) || isMp4Url(_uri) || isM3u8Url(_uri);
    }

    public static boolean isLivePost(Post p) {
        // A live post needs postType LIVE, in any case, and a non-empty live status other than
        // Pending. Any null along the chain gives false.
        return (p != null
                && !TextUtils.isEmpty(p.postType)
                && "LIVE".equalsIgnoreCase(p.postType)
                && p.tags != null
                && p.tags.liveTag != null
                && !TextUtils.isEmpty(p.tags.liveTag.status)
                && !"Pending".equalsIgnoreCase(p.tags.liveTag.status));
    }

    public static VideoPlayCtrl.Orientation getOrientation(int w, int h) {
        // A square frame (w == h) counts as portrait.
        return w > h ? VideoPlayCtrl.Orientation.LANDSCAPE : VideoPlayCtrl.Orientation.PORTRAIT;
    }

    public static boolean isVideoDurationValid(Activity activity, String videoPath, Uri sourceUri) {
        // A file Uri is handled as a plain path. sourceUri is cleared so that the MediaStore and
        // MediaPlayer branch is skipped.
        if (sourceUri != null && "file".equals(sourceUri.getScheme())) {
            videoPath = sourceUri.getPath();
            sourceUri = null;
        }

        long duration = 0;

        if (sourceUri != null) {
            String[] proj = {android.provider.MediaStore.Video.VideoColumns.DURATION};
            Cursor cursor = activity.getContentResolver().query(sourceUri, proj, null, null, null);
            if (cursor != null) {
                // An empty cursor gives no MediaStore duration, as a zero one does.
                duration = cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndex(android.provider.MediaStore.Video.VideoColumns.DURATION)) : 0;
                // A zero or missing MediaStore duration falls back to asking MediaPlayer. If that
                // fails, the duration stays 0 and is reported as too short.
                if (duration == 0) {
                    try {
                        MediaPlayer mp = MediaPlayer.create(activity, sourceUri);
                        duration = mp.getDuration();
                        mp.release();
                    } catch (Exception ex) {
                        Log.d("VideoUtils", "Fail to get duration by MediaPlayer");
                    }
                }
                // Converting from milliseconds truncates, e.g. 2999 ms becomes 2 s and is rejected
                // as too short.
                duration = TimeUnit.MILLISECONDS.toSeconds(duration);
            }
        } else {
            // Path-based videos skip the MediaStore query and use the same millisecond-to-second
            // truncation.
            duration = TimeUnit.MILLISECONDS.toSeconds(MediaUtils.getVideoDuration(activity, videoPath));
        }

        // The accepted range is 3 to 180 seconds inclusive, e.g. 180 s passes and 181 s is too
        // long. Either rejection shows an OK-only dialog and returns false.
        if (duration < 3) {
            final Activity parentActivity = activity;
            new AlertDialog.Builder(parentActivity)
                    .hideTitle()
                    .setPositiveButton(R.string.bc_dialog_button_ok, null)
                    .setMessage(R.string.bc_write_post_message_video_too_short)
                    .show();
        } else if (duration > 180) {
            final Activity parentActivity = activity;
            new AlertDialog.Builder(parentActivity)
                    .hideTitle()
                    .setPositiveButton(R.string.bc_dialog_button_ok, null)
                    .setMessage(R.string.bc_write_post_message_video_too_long)
                    .show();
        } else {
            return true;
        }
        return false;
    }

    public static String getFilePath(Context context, Uri uri) {
        String result = "";
        try {
            // A file Uri gives its absolute path without checking that the file exists.
            if (uri.getScheme() != null && uri.getScheme().equals("file")) {
                result = new File(uri.getPath()).getAbsolutePath();
            } else if (uri.getScheme() == null) {
                File f = new File(uri.getPath());
                if (f.exists()) {
                    result = f.getAbsolutePath();
                }
                return result;
            } else {
                // Other schemes read the MediaStore DATA column. A missing row or column, or any
                // exception, leaves the result as "".
                String[] projection = {MediaStore.Video.Media.DATA};
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    if (column_index != -1)
                        result = cursor.getString(column_index);
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static Bitmap getVideoThumbnail(@NonNull Context context, @NonNull Uri videoUri) {
        // Under scoped storage, file Uris become content Uris before the thumbnail is made.
        // Otherwise a file path is needed, and an unknown scheme leaves it empty.
        if (StorageSupport.isScopedStorage()) {
            if ("file".equals(videoUri.getScheme())) {
                videoUri = UriUtils.toContentUri(videoUri);
            }
            return ImageUtils.createVideoThumbnail(context, videoUri);
        } else { // legacy way
            String filePath = "";
            if ("content".equals(videoUri.getScheme())) {
                filePath = getFilePath(context, videoUri);
            } else if ("file".equals(videoUri.getScheme())) {
                filePath = new File(videoUri.getPath()).getAbsolutePath();
            }
            return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        }
    }

    public static boolean isMp4File(Context context, String sourcePath) {
        if (sourcePath != null) {
            final String EXTERNAL_VIDEO_MEDIA = "/external/video/media";
            if (sourcePath.startsWith(EXTERNAL_VIDEO_MEDIA)) {
                sourcePath = "content://media/" + sourcePath;
            }
            // A resolved file path replaces the input because the query below matches on the DATA
            // column.
            String filePath = VideoUtils.getFilePath(context, Uri.parse(sourcePath));
            if (!TextUtils.isEmpty(filePath))
                sourcePath = filePath;
            Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Video.Media.MIME_TYPE};
            String selection  = MediaStore.Video.Media.DATA + "=?";
            String[] selectionArgs = new String[]{sourcePath};
            Cursor cursor = context.getContentResolver().query(videoUri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                // Only a single matching row is used. Zero or several rows give false, as does any
                // MIME type other than exactly video/mp4.
                if (cursor.getCount() == 1) {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                    if (index == -1) {
                        cursor.close();
                        return false;
                    }
                    String mimeType = cursor.getString(index);
                    if (mimeType.equals("video/mp4")) {
                        cursor.close();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
