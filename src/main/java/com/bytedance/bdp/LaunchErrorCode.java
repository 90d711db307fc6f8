/*
 * Maps numeric launch error codes to short messages; of finds the constant by a linear scan over
 * values.
 */
package com.bytedance.bdp;

/**
 * Why a launch failed after its package was installed.
 */
public enum LaunchErrorCode {
    /** The game engine could not be set up (its libraries, its surface). */
    HELIUM_INIT_ERROR(6001, "game engine setup failed");

    private final int code;
    private final String message;

    LaunchErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static LaunchErrorCode of(int code) {
        for (LaunchErrorCode value : values()) {
            if (value.code == code) return value;
        }
        // Unknown codes give null: of(6001) is HELIUM_INIT_ERROR, and of(1) is null, which callers
        // must handle.
        return null;
    }
}
