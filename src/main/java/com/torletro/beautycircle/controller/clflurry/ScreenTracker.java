package com.torletro.beautycircle.controller.clflurry;

/**
 * The source that the screens set before opening the next page.
 */
public class ScreenTracker {
    public static String source;
}
