/*
 * Runs the host login for an API request. The host's login listener is wrapped into a load-state
 * callback, and that callback is mapped onto the request's result callback. The session records
 * whether the user was logged in at the time it is created.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;
import com.tt.miniapp.manager.AppInfoUtils;

/**
 * The app context's login service: the host user's session, and logging the host user in (the
 * host's login, AppInfoUtils) for the runtime's login APIs.
 */
public class LoginHandlerImpl extends BaseApiHandler {
    public LoginHandlerImpl(ApiContextBase context) {
        super(context);
    }

    @Override
    public ApiConfig createConfig() {
        return new ApiConfig(false);
    }

    @Override
    public ApiSession createSession() {
        // Read once, so a login that happens later does not change an existing session.
        return new ApiSession(AppInfoUtils.getLoginState().isLogin);
    }

    /** Logs the host user in for the request; the callback hears how it ended. */
    @Override
    public void handleRequest(ApiRequest request, final ResultCallback callback) {
        // Success becomes onSuccess, and not supported or failed become onFailure; both deferred
        // and handed to the host's login screen end as onCancel.
        AppInfoUtils.login(new LoginListenerWrapper(new LoadStateCallback() {
            @Override
            public void onReady() {
                callback.onSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                callback.onFailure(errorMsg);
            }

            @Override
            public void onPause() {
                callback.onCancel();
            }

            @Override
            public void onResume() {
                callback.onCancel();
            }
        }), null, null);
    }

    /**
     * A host login's end as a load state: logged in is ready; failed or not offered by the host is
     * an error; put off (no host activity) pauses; handed to the host's login screen resumes there.
     */
    public class LoginListenerWrapper implements AppInfoUtils.LoginListener {
        /**
         * An inner class, so each wrapper keeps a reference to its handler as well as to the
         * callback.
         */
        private final LoadStateCallback callback;

        public LoginListenerWrapper(LoadStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoginSucceeded() {
            callback.onReady();
        }

        @Override
        public void onLoginNotSupported() {
            callback.onError("not login");
        }

        @Override
        public void onLoginDeferred() {
            callback.onPause();
        }

        @Override
        public void onHostLoginStarted() {
            callback.onResume();
        }

        @Override
        public void onLoginFailed(String error) {
            callback.onError(error);
        }
    }
}
