package com.torletro.you.database;

import android.content.ContentValues;

/**
 * A row of one of the chat tables; BaseDao writes it through its content values.
 */
public interface BaseObj {
    ContentValues toContentValues();
}
