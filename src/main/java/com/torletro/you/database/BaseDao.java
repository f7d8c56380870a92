/*
 * Provides a generic data-access base that subclasses specialize by supplying a table name, column
 * list, log tag and a cursor-to-object mapper. The constructor takes both database handles from
 * AppDataManager once. insert turns an object into ContentValues and writes it; findFirst runs a
 * limited query and maps only the first row. Failures in either are logged rather than thrown.
 */
package com.torletro.you.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torletro.you.AppLogger;
import com.torletro.you.AppDataManager;
import com.torletro.you.utility.ULogUtility;

public abstract class BaseDao<T extends BaseObj> {

    protected SQLiteDatabase readDb;
    protected SQLiteDatabase writeDb;

    /**
     * Handles are captured when the DAO is created, so they reflect whatever AppDataManager
     * returns at that moment.
     */
    public BaseDao() {
        this.readDb = AppDataManager.getReadDatabase();
        this.writeDb = AppDataManager.getWriteDatabase();
    }

    public void insert(T obj) {
        ContentValues values = obj.toContentValues();
        try {
            // The message is built only at verbose level, which skips the cost of
            // values.toString() otherwise.
            if (AppLogger.getLogLevel() <= Log.VERBOSE) {
                AppLogger.debug(getLogTag(), "[insert] ", "db.insert to ", getTableName(), ": ", values.toString());
            }
            long id = writeDb.insert(getTableName(), null, values);
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a negative id is
            // only logged and the caller is not told.
            if (id < 0) {
                AppLogger.warn(getLogTag(), "[insert] ", "db.insert id: ", id);
            }
        } catch (Exception e) {
            ULogUtility.logException(getLogTag(), "[insert] ", e);
        }
    }

    protected abstract String getLogTag();
    protected abstract String getTableName();
    protected abstract String[] getColumns();
    protected abstract T fromCursor(Cursor cursor);

    /**
     * Returns null when there is no cursor, no matching row, or an exception;
     * AppDataManager.queryLimit caps how many rows are fetched.
     */
    protected T findFirst(String selection, String[] selectionArgs, String orderBy) {
        T result = null;
        Cursor cursor = null;
        try {
            long startTime = System.currentTimeMillis();
            cursor = readDb.query(
                    getTableName(),
                    getColumns(),
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy,
                    AppDataManager.queryLimit
            );
            if (cursor == null) {
                AppLogger.warn(getLogTag(), "[get(String, String[])] ", "Failed to query: cursor is null");
                return result;
            }
            if (AppLogger.getLogLevel() <= Log.VERBOSE) {
                long diffMillis = System.currentTimeMillis() - startTime;
                // For example, 1500 ms is logged as 1.5 seconds.
                double diffSeconds = (double) diffMillis / 1000;
                AppLogger.debug(getLogTag(), "[get(String, String[])] ", "Querying takes ", diffSeconds, " seconds.");
            }
            // moveToFirst is false for an empty result, so the method returns null.
            if (!cursor.moveToFirst()) {
                AppLogger.debug(getLogTag(), "[get(String, String[])] ", "Database has no records.");
                return result;
            }
            result = fromCursor(cursor);
        } catch (Exception e) {
            ULogUtility.logException(getLogTag(), "[get(String, String[])] ", e);
        } finally {
            // Runs on every path, including the early returns, so the cursor is always released.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

}
