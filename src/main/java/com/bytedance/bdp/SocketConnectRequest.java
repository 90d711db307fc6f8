/*
 * A plain mutable holder that the caller fills and the socket client reads when a task connects;
 * nothing is checked here.
 */
package com.bytedance.bdp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a socket task connects to: the url, its request headers, the sub-protocols it offers and
 * the kind of socket asked for ("tradition" or "ttnet").
 */
public final class SocketConnectRequest {
    public String url;
    public JSONObject header;
    public JSONArray protocols;
    public String socketType;
}
