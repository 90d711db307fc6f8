/*
 * Stores the vdom version code switch in the "appbrand_file" preferences under the key
 * ProjectSettingsActivity reads, with a false default, after reporting the change to the applog
 * tracker.
 */
package com.tt.miniapp.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

public class VdomSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ProjectSettingsActivity activity;
    public VdomSwitchListener(ProjectSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Tracker.onCheckedChanged(buttonView, isChecked);
        SharedPreferences updatePreferences = AppBrandUtils.getSharedPrefs(activity, "appbrand_file");
        // apply() updates the in-memory value at once and writes to disk later, so the screen sees
        // the change immediately.
        updatePreferences.edit().putBoolean("vdom_version_code", isChecked).apply();
    }
}
