/*
 * FacialVerifyProcessor implements it: parameters go on to the SDK, and errors end the
 * verification.
 */
package com.tt.miniapp.facialverify;

/**
 * Hears the platform's parameters for a facial verification, or why there are none.
 */
public interface FacialVerifyCallback {
    void onParams(FacialVerifyParams params);

    void onError(int errCode, String errMsg);
}
