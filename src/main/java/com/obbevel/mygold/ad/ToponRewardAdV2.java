/*
 * Rewarded ad built on the anythink rewardvideo API, following BaseRewardAd's lifecycle. The first
 * loadAndShow creates an a_2 object with the screen size as extras and registers a c callback. It
 * then calls l(activity, placement) right away when f() is true and showWhenReady is set; when f()
 * is false it calls h(). A repeat call on the same instance only calls l under those same
 * conditions. The callback's methods map events onto markLoaded, markShown, reportClick, complete
 * and cancel, and destroy() only drops the reference.
 */
package com.obbevel.mygold.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.anythink.rewardvideo.api.c;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.obbevel.mygold.utils.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

public class ToponRewardAdV2 extends BaseRewardAd {
    public com.anythink.rewardvideo.api.a_2 rewardAd;
    public boolean showWhenReady = false;
    public String adUnitId;

    public ToponRewardAdV2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void destroy() {
        rewardAd = null;
    }

    @Override
    public void loadAndShow(@NonNull Activity activity, boolean showWhenReady) {
        boolean shouldCancel = true;
        // Both the existing-object path and the new-object path clear shouldCancel, so cancel runs
        // only for a finished ad or an empty ad unit id.
        if (!isFinished() && !Strings.isNullOrEmpty(adUnitId)) {
            shouldCancel = false;
            // Stored so the callback's c() acts on the latest request rather than the first.
            this.showWhenReady = showWhenReady;
            if (rewardAd != null) {
                if (rewardAd.f() && showWhenReady) {
                    rewardAd.l(activity, placement);
                }
            } else {
                this.rewardAd = new com.anythink.rewardvideo.api.a_2(activity, adUnitId);
                Map<String, Object> extras = new HashMap<String, Object>();
                // Screen width and height are handed over under the keys key_width and key_height.
                extras.put("key_width", DisplayUtils.getScreenWidth(activity));
                extras.put("key_height", DisplayUtils.getScreenHeight(activity));
                rewardAd.k(extras);
                rewardAd.j(new c() {
                    // Belongs to the one callback registered for this rewardAd and is never reset.
                    public boolean rewarded = false;

                    @Override
                    public void c() {
                        // markLoaded makes isReady true; l is then called only if showing was
                        // requested.
                        markLoaded();
                        if (ToponRewardAdV2.this.showWhenReady && rewardAd != null) {
                            rewardAd.l(activity, placement);
                        }
                    }

                    @Override
                    public void e(com.anythink.core.api.ATAdInfo adInfo) {
                        rewarded = true;
                    }

                    @Override
                    public void f(com.anythink.core.api.ATAdInfo adInfo) {
                        rewarded = true;
                    }

                    // Decides the outcome: complete() when e() or f() had set rewarded, otherwise
                    // cancel(), whose onResult carries the shown flag.
                    @Override
                    public void b(com.anythink.core.api.ATAdInfo adInfo) {
                        if (rewarded) {
                            complete();
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void d(com.anythink.core.api.AdError adError) {
                        report("show", "onError", ImmutableMap.of("msg", adError.b()));
                        // Reports the error text, then finishes the request with onResult.
                        cancel();
                    }

                    @Override
                    public void g(com.anythink.core.api.ATAdInfo adInfo) {
                        reportClick();
                    }

                    @Override
                    public void h(com.anythink.core.api.ATAdInfo adInfo) {
                        report("show", "onRewardedVideoAdPlayStart", ImmutableMap.of("info", adInfo.toString()));
                        // Marks the ad shown, which stops the base timeout and posts onShow.
                        markShown();
                    }

                    @Override
                    public void i(com.anythink.core.api.AdError adError, com.anythink.core.api.ATAdInfo adInfo) {
                        report("show", "onRewardedVideoAdPlayFailed", ImmutableMap.of("msg", adError.b(), "info", adInfo.toString()));
                        // Reports both the error and the ad info, then ends the request through
                        // cancel.
                        cancel();
                    }
                });
                if (rewardAd.f()) {
                    if (showWhenReady) {
                        rewardAd.l(activity, placement);
                    }
                } else {
                    rewardAd.h();
                }
            }
        }
        if (shouldCancel) {
            cancel();
        }
    }
}
