package com.bytedance.bdp;

/**
 * A component's request for the screen's focus (one holder at a time).
 */
public class FocusRequest {
    public enum FocusResult {
        FOCUS_REQUEST_GRANTED,
        FOCUS_REQUEST_FAILED
    }
}
