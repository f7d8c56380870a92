/*
 * Wraps a throwable as an unchecked exception whose message, stack trace, printed trace and string
 * form all come from the wrapped one, so it reports as that throwable itself.
 */
package com.torletro.uma.internal;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class AlwaysLoggedException extends RuntimeException {
    /**
     * Never checked for null; every override dereferences it, so a null cause fails on first use.
     */
    private final Throwable mCause;

    public AlwaysLoggedException(Throwable cause) {
        mCause = cause;
    }

    @Override public String getMessage() {
        return mCause.getMessage();
    }

    @Override public String getLocalizedMessage() {
        return mCause.getLocalizedMessage();
    }

    @Override public StackTraceElement[] getStackTrace() {
        return mCause.getStackTrace();
    }

    @Override public void printStackTrace() {
        mCause.printStackTrace();
    }

    @Override public void printStackTrace(PrintStream err) {
        mCause.printStackTrace(err);
    }

    @Override public void printStackTrace(PrintWriter err) {
        mCause.printStackTrace(err);
    }

    @Override public String toString() {
        return mCause.toString();
    }

    /**
     * Reports no cause even though one is held.
     */
    @Override public Throwable getCause() {
        return null;
    }
}
