/*
 * Holds why a network task failed: either a server status, an exception, or neither. The tasks
 * here build it with just one of the two set, and toString turns it into a short message.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.youcamnail.networkmanager.NetworkManager;

public class TaskError
{
    private final NetworkManager.ResponseStatus status;
    private final Exception exception;

    public TaskError(NetworkManager.ResponseStatus status, Exception exception)
    {
        this.status = status;
        this.exception = exception;
    }

    public Exception getException()
    {
        return exception;
    }

    @Override
    public String toString()
    {
        // A non-OK status takes priority. If only an exception is set, its text is used, and if
        // both are null a fixed message is returned.
        if (status != null && status != NetworkManager.ResponseStatus.OK)
        {
            return "mStatus is not OK: " + status.toString();
        }

        return exception != null ? exception.toString()
                : "Both mStatus and mException are null";
    }
}
