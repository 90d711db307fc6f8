/*
 * A plain mutable holder with public fields and no logic. Fields up to extra describe a page ad,
 * and those from adId on describe a download ad. Fields never set stay null or 0.
 */
package com.bytedance.bdp;

/**
 * An ad the running app asks the host for: a page ad (id, unit, placement, size) or a download ad
 * (its app, links and tracking tag).
 */
public class AdLoadModel {
    public String id;
    public String requestId;
    public String type;
    public String adUnitId;
    public String appId;
    public String scene;
    public String launchFrom;
    public String location;
    public String style;
    public String mode;
    public int width;
    public int height;
    public String extra;

    public long adId;
    public String logExtra;
    public String downloadUrl;
    public String packageName;
    public String appName;
    public String appIcon;
    public String openUrl;
    public String webUrl;
    public String webTitle;
    public String eventTag;
    public int versionCode;
    public int adType;
}
