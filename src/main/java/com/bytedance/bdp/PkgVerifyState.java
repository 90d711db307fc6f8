/*
 * Only these two; PkgManager derives one from whether the mark file exists.
 */
package com.bytedance.bdp;

/**
 * Whether a downloaded package passed its checks (header, file offsets, MD5).
 */
public enum PkgVerifyState {
    Unverified,
    Verified
}
