package com.torletro.you.pages.photoimport;

import java.io.Serializable;

/**
 * A photo file on the device, about to be uploaded.
 */
public class ImageItem implements Serializable {
    private final String path;
    private String fileName;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
