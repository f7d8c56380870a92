/*
 * Opens the SQLite database that stores one row per downloaded byte range, with the range start,
 * its length, the bytes copied so far, and the target and URL. Any schema version change, up or
 * down, drops the table and recreates it, which discards all saved parts.
 */
package com.pf.common.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDbHelper extends SQLiteOpenHelper {
    public DownloadDbHelper(Context _context) {
        super(_context , "multiPartDownloader.db" , null , 1);
    }

    public void onCreate(SQLiteDatabase _db) {
        _db.execSQL("create table downloadPart(_id integer primary key autoincrement,startByte integer,partLength integer,copiedBytes integer,downloadTarget text, downloadUrl text)");
    }

    public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
        _db.execSQL("DROP TABLE IF EXISTS downloadPart");
        this.onCreate(_db);
    }

    /**
     * Overriding downgrade replaces SQLiteOpenHelper's default, which throws when the version goes
     * down.
     */
    public void onDowngrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
        _db.execSQL("DROP TABLE IF EXISTS downloadPart");
        this.onCreate(_db);
    }
}
