/*
 * Stand-in for Fabric (io.fabric.sdk.android.Kit): the base of the kits that Fabric.with takes.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
