/*
 * Stores beauty film metadata in one table, one row per category id (Cid) and list index (Findex),
 * each holding the film's JSON text. Writers go through the writable database, readers through the
 * shared query helper, which parses each row back into a BeautyFilmMetadata in index order.
 */
package com.pf.youcamnail.networkmanager.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

/**
 * Films of each beauty tip category by their list index, kept in FilmMetadataCache.
 */
public class BeautyFilmCache {
    private static final String TAG = "BeautyFilmCache";

    /**
     * Deletes every row of the category, whatever its index.
     */
    public void clear(long categoryId) {
        NetworkDatabaseManager.getWritableDatabase().delete(NetworkDatabaseColumns.FilmMetadataColumns.TABLE_NAME,
                "Cid=?", new String[]{String.valueOf(categoryId)});
    }

    /**
     * In list order; empty when the category has none.
     */
    public Collection<BeautyFilmMetadata> getFilms(long categoryId) {
        return query("Cid=?", new String[]{String.valueOf(categoryId)});
    }

    public BeautyFilmMetadata getFilm(int index, long categoryId) {
        // Null when the category has nothing at that index; if several rows share the pair, the
        // first one returned is used.
        Collection<BeautyFilmMetadata> films = query("Cid=? and Findex=?", new String[]{String.valueOf(categoryId), String.valueOf(index)});
        return films.isEmpty() ? null : films.iterator().next();
    }

    /**
     * Replaces what the category had at that index.
     */
    public void putFilm(int index, long categoryId, BeautyFilmMetadata film) {
        // Deleting before inserting keeps a single row for the category and index when this method
        // is the only writer.
        String[] args = {String.valueOf(categoryId), String.valueOf(index)};
        NetworkDatabaseManager.getWritableDatabase().delete(NetworkDatabaseColumns.FilmMetadataColumns.TABLE_NAME, "Cid=? and Findex=?", args);
        ContentValues values = new ContentValues();
        values.put("Cid", categoryId);
        values.put("Findex", index);
        values.put("JsonString", film.json.toString());
        NetworkDatabaseManager.getWritableDatabase().insert(NetworkDatabaseColumns.FilmMetadataColumns.TABLE_NAME, null, values);
    }

    /**
     * Rows come sorted by Findex ascending. If a row's JSON cannot be parsed, reading stops there,
     * the error is logged, and the films parsed so far are returned.
     */
    private Collection<BeautyFilmMetadata> query(String selection, String[] args) {
        Collection<BeautyFilmMetadata> films = new ArrayList<>();
        Cursor cursor = NetworkDatabaseManager.getReadableDatabase().query(NetworkDatabaseColumns.FilmMetadataColumns.TABLE_NAME,
                new String[]{"JsonString"}, selection, args, null, null, "Findex ASC");
        try {
            while (cursor.moveToNext()) {
                films.add(new BeautyFilmMetadata(new JSONObject(cursor.getString(0))));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        } finally {
            cursor.close();
        }
        return films;
    }
}
