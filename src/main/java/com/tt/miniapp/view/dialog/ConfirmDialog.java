/*
 * Holds only the confirm listener type; the private constructor stops instances from being made.
 */
package com.tt.miniapp.view.dialog;

/**
 * The runtime's dialog that asks the user to confirm; only confirming reaches its listener.
 */
public final class ConfirmDialog {
    /** Hears the confirm button. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private ConfirmDialog() {
    }
}
