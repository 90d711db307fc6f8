/*
 * Answers "getLocation" from cached fixes only. invoke checks that either location permission is
 * granted and asks lastKnownLocation for the newest fix across enabled providers. It maps that fix
 * to latitude, longitude, speed, accuracy and altitude. No new fix is requested, so the call fails
 * when no provider holds one.
 */
package com.tt.miniapp.msg;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "getLocation": the device's latest location from its location providers (the most recent of
 * them); it needs the location permission.
 */
public class GetLocationApi extends BaseApiHandler {
    public GetLocationApi(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "getLocation";
    }

    @Override
    public void invoke() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        // Either the fine or the coarse permission is enough; the call is refused only when both
        // are missing.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callbackFail("auth deny");
            return;
        }
        Location location = lastKnownLocation(context);
        if (location == null) {
            callbackFail("location unavailable");
            return;
        }
        try {
            // verticalAccuracy is always 0 here, and horizontalAccuracy repeats the single
            // accuracy value.
            callbackOk(new JSONObject().put("latitude", location.getLatitude()).put("longitude", location.getLongitude())
                    .put("speed", location.getSpeed()).put("accuracy", location.getAccuracy()).put("altitude", location.getAltitude())
                    .put("verticalAccuracy", 0).put("horizontalAccuracy", location.getAccuracy()));
        } catch (JSONException e) {
            callbackException(e);
        }
    }

    /** The newest fix any provider has; null when none has one. */
    @SuppressWarnings("MissingPermission")
    static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // The newest fix by time wins: with gps at time 1000 and network at 1500 the network
            // fix is kept, and on equal times the first one found stays.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
