/*
 * Reads, inserts and deletes rows of the downloadPart table, mapping each row to and from a
 * DownloadPart. One process-wide instance is handed out, and it has no database until a helper is
 * injected through setDbHelper. Query and insert failures are logged and swallowed, so callers get
 * an empty or partial list, or no new row, instead of an exception. Delete lets exceptions through
 * and returns the affected row count.
 */
package com.pf.common.downloader.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.List;

public final class DownloadPartDao {
    /**
     * Guards lazy creation of instance.
     */
    private static final Object lock = new Object();
    private static DownloadPartDao instance = null;
    /**
     * Must be set through setDbHelper before query, insert or delete;
     * DownloadPartStore.getInstance does this.
     */
    private volatile SQLiteOpenHelper dbHelper;

    private DownloadPartDao() {
    }

    public static DownloadPartDao getInstance() {
        synchronized(lock) {
            if(instance == null) {
                instance = new DownloadPartDao();
            }

            return instance;
        }
    }

    /**
     * Columns are found by name, so their order in the table does not matter. All numeric columns
     * are read as int.
     */
    public static DownloadPart fromCursor(Cursor _cursor) {
        int startByte = _cursor.getInt(_cursor.getColumnIndex("startByte"));
        int partLength = _cursor.getInt(_cursor.getColumnIndex("partLength"));
        int copiedBytes = _cursor.getInt(_cursor.getColumnIndex("copiedBytes"));
        String downloadUrl = _cursor.getString(_cursor.getColumnIndex("downloadUrl"));
        String downloadTarget = _cursor.getString(_cursor.getColumnIndex("downloadTarget"));
        return new DownloadPart(startByte, partLength, copiedBytes, downloadUrl, downloadTarget);
    }

    /**
     * These keys must match the column names created by DownloadDbHelper and read by fromCursor.
     */
    public static ContentValues toContentValues(DownloadPart _part) {
        ContentValues values = new ContentValues();
        values.put("downloadUrl", _part.getDownloadUrl());
        values.put("downloadTarget", _part.getDownloadTarget());
        values.put("startByte", Integer.valueOf(_part.getStartByte()));
        values.put("partLength", Integer.valueOf(_part.getPartLength()));
        values.put("copiedBytes", Integer.valueOf(_part.getCopiedBytes()));
        return values;
    }

    public void setDbHelper(SQLiteOpenHelper _dbHelper) {
        this.dbHelper = _dbHelper;
    }

    /**
     * A null _where returns every row, and _whereArgs are bound to the ? placeholders in order.
     */
    public List<DownloadPart> query(String _where , String ... _whereArgs) {
        ArrayList result = new ArrayList();
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();

        try {
            Cursor cursor = database.query("downloadPart" , (String[])null , _where , _whereArgs , (String)null , (String)null , (String)null);
            Throwable throwable = null;

            try {
                // moveToFirst is false for an empty result, which leaves the list empty.
                if(cursor != null && cursor.moveToFirst()) {
                    do {
                        DownloadPart part = fromCursor(cursor);
                        result.add(part);
                    } while(cursor.moveToNext());
                }
            } catch (Throwable t) {
                // Remembered so that a failure in close is attached as suppressed instead of
                // replacing the original error.
                throwable = t;
                throw t;
            } finally {
                if(cursor != null) {
                    if(throwable != null) {
                        try {
                            cursor.close();
                        } catch (Throwable tt) {
                            throwable.addSuppressed(tt);
                        }
                    } else {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            // Only Exceptions are caught here, so Errors rethrown above still propagate.
            Log.d("DownloadPartDao" , "queryAction failed! " + e);
        }

        return result;
    }

    public void insert(DownloadPart _part) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        // If toContentValues or insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the insert back.
        database.beginTransaction();

        try {
            ContentValues values = toContentValues(_part);
            database.insert("downloadPart" , (String)null , values);
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.d("DownloadPartDao" , "insert failed! " + ex);
        } finally {
            database.endTransaction();
        }

    }

    public int delete(String _where , String ... _whereArgs) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        // A null _where deletes all rows. Nothing is caught here, so failures reach the caller.
        int res = database.delete("downloadPart" , _where , _whereArgs);
        return res;
    }
}
