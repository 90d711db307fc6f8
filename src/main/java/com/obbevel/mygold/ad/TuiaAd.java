/*
 * Process-wide singleton holding one FoxCustomerTm ad for the slot id configured as tuiaTaskAd.
 * loadAd clears the previous ad info and, when a slot id exists, creates the SDK object and
 * requests an ad. The listener parses received JSON into TuiaAdInfo. When the ad activity closes
 * with a non-zero CloseResult.a, the listener posts that result on the default EventBus. isReady
 * and adClicked need both the SDK object and a non-empty activityUrl, and onExposed needs only the
 * SDK object.
 */
package com.obbevel.mygold.ad;

import android.app.Activity;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.mediamain.android.view.FoxCustomerTm;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.interfaces.FoxNsTmListener;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.utils.Reporter;

import org.greenrobot.eventbus.EventBus;

public class TuiaAd {
    public static TuiaAd ins = new TuiaAd();
    public FoxCustomerTm tuiaCustomerTm;
    public TuiaAdInfo tuiaAdInfo;

    public static TuiaAd getInstance() {
        return ins;
    }

    /**
     * Filled by Gson from the close status JSON through the field name a, and posted to
     * subscribers only when a is non-zero.
     */
    public static final class CloseResult {
        public int a;
    }

    /**
     * Gson fills these by matching JSON keys to field names; keys that are absent leave the field
     * null.
     */
    public static final class TuiaAdInfo {
        public String activityUrl;
        public String imageUrl;
        public String extTitle;
        public String extDesc;
        public String reportClickUrl;
        public String reportExposureUrl;
    }

    public void loadAd(Activity activity) {
        String slotId = AppServer.getConfig(activity).tuiaTaskAd;
        // Cleared first, so isReady stays false until a new ad arrives, even when no slot id is
        // configured.
        tuiaAdInfo = null;
        if (!Strings.isNullOrEmpty(slotId)) {
            tuiaCustomerTm = new FoxCustomerTm(activity);
            tuiaCustomerTm.setAdListener(new FoxNsTmListener() {
                @Override
                public void onReceiveAd(String adInfo) {
                    // Replaces any earlier info; malformed JSON makes Gson throw here instead of
                    // leaving the old value.
                    tuiaAdInfo = new Gson().fromJson(adInfo, TuiaAdInfo.class);
                    Reporter.log("TuiaAd", "", 0, 0, "onReceiveAd", "loadAd", ImmutableMap.of("result", Strings.nullToEmpty(adInfo)));
                }

                @Override
                public void onAdActivityClose(String status) {
                    Reporter.log("TuiaAd", "", 0, 0, "onAdActivityClose", "loadAd", ImmutableMap.of("result", Strings.nullToEmpty(status)));
                    // Skips parsing when the activity is gone or the status is null or empty, so
                    // no event is posted for a closed screen.
                    if (activity.isDestroyed() || activity.isFinishing() || Strings.isNullOrEmpty(status)) {
                        return;
                    }
                    CloseResult result = new Gson().fromJson(status, CloseResult.class);
                    if (result != null) {
                        if (result.a != 0) {
                            EventBus.getDefault().post(result);
                        }
                    }
                }

                @Override
                public void onAdMessage(MessageData s) {

                }

                @Override
                public void onFailedToReceiveAd(int i, String s) {
                    Reporter.log("TuiaAd", "", 0, 0, "onFailedToReceiveAd", "loadAd", null);
                }
            });
            // The slot id must be numeric text, since Integer.valueOf throws NumberFormatException
            // otherwise.
            tuiaCustomerTm.loadAd(Integer.valueOf(slotId), AppServer.getUid());
        }
    }

    public void destroy() {
        if (tuiaCustomerTm != null) {
            tuiaCustomerTm.destroy();
            tuiaCustomerTm = null;
        }
        tuiaAdInfo = null;
    }

    public TuiaAdInfo getAdInfo() {
        return tuiaAdInfo;
    }

    public boolean isReady() {
        // Ready only after onReceiveAd has supplied info with a non-empty activityUrl.
        return tuiaCustomerTm != null && tuiaAdInfo != null && !Strings.isNullOrEmpty(tuiaAdInfo.activityUrl);
    }

    public void adClicked() {
        if (tuiaCustomerTm != null) {
            if (tuiaAdInfo != null && !Strings.isNullOrEmpty(tuiaAdInfo.activityUrl)) {
                // Records the click with the SDK before opening the ad page; the method does
                // nothing while no ad is ready.
                tuiaCustomerTm.adClicked();
                tuiaCustomerTm.openFoxActivity(tuiaAdInfo.activityUrl);
                Reporter.log("TuiaAd", "", 0, 0, "adClicked", "adClicked", ImmutableMap.of("result", Strings.nullToEmpty(tuiaAdInfo.activityUrl)));
            }
        }
    }
    public void onExposed() {
        if (tuiaCustomerTm != null) {
            tuiaCustomerTm.adExposed();
            // Exposure is sent whenever the SDK object exists, even before ad info arrives, in
            // which case the log carries an empty result.
            Reporter.log("TuiaAd", "", 0, 0, "onExposed", "onExposed", ImmutableMap.of("result", tuiaAdInfo == null ? "" : Strings.nullToEmpty(tuiaAdInfo.activityUrl)));
        }
    }
}
