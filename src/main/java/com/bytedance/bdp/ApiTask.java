package com.bytedance.bdp;

/**
 * A task an API runs off the JS thread: it runs on its subscribe executor, and the callback hears
 * its end on its observe executor (both direct when not given).
 */
public final class ApiTask {
    private final Task task;
    private TaskExecutor runOn = BdpExecutors.getDirectExecutor();
    private TaskExecutor notifyOn = BdpExecutors.getDirectExecutor();

    private ApiTask(Task task) {
        this.task = task;
    }

    public static ApiTask create(Task task) {
        return new ApiTask(task);
    }

    public ApiTask subscribeOn(TaskExecutor executor) {
        this.runOn = executor;
        return this;
    }

    public ApiTask observeOn(TaskExecutor executor) {
        this.notifyOn = executor;
        return this;
    }

    public void subscribe(final ApiCallback.SimpleCallback callback) {
        runOn.execute(() -> {
            try {
                task.execute();
                notifyOn.execute(callback::onSuccess);
            } catch (RuntimeException e) {
                notifyOn.execute(() -> callback.onError(e));
            }
        });
    }
}
