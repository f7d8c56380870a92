/*
 * A static date-to-image binder whose body is empty, so it changes nothing.
 */
package com.torletro.beautycircle.utility;

import android.widget.ImageView;

public class ImageBinder {
    public static void bindDate(Long date, ImageView imageView) {
    }
}
