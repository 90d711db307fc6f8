/*
 * Each public method names a debugger method and lists its values as alternating key and value
 * arguments. send turns them into a message of the form {"method": ..., "params": {...}}, adds a
 * timestamp, and hands the string to DebugManager.
 */
package com.bytedance.bdp;

import android.os.SystemClock;

import com.tt.miniapp.debug.DebugManager;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a request's network events to the remote debugger as its protocol's "Network.*"
 * messages.
 */
public class NetworkReporter implements TemplateSource {
    public void reportBodySize(String url, int decodedSize, int encodedSize) {
        send("Network.bodySize", "url", url, "decodedSize", decodedSize, "encodedSize", encodedSize);
    }

    public void dataReceived(String requestId, int dataLength, int encodedDataLength) {
        send("Network.dataReceived", "requestId", requestId, "dataLength", dataLength, "encodedDataLength", encodedDataLength);
    }

    public void loadingFailed(String requestId, String errorText) {
        send("Network.loadingFailed", "requestId", requestId, "errorText", errorText);
    }

    private static void send(String method, Object... params) {
        JSONObject message = new JSONObject();
        try {
            JSONObject values = new JSONObject();
            // Keys sit at even positions with their values after them; an odd last argument is
            // dropped.
            for (int i = 0; i + 1 < params.length; i += 2) {
                values.put((String) params[i], params[i + 1]);
            }
            // Seconds since boot with a millisecond fraction: 12345 ms elapsed gives 12.345.
            values.put("timestamp", SystemClock.elapsedRealtime() / 1000.0);
            message.put("method", method);
            message.put("params", values);
        } catch (JSONException e) {
            AppBrandLogger.e("NetworkReporter", method, e);
            // A failed build sends nothing.
            return;
        }
        DebugManager.getInstance().sendMessage(message.toString());
    }
}
