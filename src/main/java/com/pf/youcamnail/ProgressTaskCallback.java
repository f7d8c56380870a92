/*
 * Callback for a task that reports progress and ends in a result, an error or a cancellation, each
 * with its own type.
 */
package com.pf.youcamnail;

public abstract interface ProgressTaskCallback<T_Result, T_Error, T_Cancel, T_Progress>
{
  public abstract void onCancel(T_Cancel cancel);

  public abstract void onError(T_Error error);

  public abstract void onResult(T_Result result);

  public abstract void onProgress(T_Progress progress);
}
