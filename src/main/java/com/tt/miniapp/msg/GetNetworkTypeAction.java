/*
 * Answers the getNetworkType API by reading the active network from Android's ConnectivityManager
 * and mapping it to a name that is returned through callbackOk.
 */
package com.tt.miniapp.msg;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.util.NetworkUtils;
import com.tt.miniapphost.AppbrandContext;

import java.util.HashMap;

public class GetNetworkTypeAction extends BaseApiHandler {
    public GetNetworkTypeAction(String params, int callbackId, CodeMessageCallback mJsService) {
        super(params, callbackId, mJsService);
    }

    @Override
    public String getApiName() {
        return "getNetworkType";
    }

    @Override
    public void invoke() {
        HashMap<String, Object> result = new HashMap<>();
        String type;
        Application context = AppbrandContext.getInst().getApplicationContext();
        // The service is looked up by the string "connectivity", the value of
        // Context.CONNECTIVITY_SERVICE.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // A missing active network, or one reported as unavailable, gives "none" rather than a
        // failure.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            type = "none";
        } else {
            int nType = networkInfo.getType();
            // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; any other type, such
            // as ethernet, maps to "unknown".
            if (nType != 0) {
                if (nType != 1) {
                    type = "unknown";
                } else {
                    type = "wifi";
                }
            } else {
                // mobile connection: resolve the concrete generation
                type = NetworkUtils.getMobileNetworkType(context);
            }
        }
        // The result holds a single key, for example networkType = "wifi" on Wi-Fi, and is wrapped
        // by ApiErrorUtil.buildResult before it is sent.
        result.put("networkType", type);
        callbackOk(ApiErrorUtil.buildResult(result));
    }
}
