/*
 * Twelve outcomes, with SUCCESS at ordinal 0 and FAIL last at ordinal 11.
 */
package com.bytedance.bdp;

/**
 * Outcome of a file operation of the app's sandbox. The handlers branch on the ordinals: keep the
 * order.
 */
public enum ApiErrorCode {
    SUCCESS,
    PARAM_ERROR,
    READ_PERMISSION_DENIED,
    WRITE_PERMISSION_DENIED,
    NO_SUCH_FILE,
    /** The target's directory does not exist. */
    PARENT_NOT_EXIST,
    OVER_SIZE,
    ALREADY_EXIST,
    DIR_NOT_EMPTY,
    /** A directory where a file is wanted. */
    NOT_FILE,
    NOT_DIRECTORY,
    FAIL
}
