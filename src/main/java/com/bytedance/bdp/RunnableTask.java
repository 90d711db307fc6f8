/*
 * Adapts a plain Runnable to the Task interface; execute runs it on the calling thread.
 */
package com.bytedance.bdp;

public class RunnableTask implements Task {
    public final Runnable runnable;

    public RunnableTask(TaskDispatcher taskDispatcher, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        runnable.run();
    }
}
