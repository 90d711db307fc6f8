/*
 * Wraps work as a supplier, set once, with two executors that chained calls may replace before
 * subscribe runs it. subscribe hands the supplier to the run executor. Its value, or its
 * RuntimeException, then goes to the notify executor, which calls the callback. A Task has no
 * value, so through an AsyncCallbackBase it always gets the no-argument onSuccess.
 */
package com.bytedance.bdp;

/**
 * A task an API runs off the JS thread: it runs on its subscribe executor, and the callback hears
 * its end (and the value a supplier made; onSuccess() when it made none) on its observe executor
 * (both direct when not given).
 */
public final class ApiTask {
    private final Supplier<?> supplier;
    private TaskExecutor runOn = BdpExecutors.getDirectExecutor();
    private TaskExecutor notifyOn = BdpExecutors.getDirectExecutor();

    private ApiTask(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    public static ApiTask create(Task task) {
        // Adapts a Task to a supplier that yields null after the task runs.
        return new ApiTask(() -> {
            task.execute();
            return null;
        });
    }

    public static ApiTask create(Supplier<?> supplier) {
        return new ApiTask(supplier);
    }

    /**
     * Returns this so calls can chain; the executor is only read when subscribe runs.
     */
    public ApiTask subscribeOn(TaskExecutor executor) {
        this.runOn = executor;
        return this;
    }

    public ApiTask observeOn(TaskExecutor executor) {
        this.notifyOn = executor;
        return this;
    }

    public void subscribe(final ApiCallback.SimpleCallback callback) {
        subscribe(new ApiCallback.AsyncCallbackBase() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /** Runs the task; nothing hears its end. */
    public void subscribe() {
        // With no callback, a RuntimeException from the supplier goes up into the run executor,
        // and nothing here catches it.
        runOn.execute(supplier::get);
    }

    public void subscribe(final ApiCallback.AsyncCallbackBase callback) {
        runOn.execute(() -> {
            try {
                Object result = supplier.get();
                notifyOn.execute(() -> {
                    if (result == null) {
                        callback.onSuccess();
                    } else {
                        callback.onSuccess(result);
                    }
                });
            } catch (RuntimeException e) {
                // Only RuntimeException is caught, so the callback never hears of an Error.
                notifyOn.execute(() -> callback.onError(e));
            }
        });
    }
}
