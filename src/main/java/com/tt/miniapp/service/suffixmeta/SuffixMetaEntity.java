/*
 * Holds the platform's suffix meta, with a JSON form and a copying Builder. toJson writes each
 * field under the key SuffixMetaHelper.parse reads. The Builder starts from a copy of an existing
 * entity, or from the defaults when given null, so changing it never touches the source's list.
 */
package com.tt.miniapp.service.suffixmeta;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the platform adds to an app's meta (SuffixMetaHelper.parse reads it): the pages it shields,
 * the share channels it may not use, how its native or H5 parts show, its Douyin account.
 */
public class SuffixMetaEntity {
    public String shieldPage;
    /**
     * Starts empty; the Builder puts a copy in its place, so a built entity shares no list with
     * its source.
     */
    public List<String> shareChannelBlackList = new ArrayList<>();
    /** Integer.MIN_VALUE: not set. */
    public int nativeOrH5 = Integer.MIN_VALUE;
    public int liveNativeOrH5 = Integer.MIN_VALUE;
    public String awemeUserId;
    public String awemeSecUserId;

    /** The keys SuffixMetaHelper.parse reads back. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so unset strings are absent from
            // the JSON rather than written as null.
            json.put("shield_page", shieldPage);
            json.put("shareChannelBlackList", new JSONArray(shareChannelBlackList));
            // The Integer.MIN_VALUE marker is written as a number, so a reader sees -2147483648
            // rather than a missing key.
            json.put("nativeOrH5", nativeOrH5);
            json.put("liveNativeOrH5", liveNativeOrH5);
            json.put("aweme_user_id", awemeUserId);
            json.put("aweme_sec_user_id", awemeSecUserId);
        } catch (JSONException e) {
            // The values are strings, a list and numbers: nothing to refuse.
        }
        return json;
    }

    /** A changed copy of an entity. */
    public static final class Builder {
        private final SuffixMetaEntity entity = new SuffixMetaEntity();

        public Builder(SuffixMetaEntity from) {
            if (from != null) {
                entity.shieldPage = from.shieldPage;
                // Copied so later Builder calls and the source entity do not change each other's
                // list; a null list in the source throws here.
                entity.shareChannelBlackList = new ArrayList<>(from.shareChannelBlackList);
                entity.nativeOrH5 = from.nativeOrH5;
                entity.liveNativeOrH5 = from.liveNativeOrH5;
                entity.awemeUserId = from.awemeUserId;
                entity.awemeSecUserId = from.awemeSecUserId;
            }
        }

        public Builder shieldPage(String shieldPage) {
            entity.shieldPage = shieldPage;
            return this;
        }

        public Builder shareChannelBlackList(List<String> channels) {
            entity.shareChannelBlackList = new ArrayList<>(channels);
            return this;
        }

        public SuffixMetaEntity build() {
            // Returns the Builder's own entity, not a copy, so further Builder calls change an
            // entity already built.
            return entity;
        }
    }
}
