package com.pf.youcamnail.networkmanager;

/**
 * Progress of a download: bytes received so far and the expected total, which is -1 when the
 * server sends no length.
 */
public class NetworkError {
    private final long downloaded;
    private final long total;

    public NetworkError(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }
}
