/*
 * Links the consent check to the capture flow: a loaded or clicked ad runs the listener's
 * openCapture, while a closed ad does nothing.
 */
package com.pf.youcamnail.pages.edit.hand;

import com.torletro.beautycircle.utility.AdStateListener;

class CaptureHandCallback implements AdStateListener {
    final CaptureHandClickListener listener;

    CaptureHandCallback(CaptureHandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        listener.openCapture();
    }

    @Override
    public void onAdClicked() {
        listener.openCapture();
    }
}
