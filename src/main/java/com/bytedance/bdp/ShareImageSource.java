/*
 * An immutable pair of latitude and longitude. The builder sets each part by chaining, and build()
 * copies both into a new instance.
 */
package com.bytedance.bdp;

/**
 * A point on the map: latitude and longitude in degrees (built with LocationBuilder).
 */
public class ShareImageSource {
    public final double latitude;
    public final double longitude;

    public ShareImageSource(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A coordinate that was never set stays 0.0, so build() with nothing set gives the point (0,
     * 0).
     */
    public static final class LocationBuilder {
        private double latitude;
        private double longitude;

        public LocationBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public LocationBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public ShareImageSource build() {
            return new ShareImageSource(latitude, longitude);
        }
    }
}
