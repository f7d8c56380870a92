/*
 * Extension point for classes that supply their own CountlyCore.
 */
package com.torletro.uma;

import com.torletro.uma.countly.CountlyCore;

public abstract class CountlyProvider {
    protected abstract CountlyCore getCountlyInstance();
}
