/*
 * Shows the welcome screen as a full-screen, translucent window with three actions. The login area
 * logs the tap, calls loginWithWechatSilent and closes this screen. Two links open WebActivity on
 * the user-policy and privacy-policy pages, passing the page address in the "url" extra. Each tap
 * is reported before its action runs.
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

public class WelcomeActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cleared before super.onCreate runs, because this screen sets its own window format and
		// flags below.
		this.applyWindowStyle = false;

		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome);


		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), so it is added behind this
		// version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		findViewById(R.id.withDrawLayout).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				report("loginWechat", "click", null);
				loginWithWechatSilent();
				// The screen closes right after login starts and does not wait for the login
				// result.
				finish();
			}
		});

		// 用户协议
		findViewById(R.id.user_policy).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				report("click", "userpolicy", null);
				Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
				intent.putExtra("url", "https://www.policy-host.example/html/user-policy.html");
				startActivity(intent);
			}
		});

		// 隐私政策
		findViewById(R.id.privacy_policy).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				report("click", "privacypolicy", null);
				Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
				intent.putExtra("url", "https://www.policy-host.example/html/privacy-policy.html");
				startActivity(intent);
			}
		});
	}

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
