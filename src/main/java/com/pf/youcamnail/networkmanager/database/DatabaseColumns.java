/*
 * Names the columns of the five cache tables that NetworkDatabaseHelper creates, with one nested
 * class per table; each constant holds the exact column name used in that table's CREATE TABLE
 * statement. Every nested class implements BaseColumns, whose _id column matches the INTEGER
 * PRIMARY KEY AUTOINCREMENT key of each table. Each one also offers getColumns() as a projection
 * of its other columns. getColumns() builds its array on the first call and keeps it in a static
 * field, so later calls return that same array instance.
 */
package com.pf.youcamnail.networkmanager.database;

import android.provider.BaseColumns;

import java.util.ArrayList;

public final class DatabaseColumns
{
    public static final class NoticeColumns implements BaseColumns
    {
        public static final String Nindex = "Nindex";
        public static final String JsonString = "JsonString";

        /**
         * Cached projection, null until the first getColumns() call fills it.
         */
        private static String[]	columns;

        /**
         * Returns Nindex then JsonString and leaves out _id. The null check and the assignment are
         * not synchronized, so two first calls on different threads may each build an equal array,
         * and the later assignment is the one kept.
         */
        public static String[] getColumns()
        {
            if (columns != null)
            {
                return columns;
            }
            else
            {
                ArrayList<String> columnList = new ArrayList<String>();
                columnList.add(Nindex);
                columnList.add(JsonString);
                return columns = columnList.toArray(new String[columnList.size()]);
            }
        }
    }
    public static abstract class FilmMetadataColumns implements BaseColumns
    {
        public static final String Cid = "Cid";
        public static final String Findex = "Findex";
        public static final String JsonString = "JsonString";

        private static String[]	columns;

        /**
         * The order Cid, Findex, JsonString follows the column order of FilmMetadataCache.
         */
        public static String[] getColumns()
        {
            if (columns != null)
            {
                return columns;
            }
            else
            {
                ArrayList<String> columnList = new ArrayList<String>();
                columnList.add(Cid);
                columnList.add(Findex);
                columnList.add(JsonString);
                return columns = columnList.toArray(new String[columnList.size()]);
            }
        }
    }
    public static abstract class SkuColumns implements BaseColumns
    {
        public static final String Skuid = "Skuid";
        public static final String Ext_1 = "Ext_1";
        public static final String Ext_2 = "Ext_2";
        public static final String SkuGuid = "SkuGuid";
        /** Sku Type **/
        public static final String SkuType = "SkuType";
        /** Sku Start Date **/
        public static final String SkuStartDate = "SkuStartDate";
        /** Sku End Date **/
        public static final String SkuEndDate = "SkuEndDate";
        public static final String JsonString = "JsonString";


        private static String[]	columns;

        /**
         * The list order differs from the order of the declarations above and follows SkuCache's
         * CREATE TABLE order instead. So cursor indexes 0 to 7 from this projection are Skuid,
         * SkuGuid, SkuType, SkuStartDate, SkuEndDate, JsonString, Ext_1, Ext_2.
         */
        public static String[] getColumns()
        {
            if (columns != null)
            {
                return columns;
            }
            else
            {
                ArrayList<String> columnList = new ArrayList<String>();
                columnList.add(Skuid);
                columnList.add(SkuGuid);
                columnList.add(SkuType);
                columnList.add(SkuStartDate);
                columnList.add(SkuEndDate);
                columnList.add(JsonString);
                columnList.add(Ext_1);
                columnList.add(Ext_2);
                return columns = columnList.toArray(new String[columnList.size()]);
            }
        }
    }
    public static abstract class CustomerInfoColumns implements BaseColumns
    {

        /** Customer id **/
        public static final String customerId = "customerId";
        /** Customer info json string **/
        public static final String JsonString = "JsonString";

        private static String[]	columns;

        public static String[] getColumns()
        {
            if (columns != null)
            {
                return columns;
            }
            else
            {
                ArrayList<String> columnList = new ArrayList<String>();;
                columnList.add(customerId);
                columnList.add(JsonString);
                return columns = columnList.toArray(new String[columnList.size()]);
            }
        }
    }
    public static abstract class MakeupItemColumns implements BaseColumns
    {
        public static final String Cid = "Cid";
        public static final String MIid = "MIid";
        /**
         * The stored names are newLook and seen in lower camel case, not the Java constant names,
         * and both are INTEGER columns in MakeupItemCache.
         */
        public static final String NewLook = "newLook";
        public static final String Seen = "seen";
        public static final String JsonString = "JsonString";
        public static final String GUID = "GUID";
        public static final String Ext_1 = "Ext_1";

        private static String[]	columns;
        public static String[] getColumns()
        {
            if (columns != null)
            {
                return columns;
            }
            else
            {
                // MIid comes before Cid, the reverse of the declaration order, to follow
                // MakeupItemCache's column order, and GUID and Ext_1 come last.
                ArrayList<String> columnList = new ArrayList<String>();
                columnList.add(MIid);
                columnList.add(Cid);
                columnList.add(JsonString);
                columnList.add(NewLook);
                columnList.add(Seen);
                columnList.add(GUID);
                columnList.add(Ext_1);
                return columns = columnList.toArray(new String[columnList.size()]);
            }
        }
    }
}
