/*
 * Serves getConnectedWifi through two permission stages before reading Wi-Fi state. invoke records
 * PermissionHelper.isGranted(12), then asks PermissionHelper for LOCATION with a
 * GetWifiPermissionCallback; onAdded ends the call with "auth deny", while onRemoved requests the
 * system ACCESS_FINE_LOCATION permission. Once the system grants it, WifiHelper is checked and the
 * Wi-Fi details go back through callbackOk; every other path ends in callbackFail with a reason.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionHelper;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class GetConnectedWifiApi extends BaseApiHandler {

    public class GetWifiPermissionCallback implements IndexedStringMapListener {
        public final GetConnectedWifiApi api;
        /**
         * Grant state taken at invoke time; when false, each outcome below is also reported as an
         * auth-alert success or failure.
         */
        public final boolean authorized;

        public class GetWifiSystemPermissionCallback extends PermissionCallbackBase {
            public GetWifiSystemPermissionCallback() {
            }

            @Override
            public void onDenied(String str) {
                if (!GetWifiPermissionCallback.this.authorized) {
                    // The reason "system_reject" separates a system-level denial from the in-app
                    // "mp_reject" reported in onAdded.
                    AppBrandUtils.reportAuthAlertFailure("location", "system_reject");
                }
                GetWifiPermissionCallback.this.api.callbackFail("system auth deny");
            }

            @Override
            public void onGranted() {
                if (!GetWifiPermissionCallback.this.authorized) {
                    AppBrandUtils.reportAuthAlertSuccess("location");
                }
                AppBrandLogger.i("ApiGetConnectedWifiCtrl", "permission granted");
                WifiHelper wifiHelper = new WifiHelper(AppbrandContext.getInst());
                // Checks run in order: Wi-Fi off fails first, then an empty SSID or one containing
                // "unknown ssid" fails as invalid, and only then is the result built.
                if (!wifiHelper.isWifiEnabled()) {
                    GetWifiPermissionCallback.this.api.callbackFail("wifi not turned on");
                } else if (TextUtils.isEmpty(wifiHelper.getSsid()) || wifiHelper.getSsid().contains("unknown ssid")) {
                    GetWifiPermissionCallback.this.api.callbackFail("invalid SSID");
                } else {
                    // All four values are read fresh from WifiHelper and wrapped by
                    // ApiErrorUtil.buildResult.
                    HashMap<String, Object> w0 = new HashMap<>();
                    w0.put("SSID", wifiHelper.getSsid());
                    w0.put("BSSID", wifiHelper.getBssid());
                    w0.put("secure", wifiHelper.isSecure());
                    w0.put("signalStrength", wifiHelper.getSignalStrength());
                    GetWifiPermissionCallback.this.api.callbackOk(ApiErrorUtil.buildResult(w0));
                }
            }
        }

        public GetWifiPermissionCallback(GetConnectedWifiApi getConnectedWifiApi, boolean z) {
            this.api = getConnectedWifiApi;
            this.authorized = z;
        }

        @Override
        public void onAdded(LinkedHashMap<Integer, String> linkedHashMap) {
            if (!this.authorized) {
                AppBrandUtils.reportAuthAlertFailure("location", "mp_reject");
            }
            this.api.callbackFail("auth deny");
        }

        @Override
        public void onRemoved(LinkedHashMap<Integer, String> linkedHashMap) {
            HashSet<String> hashSet = new HashSet<>();
            hashSet.add("android.permission.ACCESS_FINE_LOCATION");
            // Only fine location is requested from the system, on the current activity; the
            // outcome arrives in GetWifiSystemPermissionCallback.
            PermissionManager.getInstance().requestSystemPermissions(AppbrandContext.getInst().getCurrentActivity(), hashSet, new GetWifiSystemPermissionCallback());
        }
    }

    public GetConnectedWifiApi(String str, int i, CodeMessageCallback dVar) {
        super(str, i, dVar);
    }

    @Override
    public String getApiName() {
        return "getConnectedWifi";
    }

    @Override
    public void invoke() {
        boolean authorized = PermissionHelper.isGranted(12);
        HashSet<PermissionHelper.PermissionType> hashSet = new HashSet<>();
        hashSet.add(PermissionHelper.PermissionType.LOCATION);
        // The grant flag is read before this request, so it reflects the state prior to any
        // prompt; the empty LinkedHashMap and the null last argument are passed as they are.
        PermissionHelper.requestPermissions(AppbrandContext.getInst().getCurrentActivity(), "getConnectedWifi", hashSet, new LinkedHashMap<>(), new GetWifiPermissionCallback(this, authorized), null);
    }
}
