// Stand-in for the Duoyou offer-wall SDK (com.duoyou), which no registry serves: plain stand-in that keeps
// the media id, app key and OAID the app hands it.
package com.duoyou.ad.openapi;

import android.content.Context;

public final class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();
    private String oaid = "";
    private String mediaId;
    private String appKey;

    private DyAdApi() {
    }

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setOAID(Context context, String value) {
        oaid = value == null ? "" : value;
    }

    public void init(String media, String key) {
        mediaId = media;
        appKey = key;
    }
}
