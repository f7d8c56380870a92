package com.pf.youcamnail.networkmanager.task;

/**
 * Both counts are -1 unless a subclass overrides the getter.
 */
public abstract class PageInfo
{
    /**
     * get total item count
     */
    public long getTotal()
    {
        return -1;
    }

    /**
     * get count in this time
     */
    public long getCount()
    {
        return -1;
    }
}
