/*
 * Provides five shared TaskExecutor singletons, each created lazily through its own holder class
 * on the first call to its getter. Three of them forward tasks to pools from ThreadPools (io, cpu
 * and single). One queues tasks through MainHandler.post. One runs each task right away on the
 * caller's thread.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;

public class BdpExecutors {
    public static class IoExecutor implements TaskExecutor {

        /**
         * The pool is looked up once, when the executor is built. Because each holder builds one
         * instance, every call to a getter shares the same pool.
         */
        private ExecutorService executor = ThreadPools.getIoPool();

        @Override
        public void execute(Runnable r) {
            executor.execute(r);
        }
    }

    public static class CpuExecutor implements TaskExecutor {
        private ExecutorService executor = ThreadPools.getCpuPool();

        @Override
        public void execute(Runnable r) {
            executor.execute(r);
        }
    }

    public static class SingleExecutor implements TaskExecutor {
        private ExecutorService executor = ThreadPools.getSinglePool();

        @Override
        public void execute(Runnable r) {
            executor.execute(r);
        }
    }

    public static class ToolExecutor implements TaskExecutor {

        @Override
        public void execute(@NonNull Runnable command) {
            // Queues the command through MainHandler.post instead of a thread pool, so execute
            // returns before the command runs.
            MainHandler.post(command);
        }
    }

    public static class DirectExecutor implements TaskExecutor {

        @Override
        public void execute(Runnable command) {
            // Runs synchronously on the calling thread, so any exception thrown by the command
            // reaches the caller of execute.
            command.run();
        }
    }

    /**
     * The JVM initializes a holder only when INSTANCE is first read. This makes creating each
     * executor, and looking up its pool, both lazy and thread-safe without explicit locking.
     */
    private static final class IoHolder {
        private static final TaskExecutor INSTANCE = new IoExecutor();
    }

    private static final class CpuHolder {
        private static final TaskExecutor INSTANCE = new CpuExecutor();
    }

    private static final class SingleHolder {
        private static final TaskExecutor INSTANCE = new SingleExecutor();
    }

    private static final class ToolHolder {

        private static final TaskExecutor INSTANCE = new ToolExecutor();
    }

    private static final class DirectHolder {
        private static final TaskExecutor INSTANCE = new DirectExecutor();
    }

    public static TaskExecutor getIoExecutor() {
        return IoHolder.INSTANCE;
    }

    public static TaskExecutor getCpuExecutor() {
        return CpuHolder.INSTANCE;
    }

    public static TaskExecutor getSingleExecutor() {
        return SingleHolder.INSTANCE;
    }

    public static TaskExecutor getToolExecutor() {
        return ToolHolder.INSTANCE;
    }

    public static TaskExecutor getDirectExecutor() {
        return DirectHolder.INSTANCE;
    }
}
