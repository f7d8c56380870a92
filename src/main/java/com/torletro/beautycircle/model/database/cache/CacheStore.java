/*
 * Reads and writes rows of the cache table as Cache objects, using database handles fetched once
 * when the store is built. getCache wraps one id in a list and passes it to queryCaches.
 * queryCaches builds an IN query over the ids, maps each row to a Cache and returns them in the
 * order the ids were given. The write methods turn a Cache into content values through
 * Contract.CACHE. They then replace one row, replace many through Contract.CACHE.replaceAll, or
 * update the row with the same id. Read failures are logged and give back an empty or partly
 * filled list instead of throwing.
 */
package com.torletro.beautycircle.model.database.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.beautycircle.model.Cache;
import com.torletro.beautycircle.model.database.AppDatabase;
import com.torletro.beautycircle.model.database.Contract;
import com.renvivel.utility.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CacheStore
{
    /**
     * Both handles are kept for the life of the store. Queries go through readDb and every write
     * goes through writeDb.
     */
    private final SQLiteDatabase readDb, writeDb;
    public CacheStore() {
        this.readDb = AppDatabase.getReadableDb();
        this.writeDb = AppDatabase.getWritableDb();
    }

    /**
     * Returns null for a null or empty id, or when no row matches. Otherwise it returns the first
     * Cache from queryCaches.
     */
    public Cache getCache(String id) {
        if (id == null || id.isEmpty())
            return null;

        List<String> ids = new ArrayList<>();
        ids.add(id);
        List<Cache> caches = queryCaches(ids);
        return caches.isEmpty() ? null : caches.get(0);
    }

    public List<Cache> queryCaches(final List<String> ids)
    {
        List<Cache> caches = new ArrayList<>();
        // Null or empty input gives a new empty list without touching the database, so callers can
        // always add to or iterate the result.
        if (ids == null || ids.isEmpty())
            return caches;

        Cursor cursor = null;
        try {
            String[] projection = Contract.CACHE.getProjection();
            // The placeholder list is created for ids.size() entries and selectionArgs carries the
            // ids in the same order, so each id binds to one placeholder.
            String selection = Contract.CACHE.id.columnName + " IN (" + AppDatabase.Placeholders.create(ids.size()) + ")";
            String[] selectionArgs = ids.toArray(new String[ids.size()]);
            String orderBy = null;

            cursor = readDb.query(
                false,
                Contract.CACHE.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                orderBy,
                null
            );

            // A query that matches nothing also ends in the moveToFirst branch, so both a null
            // cursor and no matches return the empty list.
            if (cursor == null) {
                AppLog.log("Failed to query: cursor is null");
            }
            else if (!cursor.moveToFirst()) {
                AppLog.log("Failure of cursor.moveToFirst().");
            }
            else {
                int idColIndex = cursor.getColumnIndex(Contract.CACHE.id.columnName);
                int lastModifiedColIndex = cursor.getColumnIndex(Contract.CACHE.lastModified.columnName);
                int typeColIndex = cursor.getColumnIndex(Contract.CACHE.type.columnName);
                int dataColIndex = cursor.getColumnIndex(Contract.CACHE.data.columnName);

                // If any expected column is missing from the projection, no row is read at all
                // rather than filling a Cache partly.
                if (idColIndex < 0 || lastModifiedColIndex < 0 || typeColIndex < 0 || dataColIndex < 0) {
                    AppLog.log("cursor.getColumnIndex() returned negative number");
                }
                else {
                    do {
                        Cache cache = new Cache();
                        cache.id = cursor.getString(idColIndex);
                        // The stored long is taken as milliseconds since the epoch, which is what
                        // the Date constructor expects.
                        cache.lastModified = new Date(cursor.getLong(lastModifiedColIndex));
                        cache.type = cursor.getString(typeColIndex);
                        cache.data = cursor.getString(dataColIndex);
                        caches.add(cache);
                    }
                    while (cursor.moveToNext());

                    // Sort results by the order in 'ids':
                    Collections.sort(caches, new Comparator<Cache>() {
                        @Override
                        public int compare(Cache lhs, Cache rhs)
                        {
                            return Integer.valueOf(ids.indexOf(lhs.id)).compareTo(ids.indexOf(rhs.id));
                        }
                    });
                }
            }
        }
        catch (Exception exception) {
            AppLog.log("Exception: ", exception.getMessage());
        }
        finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return caches;
    }

    public void replaceAll(Cache[] caches)
    {
        Contract.CACHE.replaceAll(writeDb, caches);
    }

    public void replace(Cache cache) {
        // SQLiteDatabase.replace inserts the row, first removing any existing row that conflicts
        // with it on a unique key.
        writeDb.replace(Contract.CACHE.TABLE_NAME, null, Contract.CACHE.toContentValues(cache));
    }

    public void update(Cache cache) {
        // Only the row whose id equals cache.id is changed. If no such row exists, nothing is
        // written, unlike replace.
        String selection = Contract.CACHE.id.columnName + " = ?";
        String[] selectionArgs = { String.valueOf(cache.id) };
        writeDb.update(Contract.CACHE.TABLE_NAME, Contract.CACHE.toContentValues(cache), selection, selectionArgs);
    }
}
