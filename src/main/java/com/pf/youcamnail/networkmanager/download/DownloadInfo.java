/*
 * Holds one download's id, name, cache key, source URI and optional expected MD5, all set once in
 * the constructor.
 */
package com.pf.youcamnail.networkmanager.download;

import java.net.URI;

public class DownloadInfo {
    private final long id;
    private final String name;
    private final String cacheKey;
    private final URI uri;
    /**
     * Null or empty turns off the MD5 check; otherwise it must equal the lowercase hex digest
     * exactly.
     */
    private final String md5;

    public DownloadInfo(long id, String name, String cacheKey, URI uri, String md5) {
        this.id = id;
        this.name = name;
        this.cacheKey = cacheKey;
        this.uri = uri;
        this.md5 = md5;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public URI getUri() {
        return uri;
    }

    public String getMd5() {
        return md5;
    }
}
