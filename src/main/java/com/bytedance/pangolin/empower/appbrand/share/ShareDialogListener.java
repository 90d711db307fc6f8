/*
 * Two callbacks for the share panel; onItemClick receives the chosen channel type and an isPanel
 * flag.
 */
package com.bytedance.pangolin.empower.appbrand.share;

/**
 * Host-side listener of the share panel: the user cancelled, or picked a channel.
 */
public interface ShareDialogListener {
    void onCancel();

    void onItemClick(String type, boolean isPanel);
}
