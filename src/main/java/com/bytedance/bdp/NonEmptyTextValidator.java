/*
 * Normalizes the input with AppLauncher.normalize and reports it as valid only when the result is
 * non-empty. A null result counts as empty.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

public class NonEmptyTextValidator implements AuthRequester {
    @Override
    public void requestAuth(String input, AuthRequester.AuthCallback callback) {
        String normalized = AppLauncher.normalize(input);
        boolean valid = !TextUtils.isEmpty(normalized);
        callback.onAuthResult(valid, normalized);
    }
}
