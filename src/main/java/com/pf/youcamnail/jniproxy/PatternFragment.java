package com.pf.youcamnail.jniproxy;

/**
 * Root of the native image classes: holds the upcast address and the ownership flag that the
 * subclasses clear before handing delete on.
 */
public class PatternFragment {
    private long swigCPtr;

    protected boolean swigCMemOwn;

    protected PatternFragment(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CommonJNI.delete_PatternFragment(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }
}
