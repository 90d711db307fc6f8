/*
 * Blocks a per-item subscription switch from toggling while the device has no network, and shows a
 * one-second toast instead. The adapter is held only to reach its activity for the message string.
 */
package com.tt.miniapp.subscribe;

import android.app.Application;

import com.bytedance.bdp.ToastHelper;
import com.tt.miniapp.R;
import com.tt.miniapp.util.NetworkUtils;
import com.tt.miniapp.view.AppbrandSwitch;
import com.tt.miniapphost.AppbrandContext;

public class ItemNetworkToggleInterceptor implements AppbrandSwitch.ToggleInterceptor {
    public final SubscriptionSettingsActivity.SubscriptionAdapter adapter;

    public ItemNetworkToggleInterceptor(SubscriptionSettingsActivity.SubscriptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean shouldIntercept() {
        // The application context is used for both the connectivity check and the toast, which
        // lasts 1000 ms.
        Application appContext =
                AppbrandContext.getInst().getApplicationContext();
        boolean isAvaliable = NetworkUtils.isNetworkAvailable(appContext);
        if (isAvaliable) {
            return false;
        }
        ToastHelper.showToast(appContext,
                adapter.activity.getString(R.string.microapp_m_subscribe_message_update_no_network),
                1000L,
                null);
        return true;
    }
}
