/*
 * Shows a full-screen translucent red-packet prompt. Its main area starts loginWithWechatSilent
 * and closes the screen. Two links open the user policy and the privacy policy in WebActivity.
 */
package com.obbevel.mygold;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.internal.DebouncingOnClickListener;

import com.welsazo.niu.R;

public class RedPacketActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so that the value is already in place while the base
        // class's onCreate runs.
        applyWindowStyle = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_packet);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Debounced listeners ignore rapid repeat taps, so one burst of taps starts the login only
        // once.
        findViewById(R.id.withDrawLayout).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                report("loginWechat", "click", null);
                loginWithWechatSilent();
                // The activity finishes right after starting the login, without waiting for its
                // result.
                finish();
            }
        });
        findViewById(R.id.user_policy).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                report("click", "userpolicy", null);
                Intent intent = new Intent(RedPacketActivity.this, WebActivity.class);
                intent.putExtra("url", "https://www.appsite.example/html/user-policy.html");
                startActivity(intent);
            }
        });
        findViewById(R.id.privacy_policy).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                report("click", "privacypolicy", null);
                Intent intent = new Intent(RedPacketActivity.this, WebActivity.class);
                intent.putExtra("url", "https://www.appsite.example/html/privacy-policy.html");
                startActivity(intent);
            }
        });
    }

    /**
     * The lifecycle overrides only delegate to the base class and add no behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
