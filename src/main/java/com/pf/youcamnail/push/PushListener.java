package com.pf.youcamnail.push;

/**
 * What became of a received push. Only NONE goes on to show a notification; the other reasons
 * tell why the push was dropped or left to another handler.
 */
public final class PushListener {

    private PushListener() {
    }

    public enum FilteredReason {
        NONE,
        FORMAT_ERROR,
        IN_BRAND_MODE,
        NID_EXIST,
        UNUSED_GCM_MESSAGE_TYPE,
        EXTERNAL_HANDLED
    }
}
