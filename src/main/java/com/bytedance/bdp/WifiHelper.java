/*
 * Reads the current Wi-Fi connection from a WifiManager fetched once from the application context.
 * Every getter tolerates a missing manager or missing connection info by returning false, null or
 * 0. isSecure matches the connected BSSID against the last scan's results.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tt.miniapphost.AppbrandContext;

/**
 * The Wi-Fi the device is connected to.
 */
public class WifiHelper {
    private final WifiManager wifiManager;

    public WifiHelper(AppbrandContext context) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** Without its quotes; null when not connected. */
    public String getSsid() {
        WifiInfo info = info();
        String ssid = info == null ? null : info.getSSID();
        // Strips one pair of surrounding double quotes, so "\"Home\"" becomes "Home". A name
        // without them, or a lone quote character, is returned as is.
        return ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    public String getBssid() {
        WifiInfo info = info();
        return info == null ? null : info.getBSSID();
    }

    /** Whether the network asks for a password (a network found in the last scan with security). */
    public boolean isSecure() {
        String bssid = getBssid();
        if (wifiManager == null || bssid == null) {
            return false;
        }
        for (android.net.wifi.ScanResult result : wifiManager.getScanResults()) {
            if (bssid.equals(result.BSSID)) {
                String caps = result.capabilities == null ? "" : result.capabilities;
                // Security is read from the capabilities text: any of WEP, PSK, EAP or SAE counts
                // as secure. An open network, or one missing from the scan, reads as not secure.
                return caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP") || caps.contains("SAE");
            }
        }
        return false;
    }

    /** 0 to 100. */
    public int getSignalStrength() {
        WifiInfo info = info();
        // With 101 levels, calculateSignalLevel maps the RSSI onto a 0 to 100 scale.
        return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 101);
    }

    private WifiInfo info() {
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
