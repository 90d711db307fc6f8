/*
 * Runs queued tasks one at a time on a background HandlerThread owned by each scheduler, normally
 * the lazily built shared instance. submit hops onto that thread, drops pending messages the new
 * task supersedes, and hands off to realSubmit, which enqueues the task as a message whose what is
 * its flag. The handler callback runs the task with the running field set around it. After release
 * every later submit only logs and returns.
 */
package com.tt.miniapp.game.health;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapphost.AppBrandLogger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Task调度器
 * <p>
 * 任务在独立的 HandlerThread 上执行
 */
public class TaskScheduler {

    /**
     * HandlerThread 编号
     */
    public static final AtomicInteger threadSeq = new AtomicInteger();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * scheduler.
     */
    private static volatile TaskScheduler instance;

    public Handler handler;
    /**
     * Set only while a task's onRun executes on the handler thread; realSubmit reads it to drop
     * flag-2 tasks.
     */
    public boolean running;

    public static abstract class Callback2 {
        public abstract void onRun(int what);

        public abstract void onFinish();
    }

    public TaskScheduler() {
        // Each scheduler has its own thread, named from the shared counter, e.g. anti#1 for the
        // first.
        HandlerThread anti = AppBrandUtils.newHandlerThread("anti#" + threadSeq.incrementAndGet());
        handler = new Handler(anti.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Object o = msg.obj;
                // Other payloads are declined with false, so the Handler falls back to its own
                // handleMessage.
                if (!(o instanceof Callback2)) {
                    return false;
                }
                Callback2 task = (Callback2) o;
                try {
                    running = true;
                    task.onRun(msg.what);
                } finally {
                    running = false;
                    task.onFinish();
                }
                return true;
            }
        });
    }

    /** The process's shared scheduler (its own thread), made on first use. */
    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the task on the scheduler's thread at once, as a login task (flag 1) or not (flag 0); a
     * task of the same kind still waiting is replaced. A task that throws is logged.
     */
    public void schedule(final com.bytedance.bdp.Callback2 task, boolean login) {
        submit(new Callback2() {
            @Override
            public void onRun(int what) {
                try {
                    task.onComplete();
                } catch (RuntimeException e) {
                    AppBrandLogger.e("Anti-TaskHelper", "task failed", e);
                }
            }

            @Override
            public void onFinish() {
            }
        }, 0, login ? 1 : 0);
    }

    public void release() {
        Handler h = handler;
        if (h == null) {
            return;
        }
        // Nulled first so later submit and realSubmit calls log and return; getInstance keeps
        // handing out this released instance.
        handler = null;
        h.removeCallbacksAndMessages(null);
        h.getLooper().quit();
    }

    /**
     * @param cb    要执行的任务
     * @param delay 延迟毫秒数
     * @param flag  任务类型，1 为登录任务
     */
    public void submit(final Callback2 cb, final long delay, final int flag) {
        final Handler h = handler;
        if (h == null || cb == null) {
            AppBrandLogger.e("Anti-TaskHelper", "submit: scheduler destroy");
            return;
        }
        AppBrandLogger.d("Anti-TaskHelper", "submit delay=" + delay + ",flag?" + flag);
        // Pruning runs on the handler thread, in order with task execution. Example: flag 1 with
        // 500 ms removes a waiting flag-1 task and any waiting flag-2 task, then queues this one
        // 500 ms later; flag 2 removes only waiting flag-2 tasks.
        h.post(new Runnable() {
            @Override
            public void run() {
                // 同类型任务只保留最后一次
                if (2 != flag) {
                    h.removeMessages(flag);
                }
                // 移除待执行的 flag=2 任务
                h.removeMessages(2);
                realSubmit(TaskScheduler.this, cb, delay, flag);
            }
        });
    }

    public static void realSubmit(TaskScheduler s, Callback2 cb, long delay, int flag) {
        Handler h = s.handler;
        if (h == null) {
            AppBrandLogger.e("Anti-TaskHelper", "realSubmit: scheduler destroy");
            return;
        }
        // 任务正在执行时，忽略 flag=2 的任务
        if (2 == flag && s.running) {
            AppBrandLogger.w("Anti-TaskHelper", "realSubmit: is running");
            return;
        }
        // The flag becomes the message's what, which is both the key removeMessages matches and
        // the value onRun receives.
        h.sendMessageDelayed(Message.obtain(h, flag, cb), delay);
        AppBrandLogger.d("Anti-TaskHelper", "realSubmit: delayed " + delay + "ms, isLogin?" + (flag == 1));
    }
}
