/*
 * Lets the user pick a withdrawal amount from a grid and submit it. loadWithdrawConfig fetches the
 * options on every resume and after init. Each load resets the selection to the first option and
 * refreshes the grid and header texts. Tapping a cell moves selectedIndex and updates the button
 * and hint. The button either opens the follow helper with the option's mpConfig or calls
 * withdraw2. The withdrawing flag and the button's enabled state change together while a request
 * is in flight. When the server asks for login, the uid and option are stored, and onInitComplete
 * replays them for the same uid.
 */
package com.obbevel.mygold;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.kongzue.dialog.v3.MessageDialog;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.GoldsServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawActivity extends BaseActivity {
	public RecyclerView recyclerView;
	public QuickAdapter adapter;

	/**
	 * Holds the last successfully loaded config. withdraw2 reads its username when a withdrawal
	 * succeeds.
	 */
	public GoldsServiceBackend.WithdrawConfig config;

	/**
	 * Set together with pendingItem when a withdrawal needs login. onInitComplete replays
	 * pendingItem only if the uid is unchanged.
	 */
	public String pendingLoginUid;
	public GoldsServiceBackend.WithdrawConfigItem pendingItem;
	/**
	 * Position of the highlighted cell. convert reads it to mark the cell, and the withdraw button
	 * reads it to pick the option. Each config load resets it to 0.
	 */
	public int selectedIndex = 0;
	/**
	 * True from a submit until its response is handled. While it is set, selecting an option never
	 * re-enables the button.
	 */
	private boolean withdrawing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_withdraw);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_money_withdraw_option);
		adapter = new QuickAdapter(null);
		// Options are laid out three per row.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
    		@Override
    		public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
    			// The old position is kept so that both the previous and the new cell can be
    			// redrawn with their selection state.
    			int lastSelectedPosition = selectedIndex;
    			selectedIndex = position;
    			
    			GoldsServiceBackend.WithdrawConfigItem item = adapter.getItem(position);
    			((TextView)(findViewById(R.id.tv_withdraw_money))).setText(item.rmbText);

				final TextView tvWithdrawHintMsg = (TextView) findViewById(R.id.tv_withdraw_hint_msg);
				final TextView tvMoneyIncomeWithdraw = (TextView) findViewById(R.id.tv_money_income_withdraw);
				// Enabled when the option can be withdrawn or needs a follow first, unless a
				// request is already in flight.
				tvMoneyIncomeWithdraw.setEnabled(!withdrawing && (item.enable || item.requestFollowMp));

				if (item.enable || item.requestFollowMp) {
					tvMoneyIncomeWithdraw.setText("去提现");
				} else {
					// For an unavailable option, the button shows the option's note text instead.
					tvMoneyIncomeWithdraw.setText(item.note);
				}
				tvWithdrawHintMsg.setText(Html.fromHtml(Strings.nullToEmpty(item.desc)));
    			adapter.refreshNotifyItemChanged(lastSelectedPosition);
                adapter.refreshNotifyItemChanged(position);
    		}
        });
		
		findViewById(R.id.money_income_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				finish();
			}
		});

		findViewById(R.id.tv_money_income_withdraw).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				report("click", "withdraw", null);

				GoldsServiceBackend.WithdrawConfigItem item = adapter.getItem(selectedIndex);
				// getItem gives null when no options are loaded or the index is outside the list.
				if (item == null) {
					return;
				}

				// A follow-first option goes to the helper screen only if it carries a config
				// string. Without one, it falls through to a normal withdrawal.
				if (item.requestFollowMp && Strings.isNullOrEmpty(item.mpConfig) == false) {
					Intent intent = new Intent(WithdrawActivity.this, WechatMpHelperActivity.class);
					intent.putExtra("config", item.mpConfig);
					startActivity(intent);
				} else {
					// Records in MMKV that the user has pressed withdraw at least once.
					MMKV.defaultMMKV().putInt("withdrawClicked", 1).commit();

					// The button is disabled before the request is sent, so a second tap cannot
					// submit again. The failure and rejection paths in withdraw2 re-enable it.
					findViewById(R.id.tv_money_income_withdraw).setEnabled(false);
					withdrawing = true;

					withdraw2(item);
				}
			}
		});

		findViewById(R.id.tv_money_income_record).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				report("click", "logs", null);
				Intent intent = new Intent(WithdrawActivity.this, GoldLogActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();

		// Reloading on every resume means that returning from the helper or log screens shows
		// fresh options.
		loadWithdrawConfig();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onInitComplete() {
		super.onInitComplete();

		// Replays only when the uid after init matches the one recorded when login was requested.
		// If a different uid comes back, the pending option is not submitted, and the config is
		// reloaded instead.
		if (pendingLoginUid != null
				&& pendingLoginUid.equals(AppServer.getUid())
				&& pendingItem != null) {
			withdrawing = true;
			findViewById(R.id.tv_money_income_withdraw).setEnabled(false);
			withdraw2(pendingItem);
			// Cleared so that a later init does not submit the same option twice.
			pendingItem = null;
		} else {
			loadWithdrawConfig();
		}
	}

	public final class QuickAdapter extends BaseQuickAdapter<GoldsServiceBackend.WithdrawConfigItem, BaseViewHolder> {
		public QuickAdapter(List<GoldsServiceBackend.WithdrawConfigItem> data) {
			super(R.layout.item_money_withdraw_option, data);
		}

		@Override
		public void convert(BaseViewHolder helper, GoldsServiceBackend.WithdrawConfigItem item) {
			helper.setText(R.id.tv_withdraw_option_money, item.rmbText);
			helper.setText(R.id.tv_withdraw_option_desc, item.title);

			// The flag chooses which of the three badge slots shows flagText: 1, 2 or 3 uses
			// flag1, flag2 or flag3. Any other value, or empty text, hides all three.
			int[] flagIds = {R.id.flag1, R.id.flag2, R.id.flag3};
			for (int index = 0; index < 3; index++) {
				int flagId = flagIds[index];
				if (item.flag == index+1 && Strings.isNullOrEmpty(item.flagText) == false) {
					helper.setText(flagId, item.flagText);
					helper.setVisible(flagId, true);
				} else {
					helper.setVisible(flagId, false);
				}
			}

			// This compares against the activity's selectedIndex, so a cell must be redrawn
			// whenever that index changes.
			if (selectedIndex == helper.getAdapterPosition()) {
				helper.itemView.setSelected(true);
			} else {
				helper.itemView.setSelected(false);
			}
		}
	}

	public final void withdraw2(GoldsServiceBackend.WithdrawConfigItem item) {
		// 调用后台接口
		ApiClient.getRetrofit().create(GoldsServiceBackend.class).withdraw(item.rmb).enqueue(new ApiCallback<GoldsServiceBackend.WithdrawResponse>(WithdrawActivity.this) {
			@Override
			public void onFailure(Call<GoldsServiceBackend.WithdrawResponse> call, Throwable t) {
				// On a network failure, the in-flight flag is cleared and the button re-enabled so
				// the user can retry.
				withdrawing = false;
				findViewById(R.id.tv_money_income_withdraw).setEnabled(true);

				ToastUtils.show(WithdrawActivity.this, "网络异常，请稍候再试");
			}

			@Override
			public void onResponse(Call<GoldsServiceBackend.WithdrawResponse> call, Response<GoldsServiceBackend.WithdrawResponse> response) {
				if (response.isSuccessful() && response.body() != null) {
					GoldsServiceBackend.WithdrawResponse withdrawResponse = response.body();
					if (withdrawResponse.success) {
						Intent intent = new Intent(WithdrawActivity.this, WithdrawAcceptActivity.class);
						intent.putExtra("message", withdrawResponse.message);
						intent.putExtra("rmb", item.rmbText);

						// The username comes from the last loaded config and appears as the
						// account name on the result screen.
						intent.putExtra("nickname", config.username);
						intent.putExtra("goRate", withdrawResponse.goRate);
						startActivity(intent);
						// This screen closes so the result screen replaces it.
						finish();
					} else if (withdrawResponse.requireLogin) {
						// The uid is captured before login so that onInitComplete can tell whether
						// the same account returned.
						pendingLoginUid = AppServer.getUid();
						pendingItem = item;
						// This request is over; if the login fails, the next reload enables the
						// button again.
						withdrawing = false;

						// The button stays disabled here, because onInitComplete submits
						// pendingItem once login finishes.
						loginWithWechatSilent();
					} else {
						withdrawing = false;
						findViewById(R.id.tv_money_income_withdraw).setEnabled(true);

						MessageDialog.show(WithdrawActivity.this, "提示", withdrawResponse.message);
					}
				} else {
					withdrawing = false;
					findViewById(R.id.tv_money_income_withdraw).setEnabled(true);

					MessageDialog.show(WithdrawActivity.this, "提示", response.message());
					Logger.e("GoldsServiceBackend getAccountInfo failed1,%s", response.message());
				}
			}
		});
	}

	public final void loadWithdrawConfig() {
		// 调用后台接口
		ApiClient.getRetrofit().create(GoldsServiceBackend.class).getWithdrawConfig().enqueue(new ApiCallback<GoldsServiceBackend.WithdrawConfig>(this) {
			@Override
			public void onFailure(Call<GoldsServiceBackend.WithdrawConfig> call, Throwable t) {
				ToastUtils.show(WithdrawActivity.this, "网络异常，请稍候再试");
			}

			@Override
			public void onResponse(Call<GoldsServiceBackend.WithdrawConfig> call, Response<GoldsServiceBackend.WithdrawConfig> response) {
				if (response.isSuccessful() && response.body() != null) {
					config = response.body();
					// The selection returns to the first option on each load, matching the button
					// and hint filled in just below.
					selectedIndex = 0;

					// With an empty list, the amount, hint and button keep their previous content.
					if (config.items.size() > 0) {
						GoldsServiceBackend.WithdrawConfigItem item = config.items.get(0);
						((TextView) (findViewById(R.id.tv_withdraw_money))).setText(item.rmbText);

						final TextView tvWithdrawHintMsg = (TextView) findViewById(R.id.tv_withdraw_hint_msg);
						final TextView tvMoneyIncomeWithdraw = (TextView) findViewById(R.id.tv_money_income_withdraw);
						tvWithdrawHintMsg.setText(Html.fromHtml(Strings.nullToEmpty(item.desc)));
						tvMoneyIncomeWithdraw.setEnabled(!withdrawing && (item.enable || item.requestFollowMp));

						if (item.enable || item.requestFollowMp) {
							tvMoneyIncomeWithdraw.setText("去提现");
						} else {
							tvMoneyIncomeWithdraw.setText(item.note);
						}
					}
					// setNewData replaces the adapter's list, so the grid redraws with index 0
					// marked as selected.
					adapter.setNewData(config.items);

					((TextView) (findViewById(R.id.tv_withdraw_all_money))).setText(config.rmb);
					((TextView) (findViewById(R.id.tv_withdraw_info))).setText(Html.fromHtml(Strings.nullToEmpty(config.note)));
				} else {
					ToastUtils.show(WithdrawActivity.this, "网络异常，请稍候再试");
				}
			}
		});
	}
}
