package com.pf.youcamnail;

/**
 * Outcome of an asynchronous step: exactly one of the three methods is called.
 */
public interface Callback<T_Result, T_Error, T_Cancel> {
    void onSuccess(T_Result result);

    void onError(T_Error error);

    void onCancel(T_Cancel cancel);
}
