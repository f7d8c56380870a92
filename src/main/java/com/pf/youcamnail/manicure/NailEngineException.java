package com.pf.youcamnail.manicure;

/**
 * A call of the nail engine returned an error.
 */
public class NailEngineException extends RuntimeException {
    public NailEngineException(int result) {
        super("Nail engine error: " + result);
    }
}
