package com.bytedance.bdp;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTTP DNS answer: the addresses of the host asked for ({"ips": ["1.2.3.4", ...]}).
 */
public final class DnsResponse {
    public final List<InetAddress> addresses = new ArrayList<>();

    /** Null for an empty or unreadable answer; addresses that are not IP literals are left out. */
    public static DnsResponse parse(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONArray ips = new JSONObject(body).optJSONArray("ips");
            DnsResponse response = new DnsResponse();
            for (int i = 0; ips != null && i < ips.length(); i++) {
                String ip = ips.optString(i);
                if (ip.matches("[0-9.]+|[0-9a-fA-F:]+")) {
                    response.addresses.add(InetAddress.getByName(ip));
                }
            }
            return response;
        } catch (JSONException | UnknownHostException e) {
            return null;
        }
    }
}
