package com.pf.common.debug;

/**
 * Passed to a log call only to print where the call came from; nothing failed.
 */
public class NotAnError extends Throwable {

    public NotAnError() {
        super("Not an error: call stack only");
    }
}
