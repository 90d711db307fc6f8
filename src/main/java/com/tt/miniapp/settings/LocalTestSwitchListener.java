/*
 * Saves the local-test bundle update switch and, when the switch is turned off, deletes the local
 * test bundle directory. The preference is written before deletion starts, so the saved state does
 * not depend on the deletion succeeding. Deletion runs as an ApiTask on the single executor, and
 * its result is delivered on the tool executor. A toast is shown only when the deletion succeeds,
 * and a failed deletion shows nothing.
 */
package com.tt.miniapp.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.bdp.ApiCallback;
import com.bytedance.bdp.ApiTask;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.FileUtils;
import com.bytedance.bdp.Task;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.R;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.BundleFileUtil;

public class LocalTestSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ProjectSettingsActivity activity;
    public LocalTestSwitchListener(ProjectSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Tracker.onCheckedChanged(buttonView, isChecked);
        // Same file and key that ProjectSettingsActivity reads to set this switch's initial state,
        // with true as the default there.
        SharedPreferences updatePreferences = AppBrandUtils.getSharedPrefs(activity, "appbrand_file");
        updatePreferences.edit().putBoolean("base_local_test_bundle_update_switch", isChecked).apply();
        // Turning the switch on only saves the flag; nothing is deleted here.
        if (!isChecked) {
            // Delete the local test bundle in the background, then ask for a restart
            ApiTask task = ApiTask.create(new Task() {
                @Override
                public void execute() {
                    FileUtils.deleteRecursively(BundleFileUtil.getLocalTestBundleDir(AppbrandContext.getInst().getApplicationContext()));
                }
            });
            // The recursive delete runs on this executor rather than on the UI thread that
            // delivered the change.
            task.subscribeOn(BdpExecutors.getSingleExecutor());

            task.observeOn(BdpExecutors.getToolExecutor());

            task.subscribe(new ApiCallback.SimpleCallback() {
                @Override
                public void onSuccess() {
                    // Reached only when the deletion task finished without throwing.
                    Toast.makeText(activity, R.string.microapp_m_tip_localtest_jssdk_upgrade_restart, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                }
            });
        }
    }
}
