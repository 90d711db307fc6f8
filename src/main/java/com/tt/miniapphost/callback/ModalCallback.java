/*
 * Receives the modal's result typed only as Object, which the receiver must cast.
 */
package com.tt.miniapphost.callback;

/**
 * The answer of a modal dialog (HostBridge.showModal): 1 for the confirm button, 0 for cancel.
 */
public interface ModalCallback {
    void onResult(Object data);
}
