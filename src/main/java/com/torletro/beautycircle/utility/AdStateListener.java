/*
 * Declares the callbacks for an ad being loaded, clicked and closed.
 */
package com.torletro.beautycircle.utility;

public interface AdStateListener {
    public void onAdLoaded();

    public void onAdClicked();

    public void onAdClosed();
}
