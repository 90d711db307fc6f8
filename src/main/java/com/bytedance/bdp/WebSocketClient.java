/*
 * Opens one web socket per socket task on the shared OkHttp client and turns socket events into
 * SocketTaskState objects for the task's listener. connect hands OkHttp a WebSocketEventBridge for
 * this client. The static setSocket and notify methods take the client explicitly; each builds a
 * state tagged with socketTaskId and passes it straight to the listener, on whatever thread calls
 * it.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.service.protocol.request.entity.SocketStateListener;
import com.bytedance.bdp.appbase.service.protocol.request.entity.SocketTaskState;

import java.util.Iterator;

import okhttp3.Request;
import okhttp3.WebSocket;

/**
 * One socket task: a web socket on the host's OkHttp client (WebSocketEventBridge hears it), whose
 * states go to the task's listener.
 */
public final class WebSocketClient {
    public final int socketTaskId;
    private final SocketStateListener listener;
    /**
     * Null until setSocket stores it; connect itself never sets it.
     */
    private WebSocket socket;

    public WebSocketClient(int socketTaskId, SocketStateListener listener) {
        this.socketTaskId = socketTaskId;
        this.listener = listener;
    }

    /** Connects with the request's headers and offered sub-protocols. */
    public void connect(SocketConnectRequest request) {
        Request.Builder builder = new Request.Builder().url(request.url);
        if (request.header != null) {
            Iterator<String> keys = request.header.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // header() replaces a repeated name, and optString renders non-string values as
                // text.
                builder.header(key, request.header.optString(key));
            }
        }
        if (request.protocols != null && request.protocols.length() > 0) {
            StringBuilder protocols = new StringBuilder();
            // Joins the offered sub-protocols into one header value, so ["chat", "json"] becomes
            // "chat, json".
            for (int i = 0; i < request.protocols.length(); i++) {
                if (i > 0) {
                    protocols.append(", ");
                }
                protocols.append(request.protocols.optString(i));
            }
            builder.header("Sec-WebSocket-Protocol", protocols.toString());
        }
        // OkHttp returns at once and does the handshake in the background; its outcome reaches the
        // listener only through the bridge.
        HttpClientHolder2.httpClient.newWebSocket(builder.build(), new WebSocketEventBridge(this));
    }

    public static void setSocket(WebSocketClient client, WebSocket socket) {
        client.socket = socket;
    }

    public static void notifyOpen(WebSocketClient client, String protocol, String transport) {
        SocketTaskState state = new SocketTaskState(client.socketTaskId, SocketTaskState.State.OPEN);
        // When the negotiated protocol is null or empty, the transport string is reported instead.
        state.protocol = TextUtils.isEmpty(protocol) ? transport : protocol;
        client.listener.onStateChanged(state);
    }

    public static void notifyMessage(WebSocketClient client, String text) {
        SocketTaskState state = new SocketTaskState(client.socketTaskId, SocketTaskState.State.MESSAGE);
        state.data = text;
        client.listener.onStateChanged(state);
    }

    public static void notifyBinaryMessage(WebSocketClient client, byte[] data) {
        SocketTaskState state = new SocketTaskState(client.socketTaskId, SocketTaskState.State.MESSAGE);
        // Binary and text messages share the MESSAGE state; binaryData is filled instead of data.
        state.binaryData = data;
        client.listener.onStateChanged(state);
    }

    public static void notifyFailure(WebSocketClient client, Throwable error) {
        SocketTaskState state = new SocketTaskState(client.socketTaskId, SocketTaskState.State.FAILED);
        // A null message becomes the text "null".
        state.reason = String.valueOf(error.getMessage());
        client.listener.onStateChanged(state);
    }

    public static void notifyClosing(WebSocketClient client, int code, String reason) {
        SocketTaskState state = new SocketTaskState(client.socketTaskId, SocketTaskState.State.CLOSING);
        state.code = code;
        state.reason = reason;
        // CLOSING and CLOSED carry the same code and reason and differ only in their state.
        client.listener.onStateChanged(state);
    }

    public static void notifyClosed(WebSocketClient client, int code, String reason) {
        SocketTaskState state = new SocketTaskState(client.socketTaskId, SocketTaskState.State.CLOSED);
        state.code = code;
        state.reason = reason;
        client.listener.onStateChanged(state);
    }
}
