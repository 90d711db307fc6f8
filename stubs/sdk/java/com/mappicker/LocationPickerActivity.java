// Stand-in for the host's map SDK's place picker, which is outside code the app does not have.
// It offers the device's latest location (from its location providers) as the place; "确定"
// ends it with RESULT_OK and the place (EXTRA_NAME, EXTRA_ADDRESS, EXTRA_LATITUDE,
// EXTRA_LONGITUDE), Back with RESULT_CANCELED. Without a location it can offer nothing.
package com.mappicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LocationPickerActivity extends Activity {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";

    @Override
    @SuppressWarnings("MissingPermission")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location found = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (found == null || location.getTime() > found.getTime())) {
                found = location;
            }
        }
        final Location place = found;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(place == null ? "没有位置" : place.getLatitude() + ", " + place.getLongitude());
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setEnabled(place != null);
        confirm.setOnClickListener(v -> {
            String name = place.getLatitude() + "," + place.getLongitude();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_NAME, name).putExtra(EXTRA_ADDRESS, name)
                    .putExtra(EXTRA_LATITUDE, place.getLatitude()).putExtra(EXTRA_LONGITUDE, place.getLongitude()));
            finish();
        });
        layout.addView(text);
        layout.addView(confirm);
        setContentView(layout);
    }
}
