/*
 * Base whose timestamp and version both return -1 until a subclass overrides them.
 */
package com.pf.youcamnail.networkmanager.task;

public abstract class TimestampedTask
{
    public long getTimestamp()
    {
        return -1L;
    }

    public long getVersion()
    {
        return -1L;
    }
}
