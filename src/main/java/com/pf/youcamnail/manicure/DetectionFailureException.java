package com.pf.youcamnail.manicure;

/**
 * The nails of a hand image could not be found.
 */
public class DetectionFailureException extends RuntimeException {
    public DetectionFailureException(String message) {
        super(message);
    }

    public DetectionFailureException(int result) {
        this("Nail detection failed: " + result);
    }
}
