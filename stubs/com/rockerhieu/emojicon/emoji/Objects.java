/*
 * Replacement for the emojicon library (not served): the emojis of the Objects category.
 */
package com.rockerhieu.emojicon.emoji;

public class Objects {
    public static final Emojicon[] DATA = Categories.of(Categories.OBJECTS);
}
