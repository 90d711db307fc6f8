/*
 * Holds only the ActionCallback interface, and the private constructor keeps the class from being
 * instantiated.
 */
package com.tt.miniapp.view.dialog;

/**
 * The runtime's dialog with one action button, which reaches its callback.
 */
public final class DialogHelper {
    /** Hears the action button. */
    public interface ActionCallback {
        void onAction();
    }

    private DialogHelper() {
    }
}
