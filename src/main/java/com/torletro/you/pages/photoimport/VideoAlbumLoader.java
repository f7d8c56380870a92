/*
 * Runs every lookup through one query helper, which reads the media store's external video table
 * newest-modified first and turns each row into a VideoItem. Album loading folds those rows by
 * bucket: the first row of a bucket, its newest video, becomes the album item, and each later row
 * in that bucket raises its count. Single-album and single-video lookups reuse the helper with a
 * bucket or file-path filter.
 */
package com.torletro.you.pages.photoimport;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's videos from the media store, newest first, by album (bucket).
 */
public class VideoAlbumLoader {
    /**
     * Query reads these by index (0 id, 1 file name, 2 path, 3 bucket id, 4 bucket name, 5
     * duration), so reordering this array means changing those indexes.
     */
    private static final String[] PROJECTION = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DURATION};
    private static final String ORDER = MediaStore.Video.Media.DATE_MODIFIED + " DESC";

    private final ContentResolver resolver;

    public VideoAlbumLoader(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * albumNames swaps the file name for the bucket name (column 4) so album items carry the
     * album's label; a null cursor gives an empty list, not null.
     */
    private List<VideoItem> query(Uri uri, String selection, String[] args, boolean albumNames) {
        List<VideoItem> videos = new ArrayList<>();
        Cursor cursor = resolver.query(uri, PROJECTION, selection, args, ORDER);
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                videos.add(new VideoItem(cursor.getLong(0), cursor.getString(albumNames ? 4 : 1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(5)));
            }
        } finally {
            cursor.close();
        }
        return videos;
    }

    /**
     * One item per album: its newest video, named after the album and counting its videos.
     */
    public void loadAlbums(List<VideoItem> albums) {
        // Insertion order is kept, so albums follow their newest video; rows A1, B1, A2 give album
        // A (cover A1, count 2), then B (count 1).
        Map<String, VideoItem> byAlbum = new LinkedHashMap<>();
        for (VideoItem video : query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, true)) {
            VideoItem album = byAlbum.get(video.getAlbumPath());
            if (album == null) {
                byAlbum.put(video.getAlbumPath(), video);
            } else {
                album.setCount(album.getCount() + 1);
            }
        }
        albums.addAll(byAlbum.values());
    }

    public void queryVideos(String albumPath, List<VideoItem> videos) {
        videos.addAll(query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.BUCKET_ID + "=?",
                new String[]{albumPath}, false));
    }

    /**
     * The video a URI names: a media store item, or a file; null when the store has none.
     */
    public VideoItem queryVideo(Uri uri) {
        // Content URIs are queried as they are; other schemes match their path against the file
        // column, and of several matches the newest is returned.
        List<VideoItem> videos = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                ? query(uri, null, null, false)
                : query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?",
                        new String[]{uri.getPath()}, false);
        return videos.isEmpty() ? null : videos.get(0);
    }

    public Bitmap getThumbnail(long videoId) {
        return MediaStore.Video.Thumbnails.getThumbnail(resolver, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }
}
