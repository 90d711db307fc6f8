/*
 * Supplies long-lived HandlerThreads. Two platform threads are created lazily under the class
 * lock, and named threads are cached in a map. Platform threads are QuitDisabledThread instances,
 * so quit requests are ignored. StartOnceHandlerThread lets start be called repeatedly without
 * throwing. getPlatformBackHandler returns a Handler bound to the back thread's looper, creating
 * that thread first if needed.
 */
package com.bytedance.bdp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ThreadManager {
  /**
   * Name-to-thread cache; dead entries are dropped on each getNamedThread call.
   */
  private static HashMap<String, HandlerThread> mThreadHashMap = new HashMap<>();

  private static Handler handler = new Handler(Looper.getMainLooper());

  private static volatile HandlerThread platformThread;
  private static volatile HandlerThread platformBackThread;
  private static volatile Handler platformBackHandler;

  public static Handler getPlatformBackHandler() {
    synchronized (ThreadManager.class) {
      // getPlatformBackThread sets platformBackHandler together with the thread. The nested
      // synchronized block on the same class is reentrant, so it does not deadlock.
      if (platformBackHandler == null) getPlatformBackThread();
      return platformBackHandler;
    }
  }

  private static class StartOnceHandlerThread extends HandlerThread {
    private volatile boolean started = false;

    public StartOnceHandlerThread(String name) {
      super(name);
    }

    public StartOnceHandlerThread(String name, int priority) {
      super(name, priority);
    }

    @Override
    public synchronized void start() {
      // The check runs under the method's lock, so a repeated call is a no-op instead of an
      // IllegalThreadStateException.
      if (!started) {
        started = true;
        super.start();
      }
    }
  }

  private static class QuitDisabledThread extends StartOnceHandlerThread {

    public QuitDisabledThread(String name) {
      super(name);
    }

    public QuitDisabledThread(String name, int priority) {
      super(name, priority);
    }

    @Override
    public boolean quit() {
      // Reports success but leaves the looper running, so no caller can stop a shared platform
      // thread.
      return true;
    }

    @Override
    public boolean quitSafely() {
      return true;
    }
  }

  public static HandlerThread getPlatformBackThread() {
    synchronized (ThreadManager.class) {
      if (platformBackThread == null) {
        platformBackThread =
            new QuitDisabledThread("platform-back-handler", Process.THREAD_PRIORITY_BACKGROUND);
        platformBackThread.start();
        // getLooper waits until the new thread has prepared its looper, so the handler binds to a
        // live looper.
        platformBackHandler = new Handler(platformBackThread.getLooper());
      }
    }
    return platformBackThread;
  }

  public static HandlerThread getPlatformThread() {
    synchronized (ThreadManager.class) {
      if (platformThread == null) {
        platformThread = new QuitDisabledThread("platform-handler");
        platformThread.start();
        // Calling getLooper here waits until the looper is ready, so the thread is running before
        // it is returned.
        new Handler(platformThread.getLooper());
      }
    }
    return platformThread;
  }

  public static HandlerThread getNamedThread(String name) {
    // Lazily purge dead threads
    for (Iterator<Map.Entry<String, HandlerThread>> iter = mThreadHashMap.entrySet().iterator();
         iter.hasNext(); ) {
      // Dropping dead threads lets a name that was used before get a fresh thread.
      if (!iter.next().getValue().isAlive()) {
        iter.remove();
      }
    }

    HandlerThread handlerThread = mThreadHashMap.get(name);
    if (null == handlerThread) {
      // Named threads use the default priority and, unlike the platform threads, can be quit.
      handlerThread = new StartOnceHandlerThread(name);
      handlerThread.start();
      mThreadHashMap.put(name, handlerThread);
    }

    return handlerThread;
  }
}
