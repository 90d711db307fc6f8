/*
 * Routes ad operations to the host's HostAdService. isAdServiceAvailable fetches that service from
 * HostBridge while the cached adDelegate is null and reports whether one exists, and every other
 * method checks it first. Without a host service, calls are dropped, except showAd, which tells a
 * non-null listener the feature is unsupported.
 */
package com.bytedance.bdp;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.ServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdLoadListener;
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdShowListener;
import com.bytedance.bdp.serviceapi.hostimpl.ad.HostAdService;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.util.AppUtil;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.host.HostBridge;

import java.util.List;

import org.json.JSONObject;

@ServiceImpl
public class AdServiceImpl2 extends BaseAdService {
    /**
     * Null until isAdServiceAvailable finds a host service; once set it is reused and not fetched
     * again.
     */
    public HostAdService adDelegate;

    public AdServiceImpl2(@NonNull BaseUuidEntity baseUuidEntity) {
        super(baseUuidEntity);
    }

    @Override
    public void updateAd(AdLoadModel iVar) {
        if (isAdServiceAvailable()) {
            this.adDelegate.updateAd(iVar);
        }
    }

    @Override
    public void loadAd(AdLoadModel adLoadModel, AdLoadListener adLoadListener) {
        if (isAdServiceAvailable()) {
            this.adDelegate.loadAd(adLoadModel, adLoadListener);
        }
    }

    @Override
    public void showAd(RequestContext requestContext, AdShowListener adShowListener) {
        if (isAdServiceAvailable()) {
            // The current activity is cast to MiniappHostBase for prepareForAd, so it must be one
            // or the cast throws ClassCastException.
            Activity currentActivity = getAppContext().getCurrentActivity();
            // The application's ad-showing flag and the fore/background manager are both marked
            // before the delegate is asked to show, so both are already set when the ad starts.
            AppbrandApplicationImpl.getInstance().setAdShowing(true);
            AppUtil.prepareForAd((MiniappHostBase) currentActivity);
            AppbrandApplicationImpl.getInstance().getForeBackgroundManager().markAdShowing();
            this.adDelegate.showAd(currentActivity, requestContext, adShowListener);
        } else if (adShowListener != null) {
            adShowListener.onUnsupported();
        }
    }

    @Override
    public void reportAdEvents(List<String> list, JSONObject jSONObject) {
        if (isAdServiceAvailable()) {
            this.adDelegate.reportAdEvents(list, jSONObject);
        }
    }

    @Override
    public void createAd(AdLoadModel iVar) {
        if (isAdServiceAvailable()) {
            this.adDelegate.createAd(iVar);
        }
    }

    @Override
    public boolean isAdServiceAvailable() {
        // While no service is found, each call repeats the HostBridge lookup, so a host service
        // that becomes available later is picked up.
        if (this.adDelegate == null) {
            this.adDelegate = HostBridge.getInstance().getHostAdService();
        }
        return this.adDelegate != null;
    }

    @Override
    public void subscribe(AdLoadModel model) {
        if (isAdServiceAvailable()) {
            this.adDelegate.subscribe(model);
        }
    }

    @Override
    public void destroyAd(AdLoadModel iVar) {
        if (isAdServiceAvailable()) {
            this.adDelegate.destroyAd(iVar);
        }
    }
}
