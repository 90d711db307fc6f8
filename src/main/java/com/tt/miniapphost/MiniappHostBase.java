package com.tt.miniapphost;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.bytedance.miniapp.R;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.launchschedule.LaunchScheduler;
import com.tt.miniapp.process.MiniAppProcessManager;
import com.tt.miniapp.util.GameActivityCallback;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The activity a mini app or mini game runs in. It is started with the app's launch scheme in
 * the extra "microapp_url", launches the app (LaunchScheduler) and shows its name and how far its
 * package has come, or why the launch failed.
 */
public class MiniappHostBase extends FragmentActivity implements GameActivityCallback {
    public static final String EXTRA_MICROAPP_URL = "microapp_url";

    protected AppInfoEntity appInfo;
    private TextView nameView;
    private ProgressBar progressBar;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String schema = getIntent().getStringExtra(EXTRA_MICROAPP_URL);
        if (TextUtils.isEmpty(schema)) {
            AppBrandLogger.e("MiniappHostBase", "started without a launch scheme");
            finish();
            return;
        }
        setContentView(R.layout.microapp_m_host_loading);
        nameView = findViewById(R.id.microapp_m_host_name);
        progressBar = findViewById(R.id.microapp_m_host_progress);
        statusView = findViewById(R.id.microapp_m_host_status);
        appInfo = AppBrandUtils.parseAppInfo(schema);
        nameView.setText(TextUtils.isEmpty(appInfo.appName) ? appInfo.appId : appInfo.appName);
        miniAppDownloadInstallProgress(0);
        MiniAppProcessManager.onHostCreated(this, appInfo.appId);
        AppbrandApplicationImpl.getInstance().getService(LaunchScheduler.class).startLaunch(getApplicationContext(), appInfo, this);
    }

    @Override
    protected void onDestroy() {
        MiniAppProcessManager.onHostDestroyed(this);
        super.onDestroy();
    }

    @Override
    public void requestAppInfoSuccess(@NonNull AppInfoEntity appInfoEntity) {
        appInfo = appInfoEntity;
        nameView.setText(appInfoEntity.appName);
    }

    @Override
    public void miniAppDownloadInstallProgress(int currentProgress) {
        progressBar.setProgress(currentProgress);
        statusView.setText(getString(R.string.microapp_m_host_loading, currentProgress));
    }

    @Override
    public void miniAppInstallSuccess() {
        progressBar.setProgress(100);
        statusView.setText(R.string.microapp_m_host_installed);
    }

    @Override
    public void miniAppLaunchFail(String errorKey, String message) {
        statusView.setText(getString(R.string.microapp_m_host_failed, message));
    }
}
