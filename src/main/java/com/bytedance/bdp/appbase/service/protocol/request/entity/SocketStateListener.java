/*
 * Single-callback interface that receives every SocketTaskState a socket task produces.
 */
package com.bytedance.bdp.appbase.service.protocol.request.entity;

/**
 * Hears each change of a socket task: opened, a message, closing, closed or failed.
 */
public interface SocketStateListener {
    void onStateChanged(SocketTaskState taskState);
}
