/*
 * Wraps a task dispatcher from AppBrandUtils.createDefaultImpl and rejects new work once that
 * dispatcher reports three or more tasks. One static instance is shared. Each call forwards to the
 * delegate when it is non-null and falls back otherwise.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

public class MediaEditorGate implements TaskDispatcher {

    public TaskDispatcher delegate;

    {
        delegate = AppBrandUtils.createDefaultImpl();
    }

    @Override
    public void dispatch(Runnable task) {
        // Without a delegate the work runs on the caller's thread.
        if (delegate != null) {
            delegate.dispatch(task);
        } else {
            task.run();
        }
    }

    @Override
    public int getTaskCount() {
        return delegate != null ? delegate.getTaskCount() : 0;
    }

    @Override
    public boolean hasPendingTask(int taskId) {
        return delegate != null && delegate.hasPendingTask(taskId);
    }

    /**
     * With a task count of 3 or more, the callback gets onFailure(-1002) and -1002 is returned.
     * Below that, the delegate's own return value comes back, or -1000 when there is no delegate;
     * in that case the callback is not called.
     */
    @Override
    public int submit(TaskRequest request, TaskCallback callback) {

        final int maxTaskNum = 3;
        int taskNum = delegate != null ? delegate.getTaskCount() : 0;
        if (taskNum >= maxTaskNum) {
            callback.onFailure(-1002,
                    "MediaEditor working busy, cur taskNum = " + taskNum + ", maxTaskNum = " + maxTaskNum);
            return -1002;
        } else {
            return delegate != null ? delegate.submit(request, callback) : -1000;
        }
    }


    public static class InstanceHolder {

        /**
         * Built when InstanceHolder is first loaded.
         */
        public static MediaEditorGate INSTANCE = new MediaEditorGate();

        public static MediaEditorGate getInstance() {
            return InstanceHolder.INSTANCE;
        }

    }

    public static MediaEditorGate getInstance() {
        return MediaEditorGate.InstanceHolder.getInstance();
    }
}
