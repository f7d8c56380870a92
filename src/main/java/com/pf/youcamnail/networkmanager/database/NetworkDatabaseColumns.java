/*
 * Defines the table names and column-name constants for five cache tables (SKU, film metadata,
 * notice, customer info and makeup item), each grouped in a nested class that extends BaseColumns.
 * Each nested class also has a getColumns method that builds that table's column list on its first
 * call and keeps it in a static field, so later calls return the same array. Several tables reuse
 * a column literal: JsonString appears in all five, Ext_1 in the SKU and makeup item tables, and
 * Cid in the film metadata and makeup item tables.
 */
package com.pf.youcamnail.networkmanager.database;

import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public final class NetworkDatabaseColumns {

    /**
     * Sku Cache Table Column
     */
    public abstract static class SkuColumns implements BaseColumns {

        public final static String TABLE_NAME = "SkuCache";
        public static final String SKU_COLUMN = "Skuid";
        public static final String SKU_GUID_COLUMN = "SkuGuid";
        public static final String SKU_TYPE_COLUMN = "SkuType";
        public static final String SKU_START_DATE_COLUMN = "SkuStartDate";
        public static final String SKU_END_DATE_COLUMN = "SkuEndDate";
        public static final String JSON_STRING_COLOMN = "JsonString";
        public static final String EXT_ONE_COLOMN = "Ext_1";
        public static final String EXT_TWO_COLOMN = "Ext_2";

        /**
         * Null until the first getColumns call fills it; after that it keeps the built array for
         * the rest of the process.
         */
        private static String[] columns;

        /**
         * Returns the eight names in declaration order, from Skuid to Ext_2. The BaseColumns _ID
         * column is not in the list, so a projection built from this array leaves out the row id.
         * Every caller gets the same array object, so writing into it changes what later callers
         * receive.
         */
        public static String[] getColumns() {
            if (columns != null) {
                return columns;
            } else {
                List<String> cols = new ArrayList<String>();
                cols.add(SKU_COLUMN);
                cols.add(SKU_GUID_COLUMN);
                cols.add(SKU_TYPE_COLUMN);
                cols.add(SKU_START_DATE_COLUMN);
                cols.add(SKU_END_DATE_COLUMN);
                cols.add(JSON_STRING_COLOMN);
                cols.add(EXT_ONE_COLOMN);
                cols.add(EXT_TWO_COLOMN);
                // Because the target array is presized to cols.size(), toArray fills and returns
                // that array, giving a String[8] here.
                columns = cols.toArray(new String[cols.size()]);
                return columns;
            }
        }
    }

    /**
     * Film metadata Cache table column
     */
    public abstract static class FilmMetadataColumns implements BaseColumns {

        public final static String TABLE_NAME = "FilmMetadataCache";
        /**
         * This SKU_COLUMN holds Cid, not Skuid as in SkuColumns, so the same constant name stands
         * for different column names in the two tables.
         */
        public static final String SKU_COLUMN = "Cid";
        public static final String FILM_INDEX_COLUMN = "Findex";
        public static final String JSON_STRING_COLOMN = "JsonString";

        private static String[] columns;

        /**
         * Uses the same lazy build as SkuColumns.getColumns and yields Cid, Findex and JsonString
         * in that order.
         */
        public static String[] getColumns() {
            if (columns != null) {
                return columns;
            } else {
                List<String> cols = new ArrayList<String>();
                cols.add(SKU_COLUMN);
                cols.add(FILM_INDEX_COLUMN);
                cols.add(JSON_STRING_COLOMN);
                columns = cols.toArray(new String[cols.size()]);
                return columns;
            }
        }
    }

    /**
     * Notice Cache Table Column
     */
    public static final class NoticeColumns implements BaseColumns {

        public final static String TABLE_NAME = "NoticeCache";
        public static final String NOTICE_INDEX_COLUMN = "Nindex";
        public static final String JSON_STRING_COLOMN = "JsonString";

        private static String[] columns;

        /**
         * Yields Nindex then JsonString, cached after the first call like the other getColumns
         * methods.
         */
        public static String[] getColumns() {
            if (columns != null) {
                return columns;
            } else {
                List<String> cols = new ArrayList<String>();
                cols.add(NOTICE_INDEX_COLUMN);
                cols.add(JSON_STRING_COLOMN);
                columns = cols.toArray(new String[cols.size()]);
                return columns;
            }
        }
    }

    /**
     * Customer Info Cache Table Column
     */
    public abstract static class CustomerInfoColumns implements BaseColumns {

        public final static String TABLE_NAME = "CustomerInfoCache";
        public static final String CUSTOMER_ID_COLUMN = "customerId";
        public static final String JSON_STRING_COLOMN = "JsonString";

        private static String[] columns;

        public static String[] getColumns() {
            if (columns != null) {
                return columns;
            } else {
                List<String> cols = new ArrayList<String>();
                cols.add(CUSTOMER_ID_COLUMN);
                cols.add(JSON_STRING_COLOMN);
                columns = cols.toArray(new String[cols.size()]);
                return columns;
            }
        }
    }

    /**
     * MakeupItem Cache Table Column
     */
    public abstract static class MakeupItemColumns implements BaseColumns {

        public final static String TABLE_NAME = "MakeupItemCache";
        public static final String MAKEUP_INDEX_COLUMN = "MIid";
        public static final String SKU_INDEX_COLUMN = "Cid";
        public static final String JSON_STRING_COLUMN = "JsonString";
        /**
         * NEW_LOOK and SEEN are private, so outside code can reach these two column names only
         * through the array from getColumns.
         */
        private static final String NEW_LOOK = "newLook";
        private static final String SEEN = "seen";
        public static final String MAKEUP_GUID_COLUMN = "GUID";
        public static final String EXT_ONE_COLUMN = "Ext_1";

        private static String[] columns;

        /**
         * Builds seven names with zero-based positions MIid 0, Cid 1, JsonString 2, newLook 3,
         * seen 4, GUID 5 and Ext_1 6; code that reads by index depends on this order.
         */
        public static String[] getColumns() {
            if (columns != null) {
                return columns;
            } else {
                List<String> cols = new ArrayList<String>();
                cols.add(MAKEUP_INDEX_COLUMN);
                cols.add(SKU_INDEX_COLUMN);
                cols.add(JSON_STRING_COLUMN);
                cols.add(NEW_LOOK);
                cols.add(SEEN);
                cols.add(MAKEUP_GUID_COLUMN);
                cols.add(EXT_ONE_COLUMN);
                columns = cols.toArray(new String[cols.size()]);
                return columns;
            }
        }
    }
}
