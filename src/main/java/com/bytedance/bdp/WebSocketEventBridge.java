/*
 * Forwards OkHttp web socket events to the static notify methods of WebSocketClient for one
 * client, storing the socket on open and turning null payloads into empty text or bytes.
 */
package com.bytedance.bdp;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketEventBridge extends WebSocketListener {

  public final WebSocketClient client;

  public WebSocketEventBridge(WebSocketClient client) {
    this.client = client;
  }

  @Override
  public void onOpen(WebSocket webSocket, Response response) {
    // Storing happens inside synchronized(client), so other code that locks the same client cannot
    // interleave with it.
    synchronized (client) {
      WebSocketClient.setSocket(client, webSocket);
    }
    String protocol = null;
    if (response != null && response.headers() != null) {
      // The whole header block, not a single protocol header, is passed as the protocol string,
      // and it stays null without a response.
      protocol = response.headers().toString();
    }
    WebSocketClient.notifyOpen(client, protocol, "tcp");
  }

  @Override
  public void onMessage(WebSocket webSocket, String text) {
    WebSocketClient.notifyMessage(client, text == null ? "" : text);
  }

  @Override
  public void onMessage(WebSocket webSocket, ByteString bytes) {
    byte[] data = bytes != null ? bytes.toByteArray() : new byte[0];
    WebSocketClient.notifyBinaryMessage(client, data);
  }

  @Override
  public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    WebSocketClient.notifyFailure(client, t);
  }

  @Override
  public void onClosing(WebSocket webSocket, int code, String reason) {
    WebSocketClient.notifyClosing(client, code, reason);
  }

  @Override
  public void onClosed(WebSocket webSocket, int code, String reason) {
    WebSocketClient.notifyClosed(client, code, reason);
  }
}
