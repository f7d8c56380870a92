/*
 * Holds a single static callback and invokes it on notifyCallback, doing nothing while it is null.
 */
package com.torletro.beautycircle.utility;

public final class ListenerHolder {

    public interface Callback {
        void onNotify();
    }

    private static Callback callback;


    public static void notifyCallback() {
        if (callback != null) callback.onNotify();
    }


}
