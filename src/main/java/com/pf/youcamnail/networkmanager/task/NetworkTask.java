/*
 * Base contract for network jobs: runTask does the work, notifyFailure reports an error.
 */
package com.pf.youcamnail.networkmanager.task;

public abstract class NetworkTask
{
    public abstract void runTask();
    public abstract void notifyFailure(TaskError error);
}
