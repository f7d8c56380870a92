package com.pf.youcamnail.networkmanager.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;

import java.io.File;

class NetworkDatabaseHelper extends SQLiteOpenHelper
{

	private static final String TAG = "database.DatabaseOpenHelper";
	private static final String DATABASE_NAME = "ycn.network.db";

	/**
	 * Relative path data/<package>/databases/ycn.network.db, built from the application package
	 * name when the class loads; it has no leading separator.
	 */
	private static final String DATABASE_PATH = "data" + File.separator + Globals.getInstance().getPackageName() + File.separator + "databases" + File.separator + DATABASE_NAME;
	/**
	 * When this value differs from the version stored in the file, SQLiteOpenHelper calls
	 * onUpgrade or onDowngrade, and both of those wipe every table.
	 */
	private static final int DATABASE_VERSION = 65538;

	NetworkDatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onOpen(SQLiteDatabase db)
	{
		Log.d(TAG, "Open database");
		super.onOpen(db);

		Cursor cursor;
		cursor = db.rawQuery("PRAGMA synchronous = OFF;", null);
		cursor.moveToFirst();
		cursor.close();
		cursor = db.rawQuery("PRAGMA journal_mode = MEMORY;", null);
		cursor.moveToFirst();
		cursor.close();
		cursor = db.rawQuery("PRAGMA temp_store = MEMORY;", null);
		cursor.moveToFirst();
		cursor.close();
		cursor = db.rawQuery("PRAGMA cache_size = 20000;", null);
		cursor.moveToFirst();
		cursor.close();
	}

	/**
	 * Given a {@link SQLiteDatabase} object, this method creates the database tables using the provided database schema.
	 * 
	 * @param db
	 *            The database.
	 * 
	 * @precondition None.
	 * 
	 * @postcondition The database will be initialized with the given database schema.
	 */
    @Override
	public void onCreate(SQLiteDatabase db)
	{
		db.beginTransaction();
		try
		{
			Log.d(TAG, "creating schema");

			createTables(db);

			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			// The exception is only logged. setTransactionSuccessful is skipped, so endTransaction
			// rolls back every table created so far and the database opens without those tables.
			Log.e(TAG, "Exception: " + e.getMessage());
		}
		finally
		{
			Log.d(TAG, "end transaction");

			db.endTransaction();
		}
	}

	private void createTables(SQLiteDatabase db)
	{
		// Every table has an autoincrementing _id matching BaseColumns._ID. The numeric ids are
		// BIGINT, while customerId and GUID are stored as TEXT.
		db.execSQL("CREATE TABLE NoticeCache (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "Nindex BIGINT," + "JsonString TEXT" + ");");
		
		db.execSQL("CREATE TABLE FilmMetadataCache (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "Cid BIGINT," + "Findex BIGINT," + "JsonString TEXT" + ");");

		db.execSQL("CREATE TABLE SkuCache (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "Skuid BIGINT," + "SkuGuid TEXT," + "SkuType TEXT," + "SkuStartDate BIGINT," + "SkuEndDate BIGINT," + "JsonString TEXT," + "Ext_1 TEXT," + "Ext_2 TEXT" + ");");

		db.execSQL("CREATE TABLE CustomerInfoCache (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "customerId TEXT," + "JsonString TEXT" + ");");

		db.execSQL("CREATE TABLE MakeupItemCache (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "MIid BIGINT," + "Cid BIGINT," + "JsonString TEXT," + "newLook INTEGER," + "seen INTEGER," + "GUID TEXT," + "Ext_1 TEXT" + ");");
	}

	/**
	 * When a downgrade happens, we are going to recreate all the database tables.
	 */
    @Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.e(TAG, "Downgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

		dropTables(db);

		Log.e(TAG, "Downgrading done.");

		onCreate(db);
	}

	/**
	 * When upgrade happens, we recreate all the database tables.
	 */
    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.d(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

		dropTables(db);

		Log.d(TAG, "Upgrading done.");

		onCreate(db);
	}

	private void dropTables(SQLiteDatabase db)
	{
		// IF EXISTS lets this run on a file where only some or none of the tables exist, such as
		// after an onCreate that was rolled back.
		db.execSQL("DROP TABLE IF EXISTS NoticeCache");
		db.execSQL("DROP TABLE IF EXISTS FilmMetadataCache");
		db.execSQL("DROP TABLE IF EXISTS SkuCache");
		db.execSQL("DROP TABLE IF EXISTS CustomerInfoCache");
		db.execSQL("DROP TABLE IF EXISTS MakeupItemCache");
	}

}
