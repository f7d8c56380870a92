package com.torletro.beautycircle.controller.clflurry;

/**
 * The source that the screens set before opening the next page.
 */
public class FlurrySource {
    public static String source;
}
