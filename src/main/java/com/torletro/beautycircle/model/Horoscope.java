/*
 * A horoscope entry with a title, image and linked post id, cacheable in the same way as the event
 * models.
 */
package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.Date;

public class Horoscope extends Model implements Cache.CacheItem {
    public Long id;
    public String locale;
    public Long postId;
    public String title;
    public Uri imageUrl;
    public Date lastModified;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getCacheKey() {
        // For id 7 the key is Horoscope_7.
        return getClass().getSimpleName() + "_" + id;
    }

    @Override
    public Cache toCache() {
        Cache c = new Cache();
        c.id = getCacheKey();
        c.type = getClass().getName();
        // Copies the entry's own lastModified, which may be null.
        c.lastModified = lastModified;
        c.data = toString();
        return c;
    }
}
