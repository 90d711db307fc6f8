/*
 * Builds the debug settings screen: a white title bar with a close button, then a vertical list of
 * switch rows inflated from one item layout. The local-test row appears only in local test builds,
 * while the vdom row always appears. Each row reads its initial state from the "appbrand_file"
 * preferences, and its listener writes the new value back under the same key. The screen and its
 * listeners must therefore agree on the file name, the key and the default. A DebugSettingsPanel
 * is also created and made visible.
 */
package com.tt.miniapp.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.DebugSettingsPanel;
import com.tt.miniapp.R;
import com.tt.miniapp.view.AppbrandSwitch;
import com.tt.miniapp.view.swipeback.SwipeBackActivity;
import com.tt.miniapphost.util.DisplayUtil;

public class ProjectSettingsActivity extends SwipeBackActivity {
    public LinearLayout settingsContainer;


    /**
     * Plain explicit intent; callers add any flags or extras themselves.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProjectSettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.microapp_m_activity_project_settings);
        ((ImageView) findViewById(R.id.microapp_m_page_close)).setImageResource(R.drawable.microapp_m_lefterbackicon_titlebar_light_support_rtl);
        // Runs after setContentView, because the title bar views only exist once the layout has
        // been inflated.
        DisplayUtil.fitStatusBar(this, this.findViewById(R.id.microapp_m_titleBar_content));
        // Hides the capsule view, so only the close button and the title remain in the bar.
        this.findViewById(R.id.microapp_m_titlebar_capsule).setVisibility(
            View.GONE);
        this.findViewById(R.id.microapp_m_titleBar_content).setBackgroundColor(
            Color.WHITE);
        // The close button and the back key both go through finish(), so both play the same exit
        // animation.
        this.findViewById(R.id.microapp_m_page_close).setOnClickListener(new CloseClickListener(this));
        DisplayUtil.setViewVisibility(findViewById(R.id.microapp_m_titlebar_layout), View.GONE);

        TextView pageTitle = (TextView) findViewById(R.id.microapp_m_page_title);
        pageTitle.setText(getString(R.string.microapp_m_debug_mode));

        // Clearing translucent status and drawing system bar backgrounds lets setStatusBarColor
        // take effect; that method exists only from API 21, hence the version check.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.microapp_m_status_bar_color));
        }



        LayoutInflater inflater = LayoutInflater.from(this);
        findViewById(R.id.microapp_m_settings_scroll);
        // Rows are appended to this container in order, so the local-test row, when present, comes
        // first.
        settingsContainer = (LinearLayout) findViewById(R.id.microapp_m_layout_project_settings);





        if (AppBrandUtils.isLocalTest()) {
            // Inflated with attachToRoot false so the container's layout params apply; addView
            // below does the attaching.
            View localTestRow = inflater.inflate(R.layout.microapp_m_layout_permmsion_item, settingsContainer, false);
            TextView tvLocalTestInfo = (TextView) localTestRow.findViewById(R.id.microapp_m_name);
            tvLocalTestInfo.setText(getString(R.string.microapp_m_tip_localtest_jssdk_upgrade_info));
            AppbrandSwitch jsSDKUpgradeSwitch = (AppbrandSwitch) localTestRow.findViewById(R.id.microapp_m_permission_switch);
            jsSDKUpgradeSwitch.setTag(1);
            // Defaults to true, so updates stay on until the user turns them off.
            jsSDKUpgradeSwitch.setChecked(AppBrandUtils.getSharedPrefs(this, "appbrand_file").getBoolean("base_local_test_bundle_update_switch",  true));
            // The listener is attached after setChecked, so setting the initial state does not
            // fire it and rewrite the preference or delete the bundle.
            jsSDKUpgradeSwitch.setOnCheckedChangeListener(new LocalTestSwitchListener(this));
            settingsContainer.addView(localTestRow);
        }

        View vdomRow = inflater.inflate(R.layout.microapp_m_layout_permmsion_item, settingsContainer, false);
        TextView tvVdomInfo = (TextView) vdomRow.findViewById(R.id.microapp_m_name);
        tvVdomInfo.setText(getString(R.string.microapp_m_vdom_version_code_switch));
        AppbrandSwitch vdomSwitch = (AppbrandSwitch) vdomRow.findViewById(R.id.microapp_m_permission_switch);
        vdomSwitch.setTag(2);

        // Defaults to false, unlike the local-test switch; VdomSwitchListener writes this same
        // key.
        vdomSwitch.setChecked(AppBrandUtils.getSharedPrefs(this, "appbrand_file").getBoolean("vdom_version_code",  false));
        vdomSwitch.setOnCheckedChangeListener(new VdomSwitchListener(this));
        settingsContainer.addView(vdomRow);

        // The panel is configured as enabled and shown at once; this activity keeps no reference
        // to it beyond this method.
        DebugSettingsPanel.DebugSettingsPanelConfig config = new DebugSettingsPanel.DebugSettingsPanelConfig();
        config.setEnabled(true);
        DebugSettingsPanel panel = new DebugSettingsPanel(this, config);
        panel.setVisible(true);
        panel.setEnabled(true);
    }

    @Override
    public void finish() {
        // The transition is set right after super.finish(), which is when Android applies it to
        // the closing activity.
        super.finish();
        overridePendingTransition(com.tt.miniapp.R.anim.microapp_i_slide_in_no, DisplayUtil.getExitAnimation());
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling and reuses finish() so the custom exit animation plays.
        finish();
    }

}
