/*
 * Holds one app's launch and package data as public fields that other code fills in. Its helpers
 * derive decisions from those fields: whether the app is a game, a released version, held to its
 * domains or under a launch timeout, and which apps it may open. Nothing is cached; every derived
 * value is recomputed on each call.
 */
package com.tt.miniapphost.entity;

import android.text.TextUtils;

import com.tt.option.ad.AdModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The running mini app or mini game: its id, how it was launched (from its launch scheme), its
 * version and package (from its meta), and its type.
 */
public class AppInfoEntity {
    public static final int TYPE_MICRO_APP = 1;
    public static final int TYPE_MICRO_GAME = 2;

    public String appId;
    public String appName;
    /** What the app is, as the game centre describes it. */
    public String description;
    public String icon;
    public String scene;
    public String subScene;
    public String launchFrom;
    public String location;
    public String bizLocation;
    /**
     * Every entity is a mini app until setAppType or a direct write makes it TYPE_MICRO_GAME.
     */
    public int type = TYPE_MICRO_APP;

    // launch scheme
    public String schemaVersion;
    public String techType;
    public String ttId;
    public String bdpLog;
    public String bdpLaunchQuery;
    public String bdpLaunchType;
    public String shareTicket;
    public String startPage;
    public String oriStartPage;
    public String query;
    public String token;
    public String extra;
    public String snapshotCompileVersion;
    public String sourceMd5;
    public String adSiteVersion;
    public String adSiteVersionFromSchema;
    public String refererInfo;
    public boolean isAutoTest;
    public int toolbarStyle;
    public String session;
    public String gtoken;
    public String roomId;
    public String timelineServerUrl;

    // meta
    public String version;
    public int versionCode;
    public int versionState;
    /** "current" for a released version; "latest", "preview"... for versions under test. */
    public String versionType = "current";
    public String md5;
    /** The package addresses, tried in order. */
    public List<String> appUrls;
    public String compressedPkgUrl;
    public boolean isTemplateUsed;
    public String privacyPolicyUrl;
    public String domains;
    public int shareLevel;
    public int authPass;
    public String adSiteVersionFromMeta;
    public List<AdModel> adModelList;
    /** The game box (the more-games centre), which has no favourites of its own. */
    public boolean boxApp;
    /** A game that runs in landscape (its game.json's deviceOrientation). */
    public boolean isLandscape;

    /** How the host launched the app (the scheme's bdp_launch_type). */
    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public String getLaunchType() {
        return bdpLaunchType;
    }

    /**
     * Whether a launch that shows nothing for a while is given up (the launch watchdog); an
     * automated test measures the launch instead.
     */
    public boolean needLaunchTimeout() {
        return !isAutoTest;
    }

    public boolean isGame() {
        // Only the exact value 2 is a game; any other type, unknown ones included, counts as a
        // mini app.
        return type == TYPE_MICRO_GAME;
    }

    public void setAppType(int type) {
        this.type = type;
    }

    public boolean isReleaseVersion() {
        // Compared against the literal, so a null versionType counts as not released, while a
        // fresh entity counts as released because the field starts as "current".
        return "current".equals(versionType);
    }

    public boolean isBoxApp() {
        return boxApp;
    }

    /** The extra data the host launched the app with (the scheme's extra) as JSON; null when it is none. */
    public JSONObject getJson() {
        // An empty extra and one that is not valid JSON both yield null, so callers cannot tell
        // the two apart; each call parses anew and returns a fresh object.
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        try {
            return new JSONObject(extra);
        } catch (JSONException e) {
            return null;
        }
    }

    /** A preview or test version: its requests are not held to its domains. */
    public boolean isSafeDomainSkipped() {
        // Always the opposite of isOnlineEnabled: versionType "preview" skips the domain check,
        // and "current" enforces it.
        return !isReleaseVersion();
    }

    /** The released version (the one online), whose requests are held to its domains. */
    public boolean isOnlineEnabled() {
        return isReleaseVersion();
    }

    /** The apps this app may open (its meta's domains: "appids"); empty when none are named. */
    public List<String> getAllowedAppIds() {
        List<String> ids = new ArrayList<>();
        try {
            // Example: domains {"appids":["a","b"]} gives [a, b]. Domains that are empty, not
            // JSON, or lack an "appids" array give an empty list. Non-string entries become their
            // string form through optString.
            JSONArray list = TextUtils.isEmpty(domains) ? null : new JSONObject(domains).optJSONArray("appids");
            // Only the parse above can throw, and it runs before any id is added, so the list is
            // never partial.
            for (int i = 0; list != null && i < list.length(); i++) {
                ids.add(list.optString(i));
            }
        } catch (JSONException e) {
            // Domains that are no JSON name no apps.
        }
        return ids;
    }

    public boolean isAppIdsEnabled() {
        // Parses domains again on each call, and is true only when at least one app id is named.
        return !getAllowedAppIds().isEmpty();
    }

    /** The first package address; null before the meta is loaded. */
    public String getPkgUrl() {
        // Later addresses in appUrls are not consulted here.
        return appUrls == null || appUrls.isEmpty() ? null : appUrls.get(0);
    }

    @Override
    public String toString() {
        // Prints only the identifying fields, not the launch or package data.
        return "AppInfoEntity{appId='" + appId + "', appName='" + appName + "', type=" + type + ", version='" + version + "'}";
    }
}
