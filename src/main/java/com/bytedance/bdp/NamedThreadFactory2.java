/*
 * Thread factory that numbers thread names from a shared counter and can pass task throwables to
 * an UncaughtHandler.
 */
package com.bytedance.bdp;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
  public final String namePrefix;
  public int threadCount;
  public final UncaughtHandler uncaughtHandler;

  public NamedThreadFactory2(String name, UncaughtHandler uncaughtHandler) {
    this.namePrefix = name;
    this.uncaughtHandler = uncaughtHandler;
  }

  /**
   * This is synchronized so concurrent calls never share a number: the first thread is
   * prefix-thread-0, then prefix-thread-1.
   */
  @Override public synchronized Thread newThread(Runnable runnable) {
    Thread result = new Thread(runnable, namePrefix + "-thread-" + threadCount) {
      @Override
      public void run() {
        if (uncaughtHandler != null) {
          try {
            super.run();
          } catch (Throwable e) {
            // The throwable is handed over and not rethrown, so the thread ends normally.
            uncaughtHandler.onError(e);
          }
        } else {
          super.run();
        }
      }
    };
    threadCount++;
    return result;
  }
}
