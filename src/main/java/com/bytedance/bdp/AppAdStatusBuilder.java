/*
 * Collects an app ad payload, a status string and a message through chained setters, then build()
 * copies them into a new SandboxJsonObject. Set the fields before calling build(), because it
 * reads them at that moment.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

import org.json.JSONObject;

public final class AppAdStatusBuilder {
    public JSONObject appAd;
    public String status;
    public String message;

    public static AppAdStatusBuilder create() {
        return new AppAdStatusBuilder();
    }

    public SandboxJsonObject build() {
        SandboxJsonObject json = new SandboxJsonObject();
        json.put("appad", this.appAd);
        json.put("status", this.status);
        // The two byte counters are always passed as null, because no setter here can fill them.
        json.put("total_bytes", null);
        json.put("current_bytes", null);
        json.put("message", this.message);
        return json;
    }

    public AppAdStatusBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AppAdStatusBuilder setAppAd(JSONObject appAd) {
        this.appAd = appAd;
        return this;
    }

    public AppAdStatusBuilder setStatus(String status) {
        this.status = status;
        return this;
    }
}
