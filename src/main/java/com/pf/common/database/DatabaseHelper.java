package com.pf.common.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Upkeep of the app's database (the one {@link CacheDatabase} keeps): dropping a module's tables,
 * emptying the cache.
 */
public final class DatabaseHelper {
    private static final DatabaseHelper instance = new DatabaseHelper();

    private DatabaseHelper() {
    }

    public static DatabaseHelper getInstance() {
        return instance;
    }

    /**
     * Drops every table whose name starts with the prefix.
     */
    public void dropTables(String prefix) {
        SQLiteDatabase db = CacheDatabase.getInstance().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND substr(name, 1, ?) = ?",
                new String[]{String.valueOf(prefix.length()), prefix})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS \"" + table.replace("\"", "\"\"") + "\"");
        }
    }

    public void clearCache() {
        CacheDatabase.getInstance().clear();
    }
}
