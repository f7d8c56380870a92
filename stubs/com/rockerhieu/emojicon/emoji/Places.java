/*
 * Replacement for the emojicon library (not served): the emojis of the Places category.
 */
package com.rockerhieu.emojicon.emoji;

public class Places {
    public static final Emojicon[] DATA = Categories.of(Categories.PLACES);
}
