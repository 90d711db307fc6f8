/*
 * Counts steps for the current calendar day and pushes each new total to one StepListener.
 * onCreate restores the stored count if its date is today and registers for the step-counter
 * sensor, or else the step detector. Each sensor event first rolls the count over on a date
 * change, then updates it, saves date, count and offset to the preferences, and notifies the
 * listener.
 */
package com.obbevel.mygold.walk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bound local service that counts today's steps. It prefers the step-counter sensor (a running
 * total since boot, turned into today's steps by a per-day offset) and falls back to the step
 * detector (one event per step). Today's count survives restarts through shared preferences.
 */
public class BindService extends Service implements SensorEventListener {
    public static final String PREFS = "walk_steps";

    public class LocalBinder extends Binder {
        public BindService getService() {
            // Hands out the service object itself, so this works only for clients in the same
            // process.
            return BindService.this;
        }
    }

    public final LocalBinder binder = new LocalBinder();
    public SensorManager sensorManager;
    public StepListener stepListener;
    public SharedPreferences prefs;
    public int todaySteps;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A stored count from an earlier day is discarded, so a restart the next morning begins at
        // 0.
        todaySteps = today().equals(prefs.getString("date", "")) ? prefs.getInt("steps", 0) : 0;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (counter != null) {
                sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
                if (detector != null) {
                    sensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The listener gets the current count at once and then every change.
     */
    public void setStepListener(StepListener listener) {
        this.stepListener = listener;
        if (listener != null) {
            listener.onStepChanged(todaySteps);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String today = today();
        // The stored date, not a field, marks the day, so a day change while no events arrived is
        // still caught on the next event.
        boolean newDay = !today.equals(prefs.getString("date", ""));
        if (newDay) {
            todaySteps = 0;
        }
        SharedPreferences.Editor editor = prefs.edit().putString("date", today);
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            long total = (long) event.values[0];
            // -1 is the sentinel for no offset recorded yet.
            long offset = prefs.getLong("offset", -1);
            // A new day, a first reading, or a counter reset by a reboot starts a new offset that
            // keeps the steps already counted today.
            if (newDay || offset < 0 || total < offset) {
                // Example: on a new day with the counter at 10000, offset becomes 10000; a later
                // reading of 10250 gives 250 steps.
                offset = total - todaySteps;
                editor.putLong("offset", offset);
            }
            todaySteps = (int) (total - offset);
        } else {
            // Detector events normally carry 1.0 and add one step; a value above 1 is taken as a
            // batch, so 3.0 adds 3.
            todaySteps += event.values.length > 0 && event.values[0] > 1 ? (int) event.values[0] : 1;
        }
        // apply() writes asynchronously, so count, date and any new offset are stored together
        // without blocking the sensor callback.
        editor.putInt("steps", todaySteps).apply();
        if (stepListener != null) {
            stepListener.onStepChanged(todaySteps);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        stepListener = null;
        super.onDestroy();
    }

    public static String today() {
        // Locale.US keeps the digits ASCII so the comparison with the stored date holds; the date
        // follows the device's default time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
