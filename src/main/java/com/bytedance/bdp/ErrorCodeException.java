/*
 * An IOException that carries an int error code; its message is "ErrorCode: " plus the code, so
 * code 7 reads "ErrorCode: 7".
 */
package com.bytedance.bdp;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    public final int errorCode;

    public ErrorCodeException(int code) {
        super("ErrorCode: " + code);
        this.errorCode = code;
    }

    public ErrorCodeException(Throwable cause, int code) {
        super("ErrorCode: " + code, cause);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
