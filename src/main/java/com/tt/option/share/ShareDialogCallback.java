/*
 * Reports the user cancelling the panel or picking an item of a given type.
 */
package com.tt.option.share;

/**
 * Runtime-side callback of the share panel shown by the host.
 */
public interface ShareDialogCallback {
    void onCancel();

    void onItemClick(String type, boolean isPanel);
}
