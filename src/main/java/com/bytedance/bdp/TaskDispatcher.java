package com.bytedance.bdp;

/**
 * Decides where and when a submitted task runs.
 */
public interface TaskDispatcher {
  void dispatch(Runnable task);
}
