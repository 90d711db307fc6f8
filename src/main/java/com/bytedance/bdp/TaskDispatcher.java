package com.bytedance.bdp;

/**
 * Decides where and when a submitted task runs; media-editing tasks (TaskRequest) are counted
 * and known by id while they wait or run.
 */
public interface TaskDispatcher {
  void dispatch(Runnable task);

  int getTaskCount();

  boolean hasPendingTask(int taskId);

  /** The task's id, or a negative code when it was refused. */
  int submit(TaskRequest request, TaskCallback callback);

  /** What a dispatched task hands back when it is done (PayloadWrapper carries a payload). */
  interface Callback {
  }
}
