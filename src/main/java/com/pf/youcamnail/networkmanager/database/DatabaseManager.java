/*
 * Holds one process-wide NetworkDatabaseHelper and opens its readable and writable handles while
 * the class is initialized. So the first use of this class needs Globals.getInstance() to be
 * ready, and it does disk work on the calling thread. The handle getters and the DAO getters are
 * all static synchronized on the class. Each DAO is created on its first request and reused
 * afterwards.
 */
package com.pf.youcamnail.networkmanager.database;

import android.database.sqlite.SQLiteDatabase;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.database.brand.BrandDao;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemDao;
import com.pf.youcamnail.networkmanager.database.metadata.MetadataDao;

public class DatabaseManager
{
    /**
     * The string "1", kept apart from the integer version that the helper passes to
     * SQLiteOpenHelper.
     */
    public static final String VERSION = String.valueOf(1);
    private static final NetworkDatabaseHelper helper = new NetworkDatabaseHelper(Globals.getInstance());

    private static SQLiteDatabase readableDb = helper.getReadableDatabase();
    private static SQLiteDatabase writableDb = helper.getWritableDatabase();

    private static SkuDao skuDao;
    private static CustomerInfoDao customerInfoDao;
    private static MetadataDao metadataDao;
    private static BrandDao noticeDao;
    private static MakeupItemDao makeupItemDao;

    public static synchronized SQLiteDatabase getReadableDatabase()
    {
        return readableDb;
    }

    public static synchronized SQLiteDatabase getWritableDatabase()
    {
        return writableDb;
    }

    public static synchronized SkuDao getSkuDao()
    {
        if (skuDao == null)
        {
            skuDao = new SkuDao();
        }
        return skuDao;
    }

    public static synchronized CustomerInfoDao getCustomerInfoDao()
    {
        if (customerInfoDao == null)
        {
            customerInfoDao = new CustomerInfoDao();
        }
        return customerInfoDao;
    }

    public static synchronized MetadataDao getMetadataDao()
    {
        if (metadataDao == null)
        {
            metadataDao = new MetadataDao();
        }
        return metadataDao;
    }

    /**
     * Hands out a BrandDao under the name getNoticeDao, as its own lazily created instance.
     */
    public static synchronized BrandDao getNoticeDao()
    {
        if (noticeDao == null)
        {
            noticeDao = new BrandDao();
        }
        return noticeDao;
    }

    public static synchronized MakeupItemDao getMakeupItemDao()
    {
        if (makeupItemDao == null)
        {
            makeupItemDao = new MakeupItemDao();
        }
        return makeupItemDao;
    }
}
