/*
 * A single SQLiteOpenHelper over cache.db holds one table keyed by id. getCache reads a row into a
 * Cache. save inserts or replaces a row by id, and putCache stores data with no type. A schema
 * version change wipes every entry.
 */
package com.pf.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pf.common.PfCommon;
import com.torletro.beautycircle.model.Cache;

import java.util.Date;

/**
 * Key/value cache of text (server responses, parsed lists) in a SQLite table, each entry with
 * its type and the time it was stored.
 */
public final class CacheDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "cache";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built helper.
     */
    private static volatile CacheDatabase instance;

    private CacheDatabase(Context context) {
        super(context, "cache.db", null, 1);
    }

    public static CacheDatabase getInstance() {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    // Built on the PfCommon context, so that context must be set before the first
                    // call.
                    instance = new CacheDatabase(PfCommon.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id primary key is what lets save's CONFLICT_REPLACE overwrite an existing entry
        // instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, type TEXT, data TEXT, lastModified INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all cached rows instead of migrating them; callers simply see
        // misses.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The entry stored under the id, or null.
     */
    public Cache getCache(String id) {
        // The try-with-resources closes the cursor on every path. The column indexes below follow
        // this projection's order.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"type", "data", "lastModified"},
                "id = ?", new String[]{id}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Cache cache = new Cache();
            cache.id = id;
            cache.type = cursor.getString(0);
            cache.data = cursor.getString(1);
            cache.lastModified = new Date(cursor.getLong(2));
            return cache;
        }
    }

    public Cache load(String id) {
        return getCache(id);
    }

    /**
     * Stores the entry, replacing one with the same id; a missing time is now.
     */
    public void save(Cache cache) {
        ContentValues values = new ContentValues();
        values.put("id", cache.id);
        values.put("type", cache.type);
        values.put("data", cache.data);
        // Stored as epoch milliseconds, which getCache turns back into a Date.
        values.put("lastModified", cache.lastModified != null ? cache.lastModified.getTime() : System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Leaves the type null, so the row's type column is NULL.
     */
    public void putCache(String id, String data) {
        Cache cache = new Cache();
        cache.id = id;
        cache.data = data;
        save(cache);
    }

    public void removeCache(String id) {
        // Deleting an id that has no row leaves the table unchanged.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
