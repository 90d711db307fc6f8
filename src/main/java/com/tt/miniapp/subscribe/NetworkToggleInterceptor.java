/*
 * Stops the main subscription switch from toggling when no network is available and shows a
 * one-second no-network toast from the activity's strings. With a connection it returns false, and
 * the toggle goes ahead.
 */
package com.tt.miniapp.subscribe;

import android.app.Application;

import com.bytedance.bdp.ToastHelper;
import com.tt.miniapp.R;
import com.tt.miniapp.util.NetworkUtils;
import com.tt.miniapp.view.AppbrandSwitch;
import com.tt.miniapphost.AppbrandContext;

public class NetworkToggleInterceptor implements AppbrandSwitch.ToggleInterceptor {
    public final SubscriptionSettingsActivity activity;

    public NetworkToggleInterceptor(SubscriptionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldIntercept() {
        // The application context, not the activity, is passed to the connectivity check and the
        // toast.
        Application application =
                AppbrandContext.getInst().getApplicationContext();
        boolean isNetworkAvaliable = NetworkUtils.isNetworkAvailable(application);
        if (isNetworkAvaliable) {
            return false;
        }
        ToastHelper.showToast(application,
                activity.getString(R.string.microapp_m_subscribe_message_update_no_network),
                1000L,
                null);
        return true;
    }
}
