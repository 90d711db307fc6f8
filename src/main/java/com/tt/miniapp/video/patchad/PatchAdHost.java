/*
 * Supplies the ad session and the ad unit ids for the ads shown before and after the video.
 */
package com.tt.miniapp.video.patchad;

import com.tt.option.ad.AdSession;

/** A video view that shows patch ads (before and after the video) through the host's ad session. */
public interface PatchAdHost {
    AdSession getPatchAdManager();

    String getPostRollAdUnitId();

    String getPreRollAdUnitId();
}
