/*
 * Every level method reads the volatile logger once into a local and sends the joined message
 * either to it or to android.util.Log. A logger set on another thread during a call therefore
 * cannot be checked as one instance and used as another. stacktrace formats the frames and routes
 * them through the same level methods.
 */
package com.tt.miniapphost;

import android.util.Log;

/**
 * Logger of the mini-app runtime. Messages are the given parts joined with spaces; they go to the
 * host's logger once one is set (AppbrandContext takes it from the option depends), to logcat
 * before that.
 */
public final class AppBrandLogger {
    private static volatile ILogger logger;

    private AppBrandLogger() {
    }

    public static void setILogger(ILogger iLogger) {
        logger = iLogger;
    }

    public static void d(String tag, Object... msg) {
        ILogger l = logger;
        if (l != null) {
            l.logD(tag, join(msg));
        } else {
            Log.d(tag, join(msg));
        }
    }

    public static void i(String tag, Object... msg) {
        ILogger l = logger;
        if (l != null) {
            l.logI(tag, join(msg));
        } else {
            Log.i(tag, join(msg));
        }
    }

    public static void w(String tag, Object... msg) {
        ILogger l = logger;
        if (l != null) {
            l.logW(tag, join(msg));
        } else {
            Log.w(tag, join(msg));
        }
    }

    public static void e(String tag, Object... msg) {
        ILogger l = logger;
        if (l != null) {
            l.logE(tag, join(msg));
        } else {
            Log.e(tag, join(msg));
        }
    }

    /**
     * The throwable is passed separately rather than joined into the text, so the sink receives it
     * as an object.
     */
    public static void eWithThrowable(String tag, String msg, Throwable t) {
        ILogger l = logger;
        if (l != null) {
            l.logE(tag, msg, t);
        } else {
            Log.e(tag, msg, t);
        }
    }

    /**
     * Logs the frames one per line at the given android.util.Log priority.
     */
    public static void stacktrace(int priority, String tag, StackTraceElement[] stackTrace) {
        // A null trace logs nothing.
        if (stackTrace == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            sb.append("\tat ").append(element).append('\n');
        }
        String text = sb.toString();
        // ERROR and anything above it go to e, while VERBOSE and DEBUG both fall through to d.
        if (priority >= Log.ERROR) {
            e(tag, text);
        } else if (priority == Log.WARN) {
            w(tag, text);
        } else if (priority == Log.INFO) {
            i(tag, text);
        } else {
            d(tag, text);
        }
    }

    private static String join(Object... msg) {
        // A null varargs array, such as from passing (Object[]) null, logs the word null.
        if (msg == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : msg) {
            // The space is added only once there is text, so an empty first part adds no leading
            // space.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // A Throwable becomes its full stack trace text, and other parts are appended as
            // objects. For example, d(tag, "a", 3, null) logs "a 3 null".
            if (part instanceof Throwable) {
                sb.append(Log.getStackTraceString((Throwable) part));
            } else {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * The host's log sink.
     */
    public interface ILogger {
        void logD(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);

        void logE(String tag, String msg, Throwable t);

        void flush();
    }
}
