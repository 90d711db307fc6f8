/*
 * Validates a latitude/longitude pair against the inclusive geographic ranges.
 */
package com.tt.miniapphost.util;

/**
 * Checks of geographic coordinates.
 */
public final class LocationUtil {
    private LocationUtil() {
    }

    /** Latitude within -90..90 and longitude within -180..180 degrees. */
    public static boolean isValidLatLng(double latitude, double longitude) {
        // NaN fails every comparison, so a NaN coordinate is rejected.
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }
}
