/*
 * Bridges the mini-app login flow to one registered ResultListener. isFeatureEnabled reads the
 * current login state from AppInfoUtils. The two register methods store the listener and start a
 * login whose results reach it through a CallbackAdapter. onActivityResult later hands a returned
 * activity result to AppInfoUtils with the stored listener and then clears it, so register must
 * come before the result for anything to be delivered.
 */
package com.bytedance.bdp;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapp.manager.UserInfo2;

import java.util.HashMap;

public class AppManagerBridge {

    public ResultListener callback;

    /**
     * Reports true only when AppInfoUtils returns a user whose isLogin is set; a null user yields
     * false rather than an exception.
     */
    public boolean isFeatureEnabled() {
        UserInfo2 userInfo = AppInfoUtils.getLoginState();
        LoginState state;
        if (userInfo != null) {
            state = new LoginState();
            state.isLogin = userInfo.isLogin;
        } else {
            state = null;
        }
        return state != null ? state.isLogin : false;
    }

    /**
     * The interface constant is created when Holder is first touched, giving one shared bridge per
     * class loader without explicit locking.
     */
    public interface Holder {
        AppManagerBridge instance = new AppManagerBridge();
    }

    public static AppManagerBridge getInstance() {
        return Holder.instance;
    }

    /**
     * A null callback is allowed, because CallbackAdapter checks for null before each forward.
     */
    public void registerCallback(@Nullable ResultListener callback) {

        this.callback = callback;

        AppInfoUtils.login(new CallbackAdapter(this, callback), null, null);

    }

    /**
     * Same as registerCallback, but the caller's params map is handed to the login call as its
     * second argument.
     */
    public void registerCallbackWithParams(@Nullable ResultListener callback, HashMap<String, Object> params) {

        this.callback = callback;

        AppInfoUtils.login(new CallbackAdapter(this, callback), params, null);

    }

    public interface ResultListener {

        @WorkerThread
        void onLoginSucceeded();

        @WorkerThread
        void onLoginNotSupported();

        @WorkerThread
        void onLoginDeferred();

        @WorkerThread
        void onHostLoginStarted();

        @WorkerThread
        void onLoginFailed();
    }


    /**
     * Returns false without consulting AppInfoUtils when no callback is pending; otherwise the
     * result comes from AppInfoUtils.handleActivityResult.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        if (this.callback == null) {
            return false;
        }

        final ResultListener callback = this.callback;
        // Clearing the field before delegating means a later result without a new registration
        // takes the false branch above.
        this.callback = null;

        return AppInfoUtils.handleActivityResult(requestCode, resultCode, data, new AppInfoUtils.LoginListener() {
            @Override
            public void onLoginSucceeded() {
                callback.onLoginSucceeded();
            }

            @Override
            public void onLoginNotSupported() {
                callback.onLoginNotSupported();
            }

            @Override
            public void onLoginDeferred() {
                callback.onLoginDeferred();
            }

            @Override
            public void onHostLoginStarted() {
                callback.onHostLoginStarted();
            }

            @Override
            public void onLoginFailed(String error) {
                callback.onLoginFailed();
            }
        });
    }

}
