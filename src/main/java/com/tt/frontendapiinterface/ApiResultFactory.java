/*
 * Immutable pass/fail value from a precondition check; the message is null on success and whatever
 * the caller passed on error.
 */
package com.tt.frontendapiinterface;

/**
 * The outcome of a check before an API runs: success, or an error with its message.
 */
public final class ApiResultFactory {
    private final boolean success;
    private final String message;

    private ApiResultFactory(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static ApiResultFactory success() {
        return new ApiResultFactory(true, null);
    }

    public static ApiResultFactory error(String message) {
        // The message is stored as given; null is accepted.
        return new ApiResultFactory(false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
