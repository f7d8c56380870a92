/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.ResponseInfo).
 */
package com.google.android.gms.ads;

/**
 * Only the adapter class name here; the SDK creates its ResponseInfo itself, and that class also
 * gives the response id and the adapter responses.
 */
public class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
