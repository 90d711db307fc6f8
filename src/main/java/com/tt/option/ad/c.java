/*
 * Validates an ad request's unit id and type in a single static check.
 */
package com.tt.option.ad;

import android.text.TextUtils;

/**
 * Checks an ad request before it is served: it needs an ad unit id, and the ad type must be known.
 */
public class c {
    public static a_2 a(String adUnitId, AdType type) {
        // The unit id is checked first, so a request that fails both checks reports 1001.
        if (TextUtils.isEmpty(adUnitId)) {
            return new a_2(false, 1001, "adUnitId is empty");
        }
        if (type == null) {
            return new a_2(false, 1003, "ad type is unknown");
        }
        return new a_2(true, 0, "");
    }
}
