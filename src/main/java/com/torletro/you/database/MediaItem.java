/*
 * Holds one media row: its id, album, type, and two Source pairs of URL and local path. It
 * converts between three forms. The constructor from server values sets URLs only, the cursor
 * constructor and toContentValues carry the local paths too, and the JSON form holds URLs only, so
 * a JSON round trip drops the paths. The item's fields are final, but each Source's fields are
 * public, so a local path can be filled in after the file arrives and then saved.
 */
package com.torletro.you.database;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A photo or video sent in a chat: the original and its preview, each with its URL and, once it
 * is on this device, its local file.
 */
public class MediaItem implements BaseObj {

    /**
     * The item keeps a final reference to each Source, but its url and localPath can still be
     * changed.
     */
    public static class Source {
        public String url;
        public String localPath;

        Source(String url, String localPath) {
            this.url = url;
            this.localPath = localPath;
        }
    }

    private final long mediaId;
    private final String albumId;
    private final String mediaType;
    private final Source original;
    private final Source preview;

    public MediaItem(long mediaId, String albumId, String mediaType, String originalUrl, String previewUrl) {
        this.mediaId = mediaId;
        this.albumId = albumId;
        this.mediaType = mediaType;
        // A new item has no local files yet; both paths stay null until set on the Source.
        this.original = new Source(originalUrl, null);
        this.preview = new Source(previewUrl, null);
    }

    public MediaItem(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so the query
        // must project all seven columns of MediaDao.COLUMNS.
        mediaId = cursor.getLong(cursor.getColumnIndexOrThrow("MediaId"));
        albumId = cursor.getString(cursor.getColumnIndexOrThrow("AlbumId"));
        mediaType = cursor.getString(cursor.getColumnIndexOrThrow("MediaType"));
        original = new Source(cursor.getString(cursor.getColumnIndexOrThrow("Original")),
                cursor.getString(cursor.getColumnIndexOrThrow("OriginalPath")));
        preview = new Source(cursor.getString(cursor.getColumnIndexOrThrow("Preview")),
                cursor.getString(cursor.getColumnIndexOrThrow("PreviewPath")));
    }

    /**
     * Reads the attributes of a media element (or its JSON form): "original" and "thumbnail".
     */
    public static MediaItem fromJson(JSONObject json) {
        // Missing keys fall back: optLong gives 0, optString gives "", and the type defaults to
        // "Photo"; e.g. {"mediaId":5,"original":"a"} yields id 5, album "", type "Photo", preview
        // URL "".
        return new MediaItem(json.optLong("mediaId"), json.optString("albumId"), json.optString("mediaType", "Photo"),
                json.optString("original"), json.optString("thumbnail"));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // The preview URL goes under "thumbnail" to match fromJson; JSONObject.put with a null
            // value leaves that key out, and local paths are never written.
            json.put("mediaId", mediaId).put("albumId", albumId).put("mediaType", mediaType)
                    .put("original", original.url).put("thumbnail", preview.url);
        } catch (JSONException e) {
            // values are plain
        }
        return json;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public boolean isVideo() {
        // Only the exact, case-sensitive "Video" counts; "Photo" and any other type are not
        // videos.
        return "Video".equals(mediaType);
    }

    public Source getOriginal() {
        return original;
    }

    public Source getPreview() {
        return preview;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("MediaId", mediaId);
        values.put("AlbumId", albumId);
        values.put("MediaType", mediaType);
        values.put("Original", original.url);
        values.put("OriginalPath", original.localPath);
        values.put("Preview", preview.url);
        values.put("PreviewPath", preview.localPath);
        return values;
    }
}
