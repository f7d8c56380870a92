package com.torletro.beautycircle.utility;

public class DefaultTagProvider implements TagSource {
    public io.reactivex.g<TagInfo> observeTags() {
        return io.reactivex.g.b();
    }

    /**
     * Always returns null, so callers must cope with having no TagInfo.
     */
    public TagInfo getTagInfo() {
        return null;
    }

    public void addTag(String tag) {
    }

    public void addTagWithCount(String tag, int count) {
    }

    public void removeTag(String tag) {
    }
}
