/*
 * Forwards ad requests (create, load, show, report events, destroy, subscribe, update) to a host
 * ad service. Each operation first calls isAdServiceAvailable, which gets the service from an
 * AdServiceProvider registered with BdpAppManager and caches it in adService. When no service can
 * be found, most calls return silently. showAd instead reports failure to its listener, and it
 * also passes the app context's current activity to the host.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.ServiceImpl
import com.bytedance.bdp.bdpbase.manager.BdpAppManager
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdLoadListener
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdServiceProvider
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdShowListener
import com.bytedance.bdp.serviceapi.hostimpl.ad.HostAdService
import org.json.JSONObject

@ServiceImpl
class AdServiceImpl(baseAppContext: BaseUuidEntity) : BaseAdService(baseAppContext) {
    /**
     * Filled lazily by isAdServiceAvailable and kept after the first non-null lookup.
     */
    @JvmField
    var adService: HostAdService? = null


    override fun createAd(model: AdLoadModel) {
        if (isAdServiceAvailable()) {
            // The `!!` relies on isAdServiceAvailable returning true only when adService is
            // non-null.
            adService!!.createAd(model)
        }
    }

    override fun loadAd(model: AdLoadModel, listener: AdLoadListener) {
        if (isAdServiceAvailable()) {
            adService!!.loadAd(model, listener)
        }
    }

    override fun showAd(model: RequestContext, listener: AdShowListener) {
        if (isAdServiceAvailable()) {
            // The activity is read on every call rather than cached, so the host receives
            // whichever activity is current when showAd runs.
            val activity = getAppContext().currentActivity
            adService!!.showAd(activity, model, listener)
        } else {
            // The caller's listener still gets an outcome when no host service exists, unlike the
            // other operations, which just return.
            listener.onShowFailed()
        }
    }

    override fun reportAdEvents(urls: List<String>, params: JSONObject) {
        if (isAdServiceAvailable()) {
            adService!!.reportAdEvents(urls, params)
        }
    }

    override fun destroyAd(model: AdLoadModel) {
        if (isAdServiceAvailable()) {
            adService!!.destroyAd(model)
        }
    }

    /**
     * A missing provider, or a provider that returns null, leaves adService null, so the lookup is
     * retried on the next call. Once it is non-null, it is never looked up again.
     */
    override fun isAdServiceAvailable(): Boolean {
        if (adService == null) {
            val adServiceProvider =
                BdpAppManager.getInst().getService(AdServiceProvider::class.java)
            if (adServiceProvider != null) {
                adService = adServiceProvider.getAdService()
            }
        }
        return adService != null
    }

    override fun subscribe(model: AdLoadModel) {
        if (isAdServiceAvailable()) {
            adService!!.subscribe(model)
        }
    }

    override fun updateAd(model: AdLoadModel) {
        if (isAdServiceAvailable()) {
            adService!!.updateAd(model)
        }
    }
}
