/*
 * Gives one entry point for saving, finding and deleting stored download parts by URL. The first
 * getInstance call builds the database helper from PfCommon's context and injects it into the DAO
 * singleton, and from then on the DAO is usable.
 */
package com.pf.common.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.pf.common.PfCommon;

import java.util.List;

public final class DownloadPartStore {
    private static final Object lock = new Object();
    private static DownloadPartStore instance = null;
    private volatile SQLiteOpenHelper dbHelper;
    private final DownloadPartDao dao;

    private DownloadPartStore() {
        this.dao = DownloadPartDao.getInstance();
    }

    public static DownloadPartStore getInstance() {
        synchronized(lock) {
            if(instance == null) {
                instance = new DownloadPartStore();
                instance.initDbHelper(PfCommon.getContext());
            }

            return instance;
        }
    }

    /**
     * The null check stops a second call from replacing the helper already given to the DAO.
     */
    private void initDbHelper(Context _context) {
        if(this.dbHelper == null) {
            this.dbHelper = new DownloadDbHelper(_context);
            this.dao.setDbHelper(this.dbHelper);
        }

    }

    public void save(DownloadPart _part) {
        this.dao.insert(_part);
    }

    public List<DownloadPart> findByUrl(String _url) {
        // The URL is bound as an argument, so every character in it matches literally.
        return this.dao.query("downloadUrl=?"  , new String[]{_url});
    }

    public void deleteByUrl(String _url) {
        this.dao.delete("downloadUrl=?"  , new String[]{_url});
    }
}
