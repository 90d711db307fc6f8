/*
 * Hands out socket task ids, keeps each WebSocketClient in a SparseArray under its id, and starts
 * the connection.
 */
package com.bytedance.bdp;

import android.util.SparseArray;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;
import com.bytedance.bdp.appbase.service.protocol.request.entity.SocketStateListener;

/**
 * The app context's socket tasks by id. Each is a web socket on the host's OkHttp client (the
 * "tradition" kind: the host has no "ttnet" stack, so a task asking for it gets a tradition one).
 */
public class SocketService extends AppBaseHandler<BaseUuidEntity> {
    private final SparseArray<WebSocketClient> sockets = new SparseArray<>();
    /**
     * Pre-incremented, so the first task gets id 1.
     */
    private int nextId;

    public SocketService(BaseUuidEntity context) {
        super(context);
    }

    /** Opens the socket; the listener hears its states. Returns the new task's id. */
    public int connect(SocketConnectRequest request, SocketStateListener listener) {
        WebSocketClient client;
        // SparseArray is not thread-safe, so id assignment and insertion happen under the lock.
        // The connect call runs outside it, so a slow start blocks no other caller.
        synchronized (this) {
            client = new WebSocketClient(++nextId, listener);
            sockets.put(client.socketTaskId, client);
        }
        client.connect(request);
        return client.socketTaskId;
    }

    /** The kind of socket the task runs on; null for no such task. */
    public synchronized String getSocketType(int socketTaskId) {
        // Every known task reports "tradition", whatever socketType its request named.
        return sockets.get(socketTaskId) == null ? null : "tradition";
    }
}
