/*
 * Replacement for the emojicon library (not served): the emojis of the People category.
 */
package com.rockerhieu.emojicon.emoji;

public class People {
    public static final Emojicon[] DATA = Categories.of(Categories.PEOPLE);
}
