/*
 * Parses and writes red dot guide settings as JSON and judges whether a stored copy is too old.
 * parse reads the "red_dot" flag, the entry keyed "1" under "red_dot_infos" and the "__TS__"
 * timestamp. toString writes that same layout back out. isExpired measures the age of the
 * timestamp against a lifetime taken from the app config.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONObject;

public class RedDotInfo {
    /**
     * Shared instance: empty input to parse and every call to empty() return this same object,
     * whose parsed is false and timestamp is 0.
     */
    public static RedDotInfo EMPTY = new RedDotInfo();
    public boolean redDotEnabled;
    public String slogan;
    public String extraInfo;
    public String bannerPictureAddress;
    public String targetAppId;
    public String targetAddress;
    public long timestamp;
    /**
     * True only on objects built by parse from non-empty input.
     */
    public boolean parsed;
    public int duration = 0;

    public static RedDotInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return EMPTY;
        }
        JSONObject object = new JsonBuilder(json).build();
        RedDotInfo redDotInfo = new RedDotInfo();
        int redDot = object.optInt("red_dot", 0);
        JSONObject infos = object.optJSONObject("red_dot_infos");
        String targetAppId = null;
        JSONObject info;
        String targetAddress;
        String bannerPictureAddress;
        String slogan;
        int duration;
        // Only the entry under key "1" is read; if it or the map is missing, all target fields
        // stay null and duration stays 0.
        if (infos != null && (info = infos.optJSONObject(String.valueOf(1))) != null) {
            targetAppId = info.optString("target_appId");
            targetAddress = info.optString("target_address");
            bannerPictureAddress = info.optString("banner_picture_address");
            slogan = info.optString("slogan", "");
            duration = info.optInt("duration", 0);
        } else {
            targetAddress = null;
            bannerPictureAddress = null;
            slogan = null;
            duration = 0;
        }
        // bit 0 of "red_dot" switches the dot on
        redDotInfo.redDotEnabled = (redDot & 1) != 0;
        redDotInfo.slogan = slogan;
        redDotInfo.duration = duration;
        redDotInfo.targetAppId = targetAppId;
        redDotInfo.targetAddress = targetAddress;
        redDotInfo.bannerPictureAddress = bannerPictureAddress;
        // nothing to show without a target or a slogan
        if (TextUtils.isEmpty(targetAppId) && TextUtils.isEmpty(redDotInfo.slogan)) {
            redDotInfo.redDotEnabled = false;
        }
        // A missing timestamp falls back to the current time, so the info counts as fresh.
        redDotInfo.timestamp = object.optLong("__TS__", System.currentTimeMillis());
        redDotInfo.parsed = true;
        return redDotInfo;
    }

    public static RedDotInfo empty() {
        return EMPTY;
    }

    /**
     * Unlike EMPTY, this object carries the current time, so isExpired treats it as fresh until
     * the lifetime passes; parsed stays false.
     */
    public static RedDotInfo createNow() {
        RedDotInfo redDotInfo = new RedDotInfo();
        redDotInfo.timestamp = System.currentTimeMillis();
        return redDotInfo;
    }

    public boolean isExpired() {
        long age = System.currentTimeMillis() - this.timestamp;
        // the configured lifetime is given in seconds
        long maxAge = AppInfoManager2.getInstance().getConfig().guideCacheDuration * 1000L;
        // A negative age, from a timestamp in the future, also counts as expired. Example: a
        // lifetime of 600 gives maxAge 600000 ms, so info 700000 ms old is expired.
        return age < 0L || age > maxAge;
    }

    @Override
    @NonNull
    public String toString() {
        JsonBuilder builder = new JsonBuilder();
        // Written as 1 or 0, the bit that parse tests.
        builder.put("red_dot", this.redDotEnabled ? 1 : 0);
        builder.put("slogan", this.slogan);
        builder.put("__TS__", this.timestamp);
        JsonBuilder infos = new JsonBuilder();
        JsonBuilder info = new JsonBuilder();
        info.put("slogan", this.slogan);
        info.put("banner_picture_address", this.bannerPictureAddress);
        info.put("target_appId", this.targetAppId);
        info.put("target_address", this.targetAddress);
        info.put("duration", this.duration);
        // Stored under key "1", the only entry parse reads.
        infos.put(String.valueOf(1), info.build());
        builder.put("red_dot_infos", infos.build());
        return builder.build().toString();
    }
}
