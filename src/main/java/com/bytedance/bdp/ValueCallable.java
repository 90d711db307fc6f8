package com.bytedance.bdp;

import java.util.concurrent.Callable;

/**
 * Adapts a Supplier, or a Task that has no result, to Callable for executors; the Task form runs
 * the task and then returns null.
 */
public class ValueCallable<V> implements Callable<V> {

  public Supplier<V> delegate;

  public ValueCallable(Supplier<V> supplier) {
    delegate = supplier;
  }

  public ValueCallable(Task task) {
    delegate = new Supplier<V>() {
      @Override
      public V get() {
        task.execute();
        return null;
      }
    };
  }

  @Override
  public V call() {
    return delegate.get();
  }
}
