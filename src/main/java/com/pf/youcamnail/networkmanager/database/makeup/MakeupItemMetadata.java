/*
 * Parses one makeup item into public final fields and keeps the source JSON in data, so
 * toContentValues can store it whole next to the database ids and flags. Both dates are parsed
 * through the shared NetworkManager format. isExpired checks the optional expiry against the
 * current time on each call.
 */
package com.pf.youcamnail.networkmanager.database.makeup;

import android.content.ContentValues;

import com.pf.youcamnail.networkmanager.NetworkManager;

import org.json.JSONObject;

import java.net.URI;
import java.text.ParseException;
import java.util.Date;

/**
 * One downloadable look (makeup item) as the server lists it, kept whole in data. Dates come as
 * yyyy/MM/dd.
 */
public class MakeupItemMetadata {
    public final JSONObject data;
    public final String guid;
    public final long id;
    public final String customerId;
    public final String brandId;
    public final String brandName;
    public final String name;
    public final String version;
    public final String fileName;
    public final URI downloadUri;
    public final Date date;
    public final boolean isNew;
    private final Date expiredDate;
    private final boolean directDownload;
    private final boolean deleted;

    public MakeupItemMetadata(JSONObject json) throws ParseException {
        this(json, false);
    }

    /**
     * isNew is supplied by the caller, not read from the JSON, and ends up in the newLook column.
     */
    public MakeupItemMetadata(JSONObject json, boolean isNew) throws ParseException {
        data = json;
        guid = json.optString("guid");
        id = json.optLong("id");
        customerId = json.optString("customerId");
        // brandId is the customerId itself, not a separate JSON key.
        brandId = customerId;
        brandName = json.optString("brandName");
        name = json.optString("name");
        version = json.optString("version");
        fileName = json.optString("fileName");
        downloadUri = URI.create(json.optString("downloadURL"));
        // Unlike expiredDate, date is parsed unconditionally, so an entry without a parsable date
        // makes the constructor throw ParseException.
        date = parseDate(json.optString("date"));
        // An absent expiredDate stays null, which isExpired reads as never expiring.
        expiredDate = json.has("expiredDate") ? parseDate(json.optString("expiredDate")) : null;
        directDownload = json.optBoolean("directDownload");
        deleted = json.optBoolean("deleted");
        this.isNew = isNew;
    }

    private static Date parseDate(String text) throws ParseException {
        // The format instance is shared across threads, so each parse holds its lock to keep calls
        // from interleaving.
        synchronized (NetworkManager.dateFormat) {
            return NetworkManager.dateFormat.parse(text);
        }
    }

    public boolean isDirectDownload() {
        return directDownload;
    }

    public boolean isExpired() {
        return expiredDate != null && expiredDate.before(new Date());
    }

    public boolean isDeleted() {
        return deleted;
    }

    public ContentValues toContentValues(long miid, long cid) {
        ContentValues values = new ContentValues();
        values.put("MIid", miid);
        values.put("Cid", cid);
        values.put("JsonString", data.toString());
        values.put("newLook", isNew ? 1 : 0);
        // A freshly written row always starts with seen set to 0 and an empty Ext_1.
        values.put("seen", 0);
        values.put("GUID", guid);
        values.put("Ext_1", "");
        return values;
    }
}
