/*
 * Keeps the given PatchAdHost in a final field for the handler's lifetime.
 */
package com.bytedance.bdp;

import com.tt.miniapp.video.patchad.PatchAdHost;

/** The patch ads of one video view: the view names their ad units and the ad session. */
public class PatchAdHandler {
    public final PatchAdHost host;

    public PatchAdHandler(PatchAdHost host) {
        this.host = host;
    }
}
