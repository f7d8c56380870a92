/*
 * Process-wide single holder for a list of images, created eagerly. setImages stores the caller's
 * list itself, so clearImages empties that same list, and a null list is tolerated by clearImages.
 */
package com.torletro.you.pages.photoimport;

import java.util.ArrayList;

public class ImageItemHolder {
    private static final ImageItemHolder instance = new ImageItemHolder();

    private ArrayList<ImageItem> images = new ArrayList<>();

    public static ImageItemHolder getInstance() {
        return instance;
    }

    void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }

    void clearImages() {
        if (images != null) {
            images.clear();
        }
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }
}
