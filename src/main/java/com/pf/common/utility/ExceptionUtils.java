/*
 * Rethrows any Throwable unchanged and undeclared, using the erased generic cast in sneakyThrow.
 */
package com.pf.common.utility;

import java.util.concurrent.Callable;

public final class ExceptionUtils {
    /**
     * Never returns normally; the return type lets callers write throw toRuntimeException(e).
     */
    public static RuntimeException toRuntimeException(Throwable ex) {
        return sneakyThrow(ex);
    }
    
    private static <T extends Throwable> T sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    public static <T> T callUnchecked(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception ex) {
            throw toRuntimeException(ex);
        }
    }
}
