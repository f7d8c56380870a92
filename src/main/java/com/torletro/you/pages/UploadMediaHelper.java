/*
 * start() runs upload() on its own thread, which calls FriendApi.uploadMedia three times in order
 * with get() and stops at the first failed step. Each step's outcome is written to resultType and
 * then posted to the listener through report(), so listener code reads the outcome with
 * getResultType(). The mediaId from step 1 feeds steps 2 and 3, and the media object from step 3
 * backs getOriginalUrl and getMediaItem.
 */
package com.torletro.you.pages;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.torletro.you.database.MediaItem;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.pages.photoimport.ImageItem;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads a photo or video into an album in three steps: a media slot, a small copy (at most 256
 * pixels; a video's first frame), then the original. The listener hears of each step on the main thread; a failed step ends the
 * upload.
 */
public class UploadMediaHelper {

    public interface UploadListener {
        void onStep1Finished(UploadMediaHelper helper);

        void onStep2Finished(UploadMediaHelper helper);

        void onFinished(UploadMediaHelper helper);

        void onProgress(UploadMediaHelper helper);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String albumId;
    private final ImageItem item;
    /**
     * Read on the main thread when a report runs; a report that finds no listener is dropped.
     */
    private UploadListener listener;
    /**
     * Written on the upload thread and read on the main thread, hence volatile, like mediaId and
     * media.
     */
    private volatile UploadUtils.UploadResultType resultType;
    private volatile String mediaId;
    private volatile JSONObject media;

    public UploadMediaHelper(String albumId, ImageItem item) {
        this.albumId = albumId;
        this.item = item;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public UploadUtils.UploadResultType getResultType() {
        return resultType;
    }

    /**
     * The URL the server gives the uploaded original.
     */
    public String getOriginalUrl() {
        // Null until step 3 succeeds. After that, an absent "original" field gives an empty
        // string.
        return media != null ? media.optString("original") : null;
    }

    /**
     * The uploaded item, once the original is up.
     */
    public MediaItem getMediaItem() {
        return media != null ? MediaItem.fromJson(media) : null;
    }

    private boolean isVideo() {
        // Chosen by extension, case-insensitively: "clip.MOV" is a video, while any other name,
        // including "clip.avi", is handled as a photo.
        return item.getPath().matches("(?i).*\\.(mp4|3gp|mkv|webm|mov)$");
    }

    public void start() {
        // Each call starts a separate thread that runs the whole upload again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "U upload").start();
    }

    private void report(final int step) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // In every report, onProgress comes before the step's own callback. Step 3 reports
                // through onFinished whether it succeeded or failed.
                listener.onProgress(UploadMediaHelper.this);
                if (step == 1) {
                    listener.onStep1Finished(UploadMediaHelper.this);
                } else if (step == 2) {
                    listener.onStep2Finished(UploadMediaHelper.this);
                } else {
                    listener.onFinished(UploadMediaHelper.this);
                }
            }
        });
    }

    private JSONObject step(String step, Map<String, String> fields) throws Exception {
        // No session is passed, so nothing can cancel the call. The cast holds because okParser
        // returns the answer itself.
        return (JSONObject) FriendApi.uploadMedia(null, step, fields).get();
    }

    private void upload() {
        Map<String, String> fields = new HashMap<>();
        try {
            fields.put("albumId", albumId);
            // When no file name is set, the last segment of the path is sent.
            fields.put("fileName", item.getFileName() != null ? item.getFileName() : new File(item.getPath()).getName());
            fields.put("mediaType", isVideo() ? "Video" : "Photo");
            // A missing mediaId throws here and counts as a step 1 failure, the same as a failed
            // request.
            mediaId = step("create", fields).getString("mediaId");
            resultType = UploadUtils.UploadResultType.STEP_1_SUCCESS;
        } catch (Exception e) {
            resultType = UploadUtils.UploadResultType.STEP_1_FAIL;
        }
        report(1);
        if (resultType == UploadUtils.UploadResultType.STEP_1_FAIL) {
            return;
        }
        try {
            // The step 1 fields are dropped, so steps 2 and 3 send only mediaId and data.
            fields.clear();
            fields.put("mediaId", mediaId);
            fields.put("data", Base64.encodeToString(smallCopy(), Base64.NO_WRAP));
            step("small", fields);
            resultType = UploadUtils.UploadResultType.STEP_2_SMALL_SUCCESS;
        } catch (Exception e) {
            resultType = UploadUtils.UploadResultType.STEP_2_SMALL_FAIL;
        }
        report(2);
        if (resultType == UploadUtils.UploadResultType.STEP_2_SMALL_FAIL) {
            return;
        }
        try {
            // The whole file is read and Base64-encoded in memory, which makes it about a third
            // larger than the file. That is why OutOfMemoryError is caught too and reported as a
            // step 3 failure.
            fields.put("data", Base64.encodeToString(Files.readAllBytes(new File(item.getPath()).toPath()), Base64.NO_WRAP));
            media = step("original", fields).getJSONObject("media");
            resultType = UploadUtils.UploadResultType.STEP_3_SUCCESS;
        } catch (Exception | OutOfMemoryError e) {
            resultType = UploadUtils.UploadResultType.STEP_3_FAIL;
        }
        report(3);
    }

    private byte[] smallCopy() throws IOException {
        if (isVideo()) {
            // The thumbnail can be null for an unreadable video, and compress turns that into an
            // IOException.
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
            return compress(frame);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getPath(), options);
        // The first decode reads only the size, and the sample factor brings the longest side near
        // 256. For 4000 x 3000 the factor is 4000 / 256 = 15, which the decoder rounds down to the
        // power of two 8, giving 500 x 375.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        return compress(BitmapFactory.decodeFile(item.getPath(), options));
    }

    private byte[] compress(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("not an image: " + item.getPath());
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > 256) {
            // Scales so the longest side is 256, keeping the ratio through integer division: 500 x
            // 375 becomes 256 x 192. Math.max keeps each side at least 1 pixel, since 1000 x 2
            // would otherwise get a height of 0.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 256 / longest),
                    Math.max(1, bitmap.getHeight() * 256 / longest), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Saved as JPEG at quality 85, whatever the source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
