/*
 * Stores SkuSeries items in the SkuCache table and reads them back by type, by GUID, by type plus
 * numeric id, or in full, each time rebuilding an item by passing its JsonString column to
 * Sku.loadTemplate. toContentValues maps an item and its JSON text to row columns for both insert
 * and update. insert guards against duplicates by calling findByTypeAndId before writing, while
 * update rewrites matching rows without that check. getSkuOrder derives each GUID's position from
 * ascending _id order, so the order in which rows were added decides that ranking.
 */
package com.pf.youcamnail.networkmanager.database.sku;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pf.common.utility.Log;
import com.pf.youcamnail.networkmanager.database.DatabaseColumns;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.template.Sku.SkuSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of SkuSeries rows in SkuCache. Each row keeps the whole item as JSON, plus the id, GUID,
 * type and date columns used for lookups.
 */
public class SkuDao {

    private static final String TAG = "SkuDAO";
    private static final String TABLE_NAME = "SkuCache";

    private final SQLiteDatabase readDatabase;
    private final SQLiteDatabase writeDatabase;

    public SkuDao() {
        readDatabase = NetworkDatabaseManager.getReadableDatabase();
        writeDatabase = NetworkDatabaseManager.getWritableDatabase();
    }

    /**
     * Returns null, not an empty collection, when no row has SkuType equal to typeName, and also
     * when the query fails; any exception while parsing one row discards the items already read
     * and yields null.
     */
    public Collection<SkuSeries> loadByType(String typeName, long expireTime) {
        Cursor cursor = null;
        try {
            cursor = readDatabase.query(TABLE_NAME, DatabaseColumns.SkuColumns.getColumns(), "SkuType=?", new String[] { typeName }, null, null, null, null);
            if (cursor == null) {
                Log.e(TAG, "Failed to query: cursor is null");
                return null;
            } else if (!cursor.moveToFirst()) {
                Log.debug(TAG, "Failure of cursor.moveToFirst().");
                return null;
            }
            Collection<SkuSeries> skuItems = new ArrayList<>();
            int size = cursor.getCount();
            // move back to the head
            cursor.moveToFirst();
            // Runs getCount passes, reading one row and advancing the cursor each time; a missing
            // JsonString column ends the whole call with null rather than skipping the row.
            for (int i = 0; i < size; i++) {
                int jsonStringIndex = cursor.getColumnIndex("JsonString");
                if (jsonStringIndex < 0) {
                    Log.e(TAG, "cursor.getColumnIndex() returned negative number");
                    return null;
                } else {
                    String jsonString = cursor.getString(jsonStringIndex);
                    SkuSeries info = Sku.loadTemplate(jsonString, SkuSeries.class);
                    skuItems.add(info);
                    cursor.moveToNext();
                }
            }
            return skuItems;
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
     * Matches on the SkuGuid column and parses only the first row returned, with
     * NetworkDatabaseManager.VERSION_STRING passed as the limit argument; null covers no match as
     * well as every failure.
     */
    public SkuSeries findByGuid(String guid) {
        Cursor cursor = null;
        try {
            cursor = readDatabase.query(TABLE_NAME, DatabaseColumns.SkuColumns.getColumns(), "SkuGuid=?", new String[] { guid }, null, null, null, NetworkDatabaseManager.VERSION_STRING);
            if (cursor == null) {
                Log.e(TAG, "Failed to query: cursor is null");
                return null;
            } else if (!cursor.moveToFirst()) {
                Log.debug(TAG, "Failure of cursor.moveToFirst().");
                return null;
            }

            int jsonStringIndex = cursor.getColumnIndex("JsonString");
            if (jsonStringIndex < 0) {
                Log.e(TAG, "cursor.getColumnIndex() returned negative number");
                return null;
            }
            String jsonString = cursor.getString(jsonStringIndex);
            return Sku.loadTemplate(jsonString, SkuSeries.class);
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
     * The id is bound as its decimal string, so typeName "T" with id 42 is queried through the
     * arguments "T" and "42". insert relies on this lookup as its duplicate check.
     */
    public SkuSeries findByTypeAndId(String typeName, long id) {
        Cursor cursor = null;
        try {
            cursor = readDatabase.query(TABLE_NAME,
                                        DatabaseColumns.SkuColumns.getColumns(),
                                        "SkuType=? and Skuid=?",
                                        new String[] { typeName, String.valueOf(id) }, null, null, null, NetworkDatabaseManager.VERSION_STRING);
            if (cursor == null) {
                Log.e(TAG, "Failed to query: cursor is null");
                return null;
            } else if (!cursor.moveToFirst()) {
                Log.debug(TAG, "Failure of cursor.moveToFirst().");
                return null;
            }

            int jsonStringIndex = cursor.getColumnIndex("JsonString");
            if (jsonStringIndex < 0) {
                Log.e(TAG, "cursor.getColumnIndex() returned negative number");
                return null;
            }
            String jsonString = cursor.getString(jsonStringIndex);
            return Sku.loadTemplate(jsonString, SkuSeries.class);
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
     * Same traversal as loadByType without a filter: null for an empty table or any failure,
     * otherwise one parsed item per row.
     */
    public Collection<SkuSeries> loadAll() {
        Cursor cursor = null;
        try {
            cursor = readDatabase.query(TABLE_NAME, DatabaseColumns.SkuColumns.getColumns(), null, null, null, null, null, null);
            if (cursor == null) {
                Log.e(TAG, "Failed to query: cursor is null");
                return null;
            } else if (!cursor.moveToFirst()) {
                Log.debug(TAG, "Failure of cursor.moveToFirst().");
                return null;
            }
            Collection<SkuSeries> skuItems = new ArrayList<>();
            int size = cursor.getCount();
            // move back to the head
            cursor.moveToFirst();
            for (int i = 0; i < size; i++) {
                int jsonStringIndex = cursor.getColumnIndex("JsonString");
                if (jsonStringIndex < 0) {
                    Log.e(TAG, "cursor.getColumnIndex() returned negative number");
                    return null;
                } else {
                    String jsonString = cursor.getString(jsonStringIndex);
                    SkuSeries info = Sku.loadTemplate(jsonString, SkuSeries.class);
                    skuItems.add(info);
                    cursor.moveToNext();
                }
            }
            return skuItems;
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
     * Duplicate detection uses the typeName and id arguments, while the written row takes Skuid,
     * SkuType and the other columns from skuItem. When a match exists it is returned and nothing
     * is written, so a non-null result does not confirm a new row; null means the insert returned
     * a negative row id or threw.
     */
    public SkuSeries insert(String typeName, long id, SkuSeries skuItem, String jsonString) {
        SkuSeries existItem = findByTypeAndId(typeName, id);
        if (existItem != null) {
            Log.e(TAG, "[insert] Failed to insert: " + typeName + " because already exist: " + existItem);
            return existItem;
        }
        final ContentValues values = toContentValues(skuItem, jsonString);
        try {
            Log.verbose(TAG, "[insert] db.insert to SkuCache: " + values.toString());
            long rowId = writeDatabase.insert(TABLE_NAME, null, values);
            // SQLiteDatabase.insert returns -1 when the row could not be added.
            if (rowId < 0) {
                Log.e(TAG, "[insert] db.insert id: " + id);
                return null;
            }
            return skuItem;
        } catch (Exception e) {
            Log.e(TAG, "[insert] db.insert exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns true whenever delete does not throw, even if no row matched the type and id.
     */
    public boolean deleteByTypeAndId(String typeName, long id) {
        String sql = "SkuType=? and Skuid=?";
        String[] whereArgs = new String[] { typeName, String.valueOf(id) };
        try {
            writeDatabase.delete(TABLE_NAME, sql, whereArgs);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "db.delete exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Clears every cached SKU of every type; exceptions are logged and turned into false.
     */
    public boolean deleteAll() {
        try {
            writeDatabase.delete(TABLE_NAME, null, null);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "db.delete exception: " + e.getMessage());
            return false;
        }
    }
    /**
     * No existence check is made: when no row matches typeName and id, update changes nothing and
     * the method still returns true, so it never inserts. SQLiteDatabase.update returns the number
     * of rows changed, so false comes only from a negative count or a thrown exception.
     */
    public boolean update(String typeName, long id, SkuSeries skuItem, String jsonString) {
        final ContentValues values = toContentValues(skuItem, jsonString);
        try {
            Log.verbose(TAG, "[update] db.insert to SkuCache: " + values.toString());
            if (writeDatabase.update(TABLE_NAME,
                                  values,
                                  "SkuType=? and Skuid=?",
                                  new String[] { typeName, String.valueOf(id) }) < 0) {
                Log.e(TAG, "[update] db.insert id: " + id);
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "[update] db.insert exception: " + e.getMessage());
            return false;
        }
    }
    
    /**
     * Maps each GUID of the given type to its 0-based position when rows are sorted by _id
     * ascending; for rows with _id 4, 7 and 9 the GUIDs map to 0, 1 and 2. A GUID stored twice
     * keeps its later position, and no match or any failure gives an empty map.
     */
    public Map<String,Integer> getSkuOrder(String typeName) {
        Cursor cursor = null;
        Map<String,Integer> guidToIndex = new HashMap<>();
        try {
            cursor = readDatabase.query(TABLE_NAME, DatabaseColumns.SkuColumns.getColumns(), "SkuType=?", new String[] { typeName }, null, null, "_id ASC", null);
            if (cursor == null) {
                Log.e(TAG, "Failed to query: cursor is null");
                return guidToIndex;
            } else if (!cursor.moveToFirst()) {
                Log.debug(TAG, "Failure of cursor.moveToFirst().");
                return guidToIndex;
            }
            // filled separately so that a failure part way returns an empty map
            Map<String,Integer> result = new HashMap<>();
            // The cursor is not rewound here because moveToFirst above already placed it on the
            // first row, which becomes position i = 0.
            int size = cursor.getCount();
            for (int i = 0; i < size; i++) {
                int jsonStringIndex = cursor.getColumnIndex("JsonString");

                // When the JsonString column is missing nothing is put and the cursor does not
                // move, so the map ends up empty.
                if (jsonStringIndex >= 0) {
                    String jsonString = cursor.getString(jsonStringIndex);
                    SkuSeries info = Sku.loadTemplate(jsonString, SkuSeries.class);
                    result.put(info.skuGUID, i);
                    cursor.moveToNext();
                }
            }
            return result;
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return guidToIndex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds the column set shared by insert and update: lookup columns come from skuItem's
     * fields, JsonString holds the caller's text as given, and Ext_1 and Ext_2 are written as
     * empty strings.
     */
    private ContentValues toContentValues(SkuSeries skuItem, String jsonString) {
        final ContentValues values = new ContentValues();
        values.put("Skuid", Long.valueOf(skuItem.skuId));
        values.put("SkuGuid", skuItem.skuGUID);
        values.put("SkuType", skuItem.type);
        values.put("SkuStartDate", Long.valueOf(skuItem.startDate));
        values.put("SkuEndDate", Long.valueOf(skuItem.endDate));
        values.put("JsonString", jsonString);
        values.put("Ext_1", "");
        values.put("Ext_2", "");
        return values;
    }

}
