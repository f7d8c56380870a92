package com.pf.common.rx.util;

public final class RxUtils {

    private RxUtils() {
    }

    /**
     * A condition that is checked when asked.
     */
    public interface Checkable2 {
        boolean isSatisfied();
    }
}
