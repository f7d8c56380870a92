/*
 * Replacement for the emojicon library (not served): the emojis of the Symbols category.
 */
package com.rockerhieu.emojicon.emoji;

public class Symbols {
    public static final Emojicon[] DATA = Categories.of(Categories.SYMBOLS);
}
