/*
 * Declares only a nested TagInfo contract that exposes a count and a label.
 */
package com.torletro.beautycircle.utility;

public interface TagSource {

    public interface TagInfo {
        int getCount();

        String getLabel();
    }
}
