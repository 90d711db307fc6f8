/*
 * Inflates its layout into itself and drives four children: the name, the progress bar, the status
 * line and the health tip. Progress and failure share the status line, so the last call wins; hide
 * takes the whole screen away once and logs how long it stayed.
 */
package com.tt.miniapp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.TimeMeter;

/**
 * The launch screen over a game until its first frame: the game's name, how far its package has
 * come, or why the launch failed, and the health tip.
 */
public class LaunchLoadingView extends FrameLayout {
    private final TextView nameView;
    private final ProgressBar progressBar;
    private final TextView statusView;
    private final View healthTip;
    private TimeMeter loadStartTime;
    private boolean hidden;

    public LaunchLoadingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.microapp_m_layout_launch_loading, this, true);
        nameView = findViewById(R.id.microapp_m_host_name);
        progressBar = findViewById(R.id.microapp_m_host_progress);
        statusView = findViewById(R.id.microapp_m_host_status);
        healthTip = findViewById(R.id.microapp_m_health_tip);
        // The screen takes the touches the game below must not get while it loads.
        setClickable(true);
    }

    /** When the launch began, for the time the screen was shown. */
    public void setLoadStartTime(TimeMeter loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    /** Shows the app the activity launches (its name, else its id) at no progress yet. */
    public void attach(Activity activity) {
        // Without app info, the name is left as the layout has it.
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        if (appInfo != null) {
            // An empty name falls back to the app id.
            setAppName(TextUtils.isEmpty(appInfo.appName) ? appInfo.appId : appInfo.appName);
        }
        updateProgress(0);
    }

    public void setAppName(String name) {
        nameView.setText(name);
    }

    public void hideHealthTip() {
        healthTip.setVisibility(View.GONE);
    }

    public void updateProgress(int percent) {
        progressBar.setProgress(percent);
        // At 100 or more the status reads as installed; below that, the loading string is
        // formatted with the number, e.g. 42 fills the loading text with 42.
        statusView.setText(percent >= 100 ? getContext().getString(R.string.microapp_m_host_installed)
                : getContext().getString(R.string.microapp_m_host_loading, percent));
    }

    public void showFailure(String message) {
        // The progress bar keeps its last value; only the status line changes.
        statusView.setText(getContext().getString(R.string.microapp_m_host_failed, message));
    }

    /** Takes the screen away (once) and then runs the task. */
    public void hide(Runnable then) {
        // Repeated calls are ignored, so the follow-up task runs at most once.
        if (hidden) {
            return;
        }
        hidden = true;
        // Set to GONE rather than removed, so the view stays in its parent.
        setVisibility(View.GONE);
        // The logged duration comes from the meter given to setLoadStartTime.
        AppBrandLogger.d("LaunchLoadingView", "shown for", TimeMeter.stop(loadStartTime), "ms");
        if (then != null) {
            then.run();
        }
    }
}
