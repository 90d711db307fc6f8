/*
 * Shows a helper screen built from the JSON passed in the "config" intent extra. The JSON is
 * parsed with Gson into Config, and each non-empty field fills the toolbar title, the name text or
 * one of two images. The id field is the value both buttons put on the clipboard. The copy button
 * copies it and shows a toast. The OK button copies it, launches the app whose package is
 * com.tencent.mm, and closes this screen. Each tap is logged through report before its action
 * runs.
 */
package com.obbevel.mygold;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.applog.tracker.Tracker;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.welsazo.niu.R;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

public class WechatMpHelperActivity extends BaseActivity {
    /**
     * Gson fills these fields from matching JSON keys. A key missing from the JSON leaves its
     * field null, and the isNullOrEmpty checks below then keep the layout's default content.
     */
    public static class Config {
        public String title;
        public String icon;
        public String image;
        public String name;
        public String id;
    }

    public Config config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat_mp_helper);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        String configString = intent.getStringExtra("config");
        // The result is parsed once and kept in the field, because both click listeners read
        // config.id when they fire.
        config = new Gson().fromJson(configString, Config.class);

        if (Strings.isNullOrEmpty(config.title) == false)
            ((TextView)(findViewById(R.id.toolbar_title))).setText(config.title);

        if (Strings.isNullOrEmpty(config.title) == false)
            ((TextView)(findViewById(R.id.toolbar_title))).setText(config.title);

        if (Strings.isNullOrEmpty(config.name) == false)
            ((TextView)(findViewById(R.id.name))).setText(config.name);

        // Each image is requested from ApiClient's shared loader only when its own field is
        // non-empty, so the icon and the large image can appear independently.
        if (Strings.isNullOrEmpty(config.icon) == false) {
            ImageView iconView = (ImageView) (findViewById(R.id.icon));
            ApiClient.getImageLoader().load(config.icon).into(iconView);
        }

        if (Strings.isNullOrEmpty(config.image) == false) {
            ImageView iconView = (ImageView) (findViewById(R.id.image));
            ApiClient.getImageLoader().load(config.image).into(iconView);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                report("click", "close", null);
                finish();
            }
        });

        // DebouncingOnClickListener ignores rapid repeat taps, so one press produces one copy and
        // one toast.
        findViewById(R.id.copy).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                report("copy", "gotoWechat", null);

                ClipboardManager myClipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // The id is used both as the clip label and as the copied text.
                ClipData myClip = ClipData.newPlainText(config.id, config.id);
                myClipboard.setPrimaryClip(myClip);

                ToastUtils.show(WechatMpHelperActivity.this, "复制成功");
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                report("click", "gotoWechat", null);
                // A clipboard failure is caught on its own so that the app launch below is still
                // attempted.
                try {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText(config.id, config.id);
                    myClipboard.setPrimaryClip(myClip);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    // getLaunchIntentForPackage returns null when the package is not installed.
                    // The exception this causes at getComponent is caught below, so the screen
                    // still closes.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");

                    // A fresh MAIN/LAUNCHER intent with FLAG_ACTIVITY_NEW_TASK starts the target
                    // app at its launcher activity in its own task. Only the component is taken
                    // from the package's launch intent.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(launchIntent.getComponent());
                    startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Reached whether or not the clipboard copy and the launch succeeded.
                finish();
            }
        });
        onInitFinished();
    }

    public final void onInitFinished() {
    }
}
