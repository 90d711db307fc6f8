/*
 * Picks the most recent cached location among the enabled providers and returns its coordinates,
 * never starting a new location request.
 */
package com.obbevel.mygold.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The last known position of the device, without requesting a new fix.
 */
public class LocationUtil {
    /**
     * Returns {latitude, longitude} from the freshest last-known fix of any provider, or {0, 0}
     * without location permission or fix.
     */
    public static double[] getLocation(Context context) {
        double[] latlon = new double[]{0, 0};
        // Either fine or coarse permission is enough; only when both are missing does it return
        // early.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return latlon;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return latlon;
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers; each one's cached location may be
            // null if it never had one.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newest by time wins, e.g. a network location at t=5000 beats a GPS location
                // at t=3000.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Permission can be revoked between the check and the query, which throws
            // SecurityException.
            return latlon;
        }
        if (best != null) {
            latlon[0] = best.getLatitude();
            latlon[1] = best.getLongitude();
        }
        return latlon;
    }
}
