/*
 * Implements TagSource with no stored state: observeTags emits an empty stream that completes at
 * once, getTagInfo returns null, and the three tag mutators do nothing.
 */
package com.torletro.beautycircle.utility;

public class DefaultTagProvider implements TagSource {
    public io.reactivex.Observable<TagInfo> observeTags() {
        return io.reactivex.Observable.empty();
    }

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
