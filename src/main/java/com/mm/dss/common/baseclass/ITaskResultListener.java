/*
 * Success callback tagged with the name of the producing task.
 */
package com.mm.dss.common.baseclass;

/**
 * Told the result of a task, with the name of the task that produced it.
 */
public interface ITaskResultListener<T> {
    void onSuccess(String taskName, T result);
}
