/*
 * Receives a task's typed result, error or cancellation.
 */
package com.pf.youcamnail;

public abstract interface TaskCallback<T_Result, T_Error, T_Cancel>
{
  public abstract void onCancel(T_Cancel cancel);

  public abstract void onError(T_Error error);

  public abstract void onResult(T_Result result);
}
