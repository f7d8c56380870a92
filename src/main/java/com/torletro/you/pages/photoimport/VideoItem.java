package com.torletro.you.pages.photoimport;

import java.io.Serializable;

/**
 * A video on the device, or an album of them: then the name is the album's, the id is the
 * newest video's (for the cover) and the count the album's size.
 */
public class VideoItem implements Serializable {
    private final long id;
    private final String name;
    private final String path;
    private final String albumPath;
    private final long duration;
    private int count = 1;

    public VideoItem(long id, String name, String path, String albumPath, long duration) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.albumPath = albumPath;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The video's file.
     */
    public String getPath() {
        return path;
    }

    /**
     * The id of the album (media store bucket) the video is in.
     */
    public String getAlbumPath() {
        return albumPath;
    }

    public long getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }

    void setCount(int count) {
        this.count = count;
    }
}
