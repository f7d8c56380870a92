/*
 * Holds comma-joined column lists for user queries, built from BaseColumns._ID and named columns.
 */
package com.torletro.you.database;

import android.provider.BaseColumns;

public final class ColumnDefs {

    private static String sep = ",";

    public static final class UserColumns implements BaseColumns {
        protected static final String basicProjection =
                _ID + sep + "UserId" + sep + "Jid" + sep + "DisplayName" + sep +
                        "Avatar" + sep + "IsBlocked";
        /**
         * Same columns as basicProjection with IsFollowing added; both are single strings, not
         * arrays.
         */
        protected static final String followingProjection =
                _ID + sep + "UserId" + sep + "Jid" + sep + "DisplayName" + sep +
                        "Avatar" + sep + "IsBlocked" + sep + "IsFollowing";
    }

}
