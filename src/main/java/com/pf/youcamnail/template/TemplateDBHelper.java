/*
 * Keeps the template data in two SQLite files and one in-memory database that joins them. Both
 * files create every table in TemplateDB.tableList and rebuild them all when their version rises.
 * The templates file is filled with built-in templates when created, and the live file is filled
 * from downloaded look folders. On open, the merged helper attaches both files and defines one
 * temporary view per table that stacks live rows over built-in rows. Every DAO gets its table name
 * from tableName, so merged reads hit those views, and writes must go through a file helper
 * because views cannot be written.
 */
package com.pf.youcamnail.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.misc.JavaxPersistence;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileUtils;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;

import java.io.File;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

abstract class TemplateDBHelper extends OrmLiteSqliteOpenHelper {

    TemplateDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * Left empty because the merged in-memory database has no tables of its own; the file helpers
     * override both callbacks.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {

    }

    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        // Builds the DAO from this helper's table config, so its table name matches the one
        // tableName gives the views.
        @SuppressWarnings("unchecked") D dao = (D) DaoManager.createDao(getConnectionSource(), getTableConfig(clazz));
        return dao;
    }

    <T> DatabaseTableConfig<T> getTableConfig(Class<T> dataClass) throws SQLException {
        return extractTableConfig(getConnectionSource(), dataClass);
    }

    static <T> DatabaseTableConfig<T> extractTableConfig(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        final DatabaseTableConfig<T> c =
                connectionSource.getDatabaseType().extractDatabaseTableConfig(connectionSource, dataClass);
        // Replaces the name the database type chose with tableName's result, so both files' tables
        // and the views share one name.
        c.setTableName(tableName(dataClass));
        return c;
    }

    @SuppressWarnings({
            "WeakerAccess",
            "SameParameterValue"
    })
    @VisibleForTesting
    static <T> String tableName(Class<T> clazz) {
        String name;
        DatabaseTable annotation = clazz.getAnnotation(DatabaseTable.class);
        // An explicit tableName on the annotation wins; none of TemplateDB's classes sets one, so
        // they fall through to the entity name or the lowercased simple name.
        if (annotation != null && annotation.tableName() != null && !annotation.tableName().isEmpty()) {
            name = annotation.tableName();
        } else {
            name = JavaxPersistence.getEntityName(clazz);
            if (name == null) {
                name = clazz.getSimpleName().toLowerCase(Locale.US);
            }
        }
        return name;
    }

    private static class SchemaHelper extends TemplateDBHelper {

        private SchemaHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
            super(context, databaseName, factory, databaseVersion);
        }

        @Override
        public void onCreate(@NonNull SQLiteDatabase sqLiteDatabase, @NonNull ConnectionSource connectionSource) {
            try {
                for (Class clazz : TemplateDB.tableList) {
                    DatabaseTableConfig cfg = getTableConfig(clazz);
                    TableUtils.createTable(connectionSource, cfg);
                }
            } catch (SQLException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(@NonNull SQLiteDatabase sqLiteDatabase, @NonNull ConnectionSource connectionSource, int oldVer, int newVer) {
            try {
                for (Class clazz : TemplateDB.tableList) {
                    DatabaseTableConfig cfg = getTableConfig(clazz);
                    // Drops every table with ignoreErrors false, so a missing table throws; it
                    // then recreates them through onCreate, which also runs the subclass reload,
                    // and all rows in the file are lost.
                    TableUtils.dropTable(connectionSource, cfg, false);
                }
                onCreate(sqLiteDatabase, connectionSource);
            } catch (SQLException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }
    }

    static class TemplatesDBHelper extends SchemaHelper {
        static final TemplateDBHelper INSTANCE = new TemplatesDBHelper(Globals.getContext());

        private TemplatesDBHelper(@NonNull Context context) {
            super(context, "ycn-templates_v30.db", null, 1);
        }

        @Override
        public void onCreate(@NonNull SQLiteDatabase database, @NonNull ConnectionSource cs) {
            super.onCreate(database, cs);
            // Runs after the tables exist, both on first creation and after every rebuild by
            // onUpgrade.
            TemplateManager.loadBuiltIn();
        }
    }

    static class LiveDBHelper extends SchemaHelper {
        static final TemplateDBHelper INSTANCE = new LiveDBHelper(Globals.getContext());

        private LiveDBHelper(@NonNull Context context) {
            super(context, "ycn-live_templates_v25.db", null, 1);
        }

        @Override
        public void onCreate(@NonNull SQLiteDatabase database, @NonNull ConnectionSource cs) {
            super.onCreate(database, cs);

            // Removes the downloaded sku folder before rescanning; look folders are then loaded as
            // custom templates and brand_look folders as downloaded ones.
            FileUtils.delete(new File(NetworkManager.getDownloadDirPath(false) + File.separator + "sku"));
            loadTemplates(new File(NetworkManager.getDownloadDirPath(false) +
                    File.separator + "look"), TemplateAttribute.CUSTOM);
            loadTemplates(new File(NetworkManager.getDownloadDirPath(false) +
                    File.separator + "brand_look"), TemplateAttribute.DOWNLOAD);
        }

        private void loadTemplates(@NonNull File root, TemplateAttribute.AttributeFlags attr) {
            if (root.exists() && root.isDirectory()) {
                File[] files = root.listFiles();
                if (files != null && files.length != 0) {
                    // Sorts oldest first by modification time; Arrays.sort is stable, so folders
                    // with equal times keep the order listFiles gave them.
                    Arrays.sort(files, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            File f1 = (File) o1;
                            File f2 = (File) o2;
                            if (f1.lastModified() < f2.lastModified()) {
                                return -1;
                            } else if (f1.lastModified() > f2.lastModified()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    for (File file : files) {
                        File[] fs = file.listFiles();
                        // listFiles returns null for plain files and an empty array for empty
                        // folders, so both are skipped; each remaining folder path goes to
                        // insertWithSku with the given flags.
                        if (fs == null || fs.length == 0) {
                            continue;
                        }
                        TemplateManager.insertWithSku(file.getAbsolutePath(), "", attr);
                    }
                }
            }
        }
    }

    static class MergedDBHelper extends TemplateDBHelper {
        public static final MergedDBHelper INSTANCE = new MergedDBHelper();

        private MergedDBHelper() {
            // A null name makes SQLiteOpenHelper open an in-memory database, so the attachments
            // and views are rebuilt each time it opens.
            super(Globals.getContext(), null, null, 1);
        }

        @Override
        public void onOpen(SQLiteDatabase database) {
            // Opening both file helpers first runs their onCreate or onUpgrade, so the attached
            // files already hold every table the views select from.
            TemplatesDBHelper.INSTANCE.getWritableDatabase();
            LiveDBHelper.INSTANCE.getWritableDatabase();
            attachDatabase(database, TemplatesDBHelper.INSTANCE);
            attachDatabase(database, LiveDBHelper.INSTANCE);

            // SQLite cannot ATTACH inside a transaction, so both files are attached before the
            // view transaction starts.
            database.beginTransaction();
            try {
                for (Class clazz : TemplateDB.tableList) {
                    createTempView(database, clazz);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

        @SuppressLint("DefaultLocale")
        private static void attachDatabase(SQLiteDatabase database, TemplateDBHelper helper) {
            // The file that the helper itself opened, so the views read what it writes.
            String dbName = helper.getDatabaseName();
            String path = helper.getWritableDatabase().getPath();
            // Each file is attached under its database name, which selectAllQuery then uses as the
            // schema qualifier.
            database.execSQL(String.format("ATTACH DATABASE '%s' AS '%s'", path, dbName));
        }

        private static void createTempView(@NonNull SQLiteDatabase database, @NonNull Class<? extends TemplateDB.Record> clazz) {
            String table = tableName(clazz);
            // For Sticker this builds CREATE TEMP VIEW 'sticker' AS SELECT * FROM
            // 'ycn-live_templates_v25.db'.'sticker' UNION ALL SELECT * FROM
            // 'ycn-templates_v30.db'.'sticker'. Live rows come first, and an id present in both
            // files appears twice.
            database.execSQL(
                    "CREATE TEMP VIEW '" + table + "' AS " +
                            selectAllQuery(LiveDBHelper.INSTANCE.getDatabaseName(), table) +
                            " UNION ALL " +
                            selectAllQuery(TemplatesDBHelper.INSTANCE.getDatabaseName(), table)
            );
        }

        private static String selectAllQuery(String dbName, String table) {
            return "SELECT * FROM '" + dbName + "'.'" + table + "'";
        }
    }
}
