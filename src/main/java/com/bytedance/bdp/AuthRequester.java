/*
 * Requests a permission by name and reports a success flag back through a nested callback.
 */
package com.bytedance.bdp;

public interface AuthRequester {
    void requestAuth(String permission, AuthCallback authCallback);

    public interface AuthCallback {
        public void onAuthResult(boolean succ, String authName);
    }
}
