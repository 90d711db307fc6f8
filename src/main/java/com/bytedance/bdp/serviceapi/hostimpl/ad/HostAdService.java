/*
 * Host ad operations, most keyed by an AdLoadModel: create, load, update and destroy an ad, show
 * it in an activity, report event URLs with JSON params, and follow download status.
 */
package com.bytedance.bdp.serviceapi.hostimpl.ad;

import android.app.Activity;

import com.bytedance.bdp.AdLoadModel;
import com.bytedance.bdp.RequestContext;

import java.util.List;

import org.json.JSONObject;

/**
 * Ad service of the host app that an AdService may delegate to (AdService.getAdHost).
 */
public interface HostAdService {
    void createAd(AdLoadModel model);

    void loadAd(AdLoadModel model, AdLoadListener listener);

    void showAd(Activity activity, RequestContext request, AdShowListener listener);

    void updateAd(AdLoadModel model);

    void destroyAd(AdLoadModel model);

    void reportAdEvents(List<String> urls, JSONObject params);

    /** Follows the status of a download ad. */
    void subscribe(AdLoadModel model);
}
