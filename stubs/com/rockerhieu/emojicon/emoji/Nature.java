/*
 * Replacement for the emojicon library (not served): the emojis of the Nature category.
 */
package com.rockerhieu.emojicon.emoji;

public class Nature {
    public static final Emojicon[] DATA = Categories.of(Categories.NATURE);
}
