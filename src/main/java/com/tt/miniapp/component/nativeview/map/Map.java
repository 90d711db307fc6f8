/*
 * Shows a map component as a plain background with a dot at its centre. Its state lives in the
 * inner MapContext, which the page changes through update and includePoints, and every change ends
 * in invalidate so the view redraws. includePoints derives a centre and a scale from the points'
 * bounding box. update takes centre, scale and showLocation straight from the params and clamps
 * the scale.
 */
package com.tt.miniapp.component.nativeview.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.bytedance.bdp.ShareImageSource;
import com.tt.miniapp.component.nativeview.NativeComponent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page's map component, drawn plainly (no map tiles): its centre ("latitude", "longitude"), its
 * scale (3 to 20, as the page gives it) and whether it shows the device's location
 * ("showLocation"). includePoints centres it on the points and picks the largest scale that shows
 * them all.
 */
public class Map extends View implements NativeComponent {
    private static final int MIN_SCALE = 3;
    private static final int MAX_SCALE = 20;

    /**
     * It is an inner class, not a static one, so moveTo can invalidate the outer view.
     */
    private final MapContext mapContext = new MapContext();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Map(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
        paint.setColor(Color.rgb(0x2B, 0x3A, 0x55));
    }

    public MapContext getMapContext() {
        return mapContext;
    }

    /** The device's last known location; null without the location permission or a fix. */
    public Location getMyLocation() {
        // Only the fine-location permission is checked, so with coarse location alone the answer
        // is null.
        if (getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = getContext().getSystemService(LocationManager.class);
        if (manager == null) {
            return null;
        }
        // Only enabled providers are asked, in the order the manager lists them. The first one
        // with any fix wins, and that fix need not be the newest.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /** Points as [{latitude, longitude}]; no points leave the map as it is. */
    public void includePoints(JSONArray points) {
        if (points == null || points.length() == 0) {
            return;
        }
        // The box starts inverted so that the first point sets every bound.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (int i = 0; i < points.length(); i++) {
            JSONObject point = points.optJSONObject(i);
            if (point == null) {
                continue;
            }
            // A point missing a coordinate counts it as 0, and null entries are skipped.
            double lat = point.optDouble("latitude", 0);
            double lng = point.optDouble("longitude", 0);
            minLat = Math.min(minLat, lat);
            maxLat = Math.max(maxLat, lat);
            minLng = Math.min(minLng, lng);
            maxLng = Math.max(maxLng, lng);
        }
        // The centre is the box's middle: points (10, 20) and (12, 21) give (11, 20.5). If every
        // entry is null, the box stays inverted and the centre becomes (0, 0) with scale 20.
        mapContext.moveTo(new ShareImageSource((minLat + maxLat) / 2, (minLng + maxLng) / 2));
        // At scale s the map spans about 360 / 2^s degrees.
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        int scale = MAX_SCALE;
        // The scale shrinks until the span fits. A 2-degree span stops at 7, since 360/2^7 =
        // 2.8125 covers it while 360/2^8 = 1.40625 does not. A single point spans 0 and keeps 20,
        // and a span over 45 degrees still stops at 3.
        while (scale > MIN_SCALE && span > 360 / Math.pow(2, scale)) {
            scale--;
        }
        mapContext.scale = scale;
        invalidate();
    }

    @Override
    public void update(JSONObject params) {
        if (params.has("latitude") || params.has("longitude")) {
            // A coordinate given alone keeps the other one: {latitude: 5} leaves longitude as it
            // was.
            mapContext.moveTo(new ShareImageSource(params.optDouble("latitude", mapContext.latitude),
                    params.optDouble("longitude", mapContext.longitude)));
        }
        if (params.has("scale")) {
            // Clamped to 3..20: 25 becomes 20 and 1 becomes 3. A value that is not a number reads
            // as 0, so it becomes 3.
            mapContext.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, params.optInt("scale")));
        }
        if (params.has("showLocation")) {
            mapContext.showLocation = params.optBoolean("showLocation");
        }
        invalidate();
    }

    @Override
    public void release() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot's radius is 8 dp, which is 16 px at density 2.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 8 * getResources().getDisplayMetrics().density, paint);
    }

    /** The map's state as the page's map context sees it. */
    public class MapContext {
        private double latitude;
        private double longitude;
        /**
         * A new map starts at scale 16, latitude 0 and longitude 0.
         */
        private int scale = 16;
        private boolean showLocation;

        public int getScale() {
            return scale;
        }

        public boolean isShowLocation() {
            return showLocation;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void moveTo(ShareImageSource point) {
            latitude = point.latitude;
            longitude = point.longitude;
            invalidate();
        }
    }
}
