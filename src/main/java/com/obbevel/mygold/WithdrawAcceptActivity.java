/*
 * Shows the result of an accepted withdrawal, filled from the "message", "rmb" and "nickname"
 * extras, and may follow it with a rating prompt. The OK button stays disabled for three seconds
 * behind a countdown label. When pressed, it calls showRateDialog, which opens a bottom menu until
 * that menu has been shown three times, counted under the MMKV key "showRateDialog". The positive
 * choice reaches goToMarketRate, either directly or through a helper dialog, and goToMarketRate
 * pushes the counter to the limit. When the "goRate" extra is 1, a ten-second timer replaces the
 * ad view.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.welsazo.niu.R;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.CustomDialog;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.MarketUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAcceptActivity extends BaseActivity {
	public WebViewFragment webViewFragment;

	/**
	 * A value of 1 shows the countdown timer. Any other value, including the default 0, leaves the
	 * ad view visible.
	 */
	public int goRate = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_withdraw_accept);

		findViewById(R.id.withdraw_accept_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				finish();
			}
		});

		webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webviewFragment);

		((TextView)findViewById(R.id.tv_withdraw_progress_hint)).setText(getIntent().getStringExtra("message"));
		((TextView)findViewById(R.id.tv_withdraw_accept_money)).setText(getIntent().getStringExtra("rmb"));
		((TextView)findViewById(R.id.tv_withdraw_accept_account_name)).setText(getIntent().getStringExtra("nickname"));
		goRate = getIntent().getIntExtra("goRate", 0);

		// Once the rating prompt is used up, the timer is suppressed as well, even if the extra
		// asked for it.
		if (MMKV.defaultMMKV().getInt("showRateDialog", 0) >= 3) {
			goRate = 0;
		}

		// The start time is recorded before the timer is scheduled, and the timer reads it back
		// through getStartTime.
		startTime3 = System.currentTimeMillis();
		if (goRate == 1) {
			findViewById(R.id.withdrawTimer).setVisibility(View.VISIBLE);
			findViewById(R.id.adView).setVisibility(View.INVISIBLE);

			TextView timeText = (TextView) findViewById(R.id.timeText);
			findViewById(R.id.withdrawTimer).postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isDestroyed() || isFinishing())
						return;

					// The remaining time is derived from the wall clock rather than decremented,
					// so a late tick still shows the right value. For example, 3400 ms after
					// start, 10 - 3400/1000 = 10 - 3 = 7, because of integer division.
					long time = 10 - (System.currentTimeMillis() - getStartTime(WithdrawAcceptActivity.this)) / 1000;
					if (time < 0) {
						time = 0;
					}
					timeText.setText(time + "");
					// Rescheduling stops at 0, so the runnable ends on its own. The check above
					// also stops it once the activity is finishing.
					if (time > 0) {
						findViewById(R.id.withdrawTimer).postDelayed(this, 1000);
					}
				}
			}, 1000);
		}

		TextView okButton = (TextView) findViewById(R.id.ok);
		okButton.setEnabled(false);
		okButton.setText("知道了(3)");

		// Three posts at 1, 2 and 3 seconds step the label down from 3. Only the last post
		// re-enables the button.
		okButton.postDelayed(()->{
			okButton.setText("知道了(2)");
			okButton.setEnabled(false);
		}, 1000);

		okButton.postDelayed(()->{
			okButton.setText("知道了(1)");
			okButton.setEnabled(false);
		}, 2000);

		okButton.postDelayed(()->{
			okButton.setText("知道了");
			okButton.setEnabled(true);
		}, 3000);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				// When the rating menu is shown, closing the screen is left to the menu's
				// handlers.
				if (tryShowRateDialog(WithdrawAcceptActivity.this)) {
					return;
				}

				finish();
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both branches defer to the superclass. An exception thrown there is printed, and the key
		// is reported as handled.
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return super.onKeyDown(keyCode, event);
			}
			return super.onKeyDown(keyCode, event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	public static long getStartTime(WithdrawAcceptActivity activity) {
		return activity.startTime3;
	}

	public static boolean tryShowRateDialog(WithdrawAcceptActivity activity) {
		return activity.showRateDialog();
	}

	public void showHuaweiMarketDialog() {
		com.kongzue.dialog.v3.CustomDialog.show(WithdrawAcceptActivity.this, R.layout.dialog_huawei_market_helper, new CustomDialog.OnBindView() {

			@Override
			public void onBind(CustomDialog dialog, View rootView) {
				rootView.findViewById(R.id.default_btn).setOnClickListener(v -> {
					dialog.doDismiss();
					goToMarketRate();
				});
			}
		});
	}

	public void showOppoMarketDialog() {
		com.kongzue.dialog.v3.CustomDialog.show(WithdrawAcceptActivity.this, R.layout.dialog_oppo_market_helper, new CustomDialog.OnBindView() {

			@Override
			public void onBind(CustomDialog dialog, View rootView) {
				rootView.findViewById(R.id.default_btn).setOnClickListener(v -> {
					dialog.doDismiss();
					goToMarketRate();
				});
			}
		});
	}

	/**
	 * Writing 3 meets the limit checked in showRateDialog, so the prompt is never offered again
	 * after the user goes to rate.
	 */
	public void goToMarketRate() {
		MMKV.defaultMMKV().putInt("showRateDialog", 3).commit();
		report("goRate", "good", null);

		MarketUtils.openMarket(this);
		finish();
	}

	/**
	 * Returns false without showing anything once the counter is 3 or more. Otherwise it
	 * increments the counter before showing the menu, so a dismissed prompt still counts. For
	 * example, calls made at counts 0, 1 and 2 show the menu, and the fourth call returns false.
	 */
	public final boolean showRateDialog() {
		int requestCount = MMKV.defaultMMKV().getInt("showRateDialog", 0);
		if (requestCount >= 3)
			return false;

		report("showRateDialog", "show", null);
		MMKV.defaultMMKV().putInt("showRateDialog", requestCount+1).commit();

		List<CharSequence> list = new ArrayList<>();
		list.add("到账了，五星好评 ⭐⭐⭐⭐⭐");
		list.add("没到帐，差评");
		list.add("一般般，下次再说");

		com.kongzue.dialog.v3.BottomMenu selectDialog = com.kongzue.dialog.v3.BottomMenu.show(this, list, new OnMenuItemClickListener() {
			@Override
			public void onClick(String text, int index) {
				// The index follows the order of the list above, where 0 is the positive option.
				if (index == 0) {
					report("showRateDialog", "good", null);

					if (DeviceInfo.isOppoDevice()) {
						showOppoMarketDialog();
					} else if (DeviceInfo.isHuaweiDevice()) {
						showHuaweiMarketDialog();
					} else {
						goToMarketRate();
					}

				} else if (index == 1) {
					report("showRateDialog", "bad", null);

					finish();
				} else {
					report("showRateDialog", "pass", null);

					finish();
				}
			}
		});

		// Cancelling the menu also closes the screen, just as the negative and neutral choices do.
		selectDialog.setOnCancelButtonClickListener((dialog, view) -> {
			finish();
			return false;
		});

		selectDialog.setTitle("亲，好用就给个好评吧😘");
		return true;
	}

	public long startTime3 = 0;
}
