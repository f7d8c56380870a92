/*
 * Declares the ORMLite record classes that make up the template schema, and the list of them that
 * drives table creation, dropping and view building. Most records extend Item, which adds a sku id
 * and a required attribute reference to the id, directory and json columns of Base; Sku, Attribute
 * and Relation stand apart. It also offers a transaction wrapper for a given helper and a warm-up
 * call that opens the merged database on a background thread.
 */
package com.pf.youcamnail.template;

import android.os.AsyncTask;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.table.DatabaseTable;
import com.pf.common.utility.ExceptionUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class TemplateDB {
    /**
     * Every class listed here gets a table in both database files and a merged view of the same
     * name; a record class left out of this list has neither.
     */
    private static final Class[] tableClasses = {
            Skin.class,
            Background.class,
            Brush.class,
            Sticker.class,
            TemplateDB.StickerInfo.class,
            Shape.class,
            Pattern.class,
            Jewel.class,
            Look.class,
            FingerArt.class,
            Sku.class,
            Attribute.class,
            Relation.class,
            Topcoat.class,
            Category.class
    };

    /**
     * The raw Class array is converted unchecked, so each entry must extend Record.
     */
    static final List<Class<? extends Record>> tableList = Arrays.asList(tableClasses);

    /**
     * Runs the callable in one transaction on this helper's connection source and rethrows an
     * SQLException unchecked through ExceptionUtils.toRuntimeException.
     */
    static <T> T inTransaction(TemplateDBHelper tsHelper, Callable<T> callable) {
        try {
            return TransactionManager.callInTransaction(tsHelper.getConnectionSource(), callable);
        } catch (SQLException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    // Touching the task triggers its one-time execution on a background thread.
    public static void warmUp() {
        DatabaseWarmupTask.instance.getStatus();
    }

    interface StringCallback {
        void setDirectory(String string);
    }

    private static class DatabaseWarmupTask extends AsyncTask<Void, Void, Void> {
        /**
         * The static initializer starts the task as soon as the class is loaded, so it runs once
         * per process; AsyncTask.execute must be called on the main thread, so warmUp must be too.
         */
        private static final DatabaseWarmupTask instance = (DatabaseWarmupTask) new DatabaseWarmupTask().execute();

        @Override
        protected Void doInBackground(Void... params) {
            // Opening the merged helper runs its onOpen, which creates or opens both template
            // files and builds the views, so later queries skip that cost.
            TemplateDBHelper.MergedDBHelper.INSTANCE.getWritableDatabase();
            return null;
        }
    }

    /**
     * id is the primary key, so each id appears once per table within one file, but the merged
     * views can show it once from each file.
     */
    @DatabaseTable
    static class Base extends Record {
        Base() {
        }

        Base(String id, String directory, String json) {
            this.id = id;
            this.directory = directory;
            this.json = json;
        }

        @DatabaseField(id = true)
        String id;

        @DatabaseField
        String directory;

        @DatabaseField
        String json;
    }

    /**
     * One row per template guid, stored with that guid as its id; items refer to it through their
     * attribute column.
     */
    @DatabaseTable
    static class Attribute extends Record {
        Attribute() {
        }

        Attribute(String id, boolean sku, boolean download, boolean custom) {
            this.id = id;
            this.sku = sku;
            this.download = download;
            this.custom = custom;
        }

        @DatabaseField(id = true)
        String id;

        @DatabaseField
        boolean sku;

        @DatabaseField
        boolean download;

        @DatabaseField
        boolean custom;
    }

    @DatabaseTable
    static class Sku extends Base {
        Sku() {
        }

        /**
         * Sku rows keep no json, since the base constructor receives null for it; the two dates
         * are stored as plain longs.
         */
        Sku(String id, String type, String vendor, long startDate, long endDate, String directory) {
            super(id, directory, null);
            this.type = type;
            this.vendor = vendor;
            start_date = startDate;
            end_date = endDate;
        }

        @DatabaseField
        String type;

        @DatabaseField
        String vendor;

        @DatabaseField
        long start_date;

        @DatabaseField
        long end_date;
    }

    @DatabaseTable
    static class Relation extends Record {
        /**
         * The database assigns this id on insert, so a new Relation needs none.
         */
        @DatabaseField(generatedId = true)
        long id;

        @DatabaseField
        String reference_id;

        @DatabaseField
        String target_id;
    }

    @DatabaseTable
    static class Item extends Base {
        Item() {
        }

        Item(String id, String directory, String json) {
            super(id, directory, json);
        }

        @DatabaseField
        String sku_id;

        Item setSkuId(String skuId) {
            sku_id = skuId;
            return this;
        }

        /**
         * canBeNull = false makes ORMLite reject an item whose attribute was never set; foreign =
         * true stores only the attribute's id, so a loaded item's attribute holds just that id
         * until refreshed.
         */
        @DatabaseField(canBeNull = false, foreign = true)
        Attribute attribute;

        Item setAttribute(Attribute attr) {
            attribute = attr;
            return this;
        }
    }

    /**
     * Each Item subclass below only gives its own table; the name comes from
     * TemplateDBHelper.tableName, for example StickerInfo becomes stickerinfo.
     */
    @DatabaseTable
    static class Skin extends Item {
        Skin() {
        }

        Skin(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class Background extends Item {
        Background() {
        }

        Background(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class Sticker extends Item {
        Sticker() {
        }

        Sticker(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class StickerInfo extends Item {
        StickerInfo() {
        }

        StickerInfo(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class Shape extends Item {
        Shape() {
        }

        Shape(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class Pattern extends Item {
        Pattern() {
        }

        Pattern(String id, String type, String directory, String json) {
            super(id, directory, json);
            this.type = type;
        }

        /**
         * type is the only column an Item subclass adds, and each file builds an index on it.
         */
        @DatabaseField(index = true)
        String type;
    }

    @DatabaseTable
    static class Jewel extends Item {
        Jewel() {
        }

        Jewel(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class Brush extends Item {
        Brush() {
        }

        Brush(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class Look extends Item {
        Look() {
        }

        Look(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class FingerArt extends Item {
        FingerArt() {
        }

        FingerArt(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class Topcoat extends Item {
        Topcoat() {
        }

        Topcoat(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    @DatabaseTable
    static class Category extends Item {
        Category() {
        }

        Category(String id, String directory, String json) {
            super(id, directory, json);
        }
    }

    /**
     * Empty marker base class that lets tableList and view creation accept only record types.
     */
    static class Record {
    }
}
