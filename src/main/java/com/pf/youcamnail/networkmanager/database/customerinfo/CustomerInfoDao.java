/*
 * Caches brand entities as JSON text in the CustomerInfoCache table, with a customer id column
 * used for lookups and deletes. Reads go through the readable database and writes through the
 * writable one, both taken from NetworkDatabaseManager when the DAO is built. Each stored row is
 * turned back into a BrandEntity by parsing its JsonString column. insert first calls
 * findByCustomerId and skips the write when a row for that id already exists.
 */
package com.pf.youcamnail.networkmanager.database.customerinfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pf.common.utility.Log;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.networkmanager.database.DatabaseColumns;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomerInfoDao {

    private static final String TAG = "CustomerInfoDao";
    private static final String TABLE_NAME = "CustomerInfoCache";

    private final SQLiteDatabase readDatabase;
    private final SQLiteDatabase writeDatabase;

    public CustomerInfoDao() {
        readDatabase = NetworkDatabaseManager.getReadableDatabase();
        writeDatabase = NetworkDatabaseManager.getWritableDatabase();
    }

    /**
     * Returns an empty list when the query fails, finds no rows or lacks a JsonString column. If
     * parsing fails on a later row, the exception is caught and the rows already parsed are
     * returned, so the list can be shorter than the table.
     */
    public List<BrandEntity> loadAll() {
        List<BrandEntity> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = readDatabase.query(TABLE_NAME, DatabaseColumns.CustomerInfoColumns.getColumns(), null, new String[] {}, null, null, null, null);
            if (cursor == null) {
                Log.e(TAG, "Failed to query: cursor is null");
                return result;
            } else if (!cursor.moveToFirst()) {
                Log.debug(TAG, "Failure of cursor.moveToFirst().");
                return result;
            }

            final int JsonStringIndex = cursor.getColumnIndex("JsonString");
            if (JsonStringIndex < 0) {
                Log.e(TAG, "cursor.getColumnIndex() returned negative number");
                return result;
            }

            // getCount fixes the loop bound; the cursor already sits on the first row after the
            // check above, so this moveToFirst only keeps it there.
            int size = cursor.getCount();
            // move back to the head
            cursor.moveToFirst();
            for (int i = 0; i < size; i++) {
                String jsonString = cursor.getString(JsonStringIndex);
                BrandEntity branInfo = new BrandEntity(new JSONObject(jsonString));
                result.add(branInfo);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Passes NetworkDatabaseManager.VERSION_STRING as the query's limit argument and reads only
     * the first matching row; null means no row, a missing column, a query error or unparseable
     * JSON.
     */
    public BrandEntity findByCustomerId(String custmoerId) {
        Cursor cursor = null;
        try {
            cursor = readDatabase.query(TABLE_NAME, DatabaseColumns.CustomerInfoColumns.getColumns(),
                                        "customerId=?", new String[] { custmoerId }, null, null, null, NetworkDatabaseManager.VERSION_STRING);
            if (cursor == null) {
                Log.e(TAG, "Failed to query: cursor is null");
                return null;
            } else if (!cursor.moveToFirst()) {
                Log.debug(TAG, "Failure of cursor.moveToFirst().");
                return null;
            }

            final int JsonStringIndex = cursor.getColumnIndex("JsonString");
            if (JsonStringIndex < 0) {
                Log.e(TAG, "cursor.getColumnIndex() returned negative number");
                return null;
            }

            String jsonString = cursor.getString(JsonStringIndex);
            return new BrandEntity(new JSONObject(jsonString));
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A non-null result does not mean entity was stored: when a row for customerId already exists,
     * that existing entity is returned and the new one is dropped. Null means
     * SQLiteDatabase.insert returned -1 or threw.
     */
    public BrandEntity insert(String customerId, BrandEntity entity) {
        BrandEntity existEntity = findByCustomerId(customerId);
        if (existEntity != null) {
            LogFormatter.logError(TAG, "[insert] ", "Failed to insert: ", entity.getName(), " because already exist: ", existEntity);
            return existEntity;
        }
        final ContentValues values = entity.toContentValues(customerId);
        try {
            long id = writeDatabase.insert(TABLE_NAME, null, values);
            if (id < 0) {
                LogFormatter.logError(TAG, "[insert] ", "db.insert id: ", id);
                return null;
            }
            return entity;
        } catch (Exception e) {
            LogFormatter.logError(TAG, "[insert] ", "db.insert exception: ", e.getMessage());
            return null;
        }
    }

    /**
     * Returns true whenever delete does not throw, including when no row matched customerId.
     */
    public boolean deleteByCustomerId(String customerId) {
        String sql = "customerId=?";
        String[] whereArgs = new String[] { customerId };
        try {
            writeDatabase.delete(TABLE_NAME, sql, whereArgs);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "db.delete exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Unlike deleteByCustomerId, exceptions from delete are not caught here and reach the caller.
     */
    public boolean deleteAll() {
        writeDatabase.delete(TABLE_NAME, null, null);
        return true;
    }

}
