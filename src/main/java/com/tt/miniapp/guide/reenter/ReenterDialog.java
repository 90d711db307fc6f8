/*
 * Only carries the Callback through which a reenter dialog reports the user's confirm; the class
 * cannot be instantiated.
 */
package com.tt.miniapp.guide.reenter;

/**
 * The dialog that tells a leaving user how to come back to the app; its confirm is its callback's.
 */
public final class ReenterDialog {
    /** The user confirmed the dialog. */
    public interface Callback {
        void onConfirm();
    }

    private ReenterDialog() {
    }
}
