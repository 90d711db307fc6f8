package com.bytedance.bdp;

/**
 * Hears the error code an operation ended with (0: success) for the call with that id.
 */
public interface ErrCodeListener {
    void onResult(int errCode, String callbackId);
}
