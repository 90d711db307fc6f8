/*
 * Adds to the plugin video controller a slot for the patch ad handler, filled by
 * setPatchAdHandler.
 */
package com.tt.miniapp.video.patchad;

import com.bytedance.bdp.PatchAdHandler;
import com.tt.miniapp.video.core.PluginVideoController;

/** The player of a video view with patch ads: it keeps the view's patch ad handler. */
public class PatchAdVideoController extends PluginVideoController {
    private PatchAdHandler patchAdHandler;

    public void setPatchAdHandler(PatchAdHandler handler) {
        patchAdHandler = handler;
    }
}
