/*
 * A lazily created singleton. The first request registers a receiver for scan results, every
 * request starts a scan, and each result set is pushed to the JS core. Both public methods are
 * synchronized on the listening flag. That keeps the receiver registered at most once and lets
 * removal unregister only what was registered.
 */
package com.bytedance.bdp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scans for Wi-Fi networks for the app's script: each finished scan is sent to it ("onGetWifiList",
 * {"wifiList": [...]}) until it stops listening.
 */
public final class WifiListManager {
    /**
     * The instance is created when Holder is first used, and class loading makes that thread-safe.
     */
    public static final class Holder {
        public static final WifiListManager INSTANCE = new WifiListManager();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, since no handler was given at registration.
            sendList();
        }
    };
    private boolean listening;

    private WifiListManager() {
    }

    public synchronized void requestWifiList() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        // Only the first request since the last removal registers; later ones just start another
        // scan.
        if (!listening) {
            listening = true;
            context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            // Results arrive later through the receiver, not from this call.
            manager.startScan();
        }
    }

    public synchronized void removeWifiListListener() {
        if (listening) {
            listening = false;
            AppbrandContext.getInst().getApplicationContext().unregisterReceiver(receiver);
        }
    }

    private void sendList() {
        WifiManager manager = (WifiManager) AppbrandContext.getInst().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        JSONArray list = new JSONArray();
        try {
            if (manager != null) {
                // Every network in the latest results is listed, including one SSID seen on
                // several BSSIDs, with its signal mapped onto 0 to 100.
                for (ScanResult result : manager.getScanResults()) {
                    list.put(new JSONObject().put("SSID", result.SSID).put("BSSID", result.BSSID)
                            .put("signalStrength", WifiManager.calculateSignalLevel(result.level, 101)));
                }
            }
            AppbrandApplicationImpl.getInstance().getJsBridge().sendMsgToJsCore("onGetWifiList", new JSONObject().put("wifiList", list).toString());
        } catch (JSONException e) {
            // Names and numbers only: nothing to refuse.
        }
    }
}
