package com.tt.frontendapiinterface;

/**
 * Describes failures of JS API calls for their results.
 */
public final class ApiErrorUtil {
    private ApiErrorUtil() {
    }

    /** The throwable's class and message, e.g. "java.io.FileNotFoundException: a.txt"; "unknown error" for none. */
    public static String toErrorCode(Throwable throwable) {
        return throwable == null ? "unknown error" : throwable.toString();
    }
}
