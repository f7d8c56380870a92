/*
 * Stores and reads cached makeup item metadata in the MakeupItemCache SQLite table, keyed by the
 * MIid and Cid pair and also reachable by GUID. Reads go through the readable handle and writes
 * through the writable one. Each read rebuilds a MakeupItemMetadata from the JsonString column,
 * parsed as a JSONObject, and from the newLook integer, turned into a boolean; writes turn
 * metadata into ContentValues through toContentValues. save and insert consult findByIds first,
 * and updateByGuid resolves a GUID to its key pair before delegating to update. Database and JSON
 * failures inside the try blocks are logged and come back as null, false or an empty list.
 */
package com.pf.youcamnail.networkmanager.database.makeup;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pf.common.utility.Log;
import com.pf.youcamnail.networkmanager.database.DatabaseColumns.MakeupItemColumns;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class MakeupItemDao {

    private final SQLiteDatabase readDatabase;
    private final SQLiteDatabase writeDatabase;

    /**
     * Both database handles are fetched once here from NetworkDatabaseManager and reused by every
     * method of this DAO.
     */
    public MakeupItemDao() {
        this.readDatabase = NetworkDatabaseManager.getReadableDatabase();
        this.writeDatabase = NetworkDatabaseManager.getWritableDatabase();
    }

    /**
     * Query MakeupItemCache By MIid & Cid
     * @param miid
     * @param cid
     * @return MakeupItemMetadata
     */
    public MakeupItemMetadata findByIds(long miid, long cid) {
        // Stays null unless a row is found and parsed, so a caught exception also ends at the null
        // return below.
        MakeupItemMetadata metadata = null;
        Cursor c = null;
        try {
            c = readDatabase.query("MakeupItemCache", 
                                    MakeupItemColumns.getColumns(),
                                    "MIid=? and Cid=?",
                                    new String[]{String.valueOf(miid), String.valueOf(cid)},
                                    null,
                                    null,
                                    null,
                                    NetworkDatabaseManager.VERSION_STRING);
            if (c == null) {
                Log.e("MakeupItemDAO", "Failed to query: cursor is null");
                return null;
            }
            // No row matches both ids, meaning the item is not cached; this gives null just like
            // an error, so callers cannot tell the two apart.
            if (!c.moveToFirst()) {
                Log.d("MakeupItemDAO", "Failure of cursor.moveToFirst().");
                return null;
            }

            int jsonIndex = c.getColumnIndex("JsonString");
            int newLookIndex = c.getColumnIndex("newLook");

            if (jsonIndex < 0 ||  newLookIndex < 0) {
                Log.e("MakeupItemDAO", "cursor.getColumnIndex() returned negative number");
                return null;
            }

            String jsonString = c.getString(jsonIndex);
            // Any positive stored value counts as true: 1 gives true and 0 gives false.
            boolean newLook = c.getInt(newLookIndex) > 0;
            // Malformed JSON makes the JSONObject constructor throw a JSONException, which the
            // catch logs, leaving the result null.
            metadata = new MakeupItemMetadata(new JSONObject(jsonString), newLook);

        } catch (Exception ex) {
            Log.e("MakeupItemDAO", "Exception: " + ex.getMessage());
        } finally {
            // The finally block closes the cursor on every exit, including the early returns
            // above.
            if (c != null) {
                c.close();
            }
        }
        return metadata;
    }

    /**
     * Query MakeupItemCache By Cid
     * @param cid
     * @return List<MakeupItemMetadata>
     */
    public List<MakeupItemMetadata> findAllByCid(long cid) {
        // Returned for a failed query, no rows or any error; Collections.emptyList() is immutable,
        // so adding to it throws UnsupportedOperationException.
        List<MakeupItemMetadata> metadatas = Collections.emptyList();
        Cursor c = null;
        try {
            c = readDatabase.query("MakeupItemCache",
                    MakeupItemColumns.getColumns(),
                    "Cid=?",
                    new String[]{String.valueOf(cid)},
                    null,
                    null,
                    null,
                    null);

            if (c == null) {
                Log.e("MakeupItemDAO", "Failed to query: cursor is null");
                return metadatas;
            }
            if (!c.moveToFirst()) {
                Log.d("MakeupItemDAO", "Failure of cursor.moveToFirst().");
                return metadatas;
            }

            List<MakeupItemMetadata> loaded = new ArrayList<MakeupItemMetadata>();
            int result = c.getCount();
            c.moveToFirst();
            // Reads exactly getCount() rows and advances with moveToNext at the end of each pass;
            // for three rows it reads rows 0, 1 and 2, then stops.
            for (int i = 0; i < result; i++) {
                int jsonIndex = c.getColumnIndex("JsonString");
                int newLookIndex = c.getColumnIndex("newLook");

                if (jsonIndex < 0 ||  newLookIndex < 0) {
                    Log.e("MakeupItemDAO", "cursor.getColumnIndex() returned negative number");
                    // A missing column drops any rows already loaded and returns the empty list
                    // instead.
                    return metadatas;
                }

                String jsonString = c.getString(jsonIndex);
                boolean newLook = c.getInt(newLookIndex) > 0;
                loaded.add(new MakeupItemMetadata(new JSONObject(jsonString), newLook));
                c.moveToNext();
            }
            return loaded;

        } catch (Exception ex) {
            // An exception on any row, such as bad JSON, also discards the partial list, so the
            // result holds all rows or none.
            Log.e("MakeupItemDAO", "Exception: " + ex.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return metadatas;
    }

    public MakeupItemMetadata insert(long miid, long cid, MakeupItemMetadata metadata) {
        // An existing row for the same key pair is returned instead of being overwritten, so the
        // caller gets the stored metadata, not the one passed in; a row that findByIds fails to
        // read counts as absent.
        MakeupItemMetadata row = findByIds(miid, cid);
        if (row != null) {
            Log.e("MakeupItemDAO", "[insert] Failed to insert: " + miid + " because already exist: " + row);
            return row;
        }

        // toContentValues runs outside the try, so an exception it raises reaches the caller
        // instead of being logged.
        ContentValues values = metadata.toContentValues(miid, cid);
        try {
            long id = writeDatabase.insert("MakeupItemCache",
                    null,
                    values);
            // SQLiteDatabase.insert returns -1 when the row could not be added, and that is
            // reported as null.
            if (id < 0) {
                Log.e("MakeupItemDAO", "[insert] db.insert id: " + id);
                return null;
            }

            return metadata;
        } catch (Exception ex) {
            Log.e("MakeupItemDAO", "[insert] db.insert exception: " + ex.getMessage());
            return null;
        }
    }

    public boolean deleteAll() {
        try {
            // A null where clause removes every row; the deleted count is ignored, so true means
            // only that no exception occurred.
            writeDatabase.delete("MakeupItemCache",
                    null,
                    null);
            return true;
        } catch (Exception ex) {
            Log.e("MakeupItemDAO", "db.delete exception: " + ex.getMessage());
            return false;
        }
    }
    
    public boolean existsByGuid(String guid) {
    	Cursor cursor = null;
    	try {
    		cursor = readDatabase.query("MakeupItemCache",
                    MakeupItemColumns.getColumns(),
                    "GUID=?",
                    new String[]{guid},
                    null,
                    null,
                    null,
                    null);
    		if (cursor == null) {
                Log.e("MakeupItemDAO", "Failed to query: cursor is null");
                return false;
            }
    		// Any match counts, so several rows sharing a GUID also give true; a null cursor or an
    		// exception gives false, the same as no match.
    		int result = cursor.getCount();
    		if(result > 0) {
    			return true;
    		} else {
    			return false;
    		}
    		
    	} catch(Exception e) {
    		Log.e("MakeupItemDAO", "Exception: " + e.getMessage());
    		return false;
    	} finally {
    		if(cursor != null) {
    			cursor.close();
    		}
    	}
    }
    
    /**
     * Returns a cursor already on the first matching row, or null when none matches; an empty
     * cursor is closed here, while the caller owns a returned one and must close it. Exceptions
     * from query are not caught here and pass to the caller.
     */
    private Cursor queryByGuid(String guid) {
    	Cursor c = readDatabase.query("MakeupItemCache",
                   MakeupItemColumns.getColumns(),
                   "GUID=?",
                   new String[]{guid},
                   null,
                   null,
                   null,
                   null);
        if (c == null) {
            return null;
        }
        if (!c.moveToFirst()) {
            c.close();
            return null;
        }
        
        return c;
    }
    
    private MakeupItemMetadata update(long miid, long cid, MakeupItemMetadata metadata) {
        ContentValues values = metadata.toContentValues(miid, cid);
        try {
            // The where clause matches on the key pair, so every row with that MIid and Cid gets
            // the new values; update returns the number of rows changed, and zero changed rows
            // still returns metadata.
            long id = writeDatabase.update("MakeupItemCache",
                    values,
                    "MIid=? and Cid=?",
                    new String[]{String.valueOf(miid), String.valueOf(cid)});

            if (id < 0) {
                Log.e("MakeupItemDAO", "[update] db.update id: " + id);
                return null;
            }

            return metadata;
        } catch (Exception ex) {
            Log.e("MakeupItemDAO", "[update] db.update exception: " + ex.getMessage());
            return null;
        }
    }
    
    public MakeupItemMetadata findByGuid(String guid) {
    	MakeupItemMetadata metadata = null;
        Cursor c = null;
        try {
        	// Only the first row with this GUID is read; queryByGuid also returns null when the
        	// GUID is simply absent, so the log below fires for that case too.
        	c = queryByGuid(guid);

            if (c == null) {
                Log.e("MakeupItemDAO", "Failed to query: cursor is null");
                return null;
            }

            int jsonIndex = c.getColumnIndex("JsonString");
            int newLookIndex = c.getColumnIndex("newLook");
            if (jsonIndex < 0 ||  newLookIndex < 0) {
                Log.e("MakeupItemDAO", "cursor.getColumnIndex() returned negative number");
                return null;
            }

            String jsonString = c.getString(jsonIndex);
            boolean newLook = c.getInt(newLookIndex) > 0;
            metadata = new MakeupItemMetadata(new JSONObject(jsonString), newLook);

        } catch (Exception ex) {
            Log.e("MakeupItemDAO", "Exception: " + ex.getMessage());
        } finally {
        	if (c != null) {
                c.close();
            }
        }
        return metadata;
    }
    
    
    public MakeupItemMetadata updateByGuid(String guid, MakeupItemMetadata metadata) {
    	Cursor c = null;
    	try {
    		c = queryByGuid(guid);
    		
    		if (c == null) {
                Log.e("MakeupItemDAO", "Failed to query: cursor is null");
                return null;
            }
    		
    		// The GUID only locates the row: its stored MIid and Cid are read, and the write then
    		// goes through update by that key pair.
    		int newMIid = c.getColumnIndex("MIid");
            int newCId = c.getColumnIndex("Cid");
            if (newMIid < 0 ||  newCId < 0) {
                Log.e("MakeupItemDAO", "cursor.getColumnIndex() returned negative number");
                return null;
            }

            long MIId = c.getLong(newMIid);
            long Cid = c.getLong(newCId);
            // metadata is replaced by update's result, so a failed write returns null rather than
            // the argument.
            metadata = update(MIId, Cid, metadata);
            return metadata;
            
    	} catch(Exception e) {
    		Log.e("MakeupItemDAO", "[update] db.update exception: " + e.getMessage());
            return null;
    	} finally {
    		// The lookup cursor stays open until update has finished and is closed here on every
    		// path.
    		if(c != null) {
    			c.close();
    		}
    	}
    }
    
    /**
     * Chooses update when findByIds returns a row and insert otherwise; because findByIds also
     * returns null on a read failure, an unreadable existing row sends save down the insert path.
     */
    public MakeupItemMetadata save(long miid, long cid, MakeupItemMetadata metadata) {
    	MakeupItemMetadata row = findByIds(miid, cid);
        if(row != null) {
        	return update(miid, cid, metadata);
        } else {
        	return insert(miid, cid, metadata);
        }
    }
}
