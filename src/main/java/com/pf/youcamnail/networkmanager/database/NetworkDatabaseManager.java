/*
 * Keeps one process-wide pair of database handles for the network cache and hands out single
 * shared DAO and cache objects created on demand. The static initializer opens both handles
 * through NetworkDatabaseHelper with the application context when the class is first used, so
 * Globals must already hold that context by then. Every accessor is static synchronized and so
 * locks on the class object. Each DAO getter creates its object on the first request and returns
 * that same instance afterwards.
 */
package com.pf.youcamnail.networkmanager.database;

import android.database.sqlite.SQLiteDatabase;

import com.pf.youcamnail.Globals;

/**
 * Provide thread safe access to the network cache database
 */
public class NetworkDatabaseManager {

    public static final String VERSION_STRING = String.valueOf(1);

    private static final NetworkDatabaseHelper helper;

    private static SQLiteDatabase readableDb;
    private static SQLiteDatabase writableDb;

    //region DAO
    private static com.pf.youcamnail.networkmanager.database.sku.SkuDao skuDao;
    private static BeautyFilmCache beautyFilmCache;
    private static com.pf.youcamnail.networkmanager.database.sku.SkuDao skuSeriesDao;
    private static com.pf.youcamnail.networkmanager.database.customerinfo.CustomerInfoDao customerInfoDao;

    private static com.pf.youcamnail.networkmanager.database.makeup.MakeupItemDao makeupItemDao;
    //endregion

    static {
        // Runs once at class initialization; if opening either database throws here,
        // initialization fails and every later use of the class fails too.
        helper = new NetworkDatabaseHelper(Globals.getAppContext());
        readableDb = helper.getReadableDatabase();
        writableDb = helper.getWritableDatabase();

    }

    /**
     * Get readable database
     */
    public static synchronized SQLiteDatabase getReadableDatabase() {
        return readableDb;
    }

    /**
     * Get writable database
     */
    public static synchronized SQLiteDatabase getWritableDatabase() {
        return writableDb;
    }

    public static synchronized com.pf.youcamnail.networkmanager.database.sku.SkuDao getSkuDao() {
        if (skuDao == null) {
            skuDao = new com.pf.youcamnail.networkmanager.database.sku.SkuDao();
        }
        return skuDao;
    }

    public static synchronized BeautyFilmCache getBeautyFilmCache() {
        if (beautyFilmCache == null) {
            beautyFilmCache = new BeautyFilmCache();
        }
        return beautyFilmCache;
    }

    /**
     * Keeps its own SkuDao, built separately from the one getSkuDao returns, so the two getters
     * never hand back the same object.
     */
    public static synchronized com.pf.youcamnail.networkmanager.database.sku.SkuDao getSkuSeriesDao() {
        if (skuSeriesDao == null) {
            skuSeriesDao = new com.pf.youcamnail.networkmanager.database.sku.SkuDao();
        }
        return skuSeriesDao;
    }

    public static synchronized com.pf.youcamnail.networkmanager.database.customerinfo.CustomerInfoDao getCustomerInfoDao() {
        if (customerInfoDao == null) {
            customerInfoDao = new com.pf.youcamnail.networkmanager.database.customerinfo.CustomerInfoDao();
        }
        return customerInfoDao;
    }

    public static synchronized com.pf.youcamnail.networkmanager.database.makeup.MakeupItemDao getMakeupItemDao() {
        if (makeupItemDao == null) {
            makeupItemDao = new com.pf.youcamnail.networkmanager.database.makeup.MakeupItemDao();
        }
        return makeupItemDao;
    }

}
