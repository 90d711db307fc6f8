/*
 * Declares the ad operations of one app context: creating, loading, showing, updating and
 * destroying an ad described by an AdLoadModel. It also covers reporting tracking urls and
 * following a download ad's status. Loading and showing answer through the host's listener types
 * instead of a return value.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdLoadListener;
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdShowListener;

import java.util.List;

import org.json.JSONObject;

/**
 * The app context's ads, served by the host's ad service (HostAdService) when the host has one;
 * without one every call does nothing and a show is unsupported.
 */
public abstract class BaseAdService extends AppBaseHandler<BaseUuidEntity> {
    public BaseAdService(BaseUuidEntity context) {
        super(context);
    }

    public abstract void createAd(AdLoadModel model);

    public abstract void loadAd(AdLoadModel model, AdLoadListener listener);

    public abstract void showAd(RequestContext request, AdShowListener listener);

    public abstract void updateAd(AdLoadModel model);

    public abstract void destroyAd(AdLoadModel model);

    /** Sends the ad's tracking urls with the event's parameters. */
    public abstract void reportAdEvents(List<String> urls, JSONObject params);

    /**
     * Tells whether a host ad service stands behind the calls above.
     */
    public abstract boolean isAdServiceAvailable();

    /** Follows the status of a download ad (its app's download and install). */
    public abstract void subscribe(AdLoadModel model);
}
