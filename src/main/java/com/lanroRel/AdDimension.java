/*
 * A mutable width and height pair with chainable setters; PFADInitParam holds one as adSize.
 */
package com.lanroRel;

public class AdDimension {
    public int width, height;

    public AdDimension setWidth(int width) {
        this.width = width;
        return this;
    }

    public AdDimension setHeight(int height) {
        this.height = height;
        return this;
    }
}
