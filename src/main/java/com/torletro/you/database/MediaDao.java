/*
 * Stores media rows of the Media table as MediaItem objects, keyed by MediaId and grouped by
 * AlbumId. saveMedia writes the whole item, including the local file paths of its original and
 * preview, and getAlbumMedia lists one album's items through the shared column projection.
 */
package com.torletro.you.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.you.AppDataManager;

import java.util.ArrayList;
import java.util.List;

public class MediaDao extends BaseDao<MediaItem> {
    private static final String[] COLUMNS = {"MediaId", "AlbumId", "MediaType", "Original", "OriginalPath", "Preview",
            "PreviewPath"};

    @Override
    protected String getLogTag() {
        return "MediaDao";
    }

    @Override
    protected String getTableName() {
        return "Media";
    }

    @Override
    protected String[] getColumns() {
        return COLUMNS;
    }

    @Override
    protected MediaItem fromCursor(Cursor cursor) {
        return new MediaItem(cursor);
    }

    public MediaItem getMedia(long mediaId) {
        return findFirst("MediaId=?", new String[]{String.valueOf(mediaId)}, null);
    }

    public List<MediaItem> getAlbumMedia(String albumId) {
        List<MediaItem> items = new ArrayList<>();
        // Items are ordered by MediaId ascending and capped by queryLimit, so an album larger than
        // the limit keeps only its lowest ids.
        Cursor cursor = readDb.query(getTableName(), COLUMNS, "AlbumId=?", new String[]{albumId}, null, null,
                "MediaId", AppDataManager.queryLimit);
        try {
            while (cursor.moveToNext()) {
                items.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public void deleteMedia(long mediaId) {
        writeDb.delete(getTableName(), "MediaId=?", new String[]{String.valueOf(mediaId)});
    }

    public void saveMedia(MediaItem item) {
        // Every column comes from the item, so a path left null on the item is stored as null over
        // an existing row's value.
        writeDb.insertWithOnConflict(getTableName(), null, item.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }
}
