/*
 * Stand-in for the Facebook SDK 4.x resource ids (com.facebook.R): the SDK's layouts aren't here,
 * so its ids that the app's own layouts use take the app's ids of the same names.
 */
package com.facebook;

public final class R {
    public static final class id {
        public static final int image = com.renvivel.ycn.R.id.image;
        public static final int message = com.renvivel.ycn.R.id.message;
        public static final int title = com.renvivel.ycn.R.id.title;
    }
}
