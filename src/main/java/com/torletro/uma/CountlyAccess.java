/*
 * Single access point to the shared CountlyCore instance.
 */
package com.torletro.uma;

import com.torletro.uma.countly.CountlyCore;

final class CountlyAccess {

    static CountlyCore getCountly() {
        return CountlyCore.InstanceHolder.getInstance();
    }

}
