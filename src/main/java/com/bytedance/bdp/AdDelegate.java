/*
 * Wraps the ad manager the host creates for the given callback and forwards every ad and lifecycle
 * call to it. When the host supplies no manager, boolean calls return false, getAdInfo returns
 * null and lifecycle calls do nothing, so callers need no null checks of their own. The enabled
 * flag is only stored here and is not read by any forwarding method.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.HostDependManager;
import com.tt.option.ad.AdManager;
import com.tt.option.ad.AdModel;

/**
 * Forwards every call to the ad manager supplied by the host, if there is one.
 */
public class AdDelegate
        extends AdManager {
    /**
     * Set and read only through setEnabled and isEnabled; no forwarding method checks it.
     */
    public boolean enabled;
    /**
     * Null when the host has no ad manager to offer; each forwarding method tests for that before
     * calling through.
     */
    public AdManager delegate;

    public AdDelegate(AdManager.Callback callback) {
        super(callback);
        // The same callback goes to both the superclass and the host's manager.
        this.delegate = HostDependManager.getInst().createAdManager(callback);
    }

    @Override
    public boolean isSupported() {
        // Reports support only when a host manager exists and it also says it is supported.
        return this.delegate != null && this.delegate.isSupported();
    }

    @Override
    public boolean isAvailable() {
        return this.delegate != null && this.delegate.isAvailable();
    }

    @Override
    public void onCreate() {
        if (this.delegate != null) {
            this.delegate.onCreate();
        }
    }

    @Override
    public boolean loadAd(AdModel model) {
        return this.delegate != null && this.delegate.loadAd(model);
    }

    @Override
    public boolean showAd(AdModel model) {
        return this.delegate != null && this.delegate.showAd(model);
    }

    @Override
    public void onResume() {
        if (this.delegate != null) {
            this.delegate.onResume();
        }
    }

    @Override
    public boolean hideAd(AdModel model) {
        return this.delegate != null && this.delegate.hideAd(model);
    }

    @Override
    public String getAdInfo(AdModel model) {
        // Without a host manager there is no ad info to give, so null is returned.
        if (this.delegate == null) {
            return null;
        }
        return this.delegate.getAdInfo(model);
    }

    @Override
    public boolean updateAd(AdModel model) {
        return this.delegate != null && this.delegate.updateAd(model);
    }

    @Override
    public void onPause() {
        if (this.delegate != null) {
            this.delegate.onPause();
        }
    }

    @Override
    public void onStop() {
        if (this.delegate != null) {
            this.delegate.onStop();
        }
    }

    @Override
    public boolean operateAd(AdModel model) {
        return this.delegate != null && this.delegate.operateAd(model);
    }

    @Override
    public void onDestroy() {
        if (this.delegate != null) {
            this.delegate.onDestroy();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
