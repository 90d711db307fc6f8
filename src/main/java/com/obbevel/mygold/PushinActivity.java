/*
 * Shows a one-time gold reward screen and settles it with the server. On create, the double button
 * is disabled and loadUserGold fetches the pending gold and balance. The user then either takes
 * the plain reward with the close button (mode 0) or watches a rewarded ad for the doubled reward
 * (mode 1). The rewardClaimed flag is shared by all the callbacks. It decides whether the close
 * button leaves for MainActivityV2 or first claims the plain reward.
 */
package com.obbevel.mygold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.applog.tracker.Tracker;
import com.welsazo.niu.R;
import com.obbevel.mygold.ad.RewardAd;
import com.obbevel.mygold.ad.RewardAdManager;
import com.obbevel.mygold.service.PushServiceBackend;
import com.obbevel.mygold.ui.BreatheTextView;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushinActivity extends AppCompatActivity {
    public TextView goldText;
    public TextView myGoldText;
    public TextView goldGotText;
    public BreatheTextView doubleGoldText;
    public ImageButton closeButton;

    public TextView x2Text;

    /**
     * Stays false until the reward is settled or cannot be fetched. While it is false, the close
     * button claims mode 0 instead of leaving.
     */
    public boolean rewardClaimed;

    public final void showRewardAd() {
        // The toast says that coins are paid only after the ad finishes playing.
        ToastUtils.show(this, "广告播完后发放金币", Toast.LENGTH_SHORT);
        RewardAdManager.show(this, "", new RewardAd.RewardAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onResult(boolean allowBypass) {
                // A true allowBypass means the ad was skipped, so nothing is claimed and a toast
                // explains this. Otherwise the doubled reward (mode 1) is requested.
                if (allowBypass) {
                    ToastUtils.show(PushinActivity.this, "跳过广告无法获得奖励");
                } else {
                    reportReward(1);
                }
            }

            @Override
            public void onAdClosed() {
                // Closing the ad also requests mode 1, independent of what onResult received.
                reportReward(1);
            }
        });
    }


    /**
     * Fetches the pending gold and the balance. The double button is enabled only when gold is
     * positive, so the ad cannot be started before a claimable amount is known.
     */
    public final void loadUserGold() {
        ApiClient.getRetrofit().create(PushServiceBackend.class).init().enqueue(new Callback<PushServiceBackend.info>() {
            @Override
            public void onResponse(Call<PushServiceBackend.info> call, Response<PushServiceBackend.info> response) {
                if (response.isSuccessful()) {
                    PushServiceBackend.info info = response.body();
                    goldText.setText(info.gold + "");
                    DecimalFormat df = new DecimalFormat("##.##");
                    // The balance is divided by 10000 and formatted with at most two decimals. For
                    // example, a balance of 12345 gives 1.2345, which is shown as 12345≈1.23元.
                    String rmb = df.format((float) info.balance / (float) 10000);
                    myGoldText.setText(info.balance + "≈" + rmb + "元");
                    // Zero or negative gold means nothing is left to take. The double button is
                    // swapped for the claimed label, and the reward is marked settled so that
                    // close simply leaves.
                    if (info.gold <= 0) {
                        doubleGoldText.setVisibility(View.INVISIBLE);
                        goldGotText.setVisibility(View.VISIBLE);
                        goldGotText.setText("金币已领取");
                        x2Text.setVisibility(View.GONE);
                        rewardClaimed = true;
                    } else {
                        doubleGoldText.setEnabled(true);
                    }
                } else {
                    // Any load failure also sets the flag, so the close button exits rather than
                    // posting a claim for an unknown amount.
                    rewardClaimed = true;
                    ToastUtils.show(PushinActivity.this, "网络异常，请稍候再试");
                }
            }

            @Override
            public void onFailure(Call<PushServiceBackend.info> call, Throwable t) {
                rewardClaimed = true;
                ToastUtils.show(PushinActivity.this, "网络异常，请稍候再试");
            }
        });
    }

    /**
     * Posts a claim in the given mode. The screen switches to the taken state only when the
     * response code is 0. Other codes leave the screen unchanged and show nothing.
     */
    public final void reportReward(int mode) {
        ApiClient.getRetrofit().create(PushServiceBackend.class).reward(mode).enqueue(new Callback<PushServiceBackend.info>() {
            @Override
            public void onResponse(Call<PushServiceBackend.info> call, Response<PushServiceBackend.info> response) {
                if (response.isSuccessful()) {
                    PushServiceBackend.info info = response.body();
                    if (info.code == 0) {
                        goldText.setText(info.gold + "");
                        doubleGoldText.setVisibility(View.INVISIBLE);
                        goldGotText.setVisibility(View.VISIBLE);
                        goldGotText.setText("收入囊中");
                        x2Text.setVisibility(View.GONE);
                        rewardClaimed = true;
                    }
                } else {
                    ToastUtils.show(PushinActivity.this, "网络异常，请稍候再试");
                }
            }

            @Override
            public void onFailure(Call<PushServiceBackend.info> call, Throwable t) {
                ToastUtils.show(PushinActivity.this, "网络异常，请稍候再试");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushin);
        goldText = (TextView) findViewById(R.id.gold);
        myGoldText = (TextView) findViewById(R.id.tv_my_gold_num);
        goldGotText = (TextView) findViewById(R.id.tv_gold_got);
        doubleGoldText = (BreatheTextView) findViewById(R.id.tv_gold_double);
        closeButton = (ImageButton) findViewById(R.id.ib_close_btn);
        x2Text = (TextView) findViewById(R.id.tv_x2);
        // Starts unclaimed, but loadUserGold may flip it before any click arrives.
        rewardClaimed = false;

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // A close after the reward is settled leaves for MainActivityV2.
                if (rewardClaimed) {
                    Intent intent = new Intent(PushinActivity.this, MainActivityV2.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The first unsettled close claims the plain reward and hides the close
                    // button. After that, the way out is the goldGotText label.
                    doubleGoldText.setVisibility(View.INVISIBLE);
                    goldGotText.setVisibility(View.VISIBLE);
                    goldGotText.setText("收入囊中");
                    x2Text.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    reportReward(0);
                }
            }
        });
        goldGotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Intent intent = new Intent(PushinActivity.this, MainActivityV2.class);
                startActivity(intent);
                finish();
            }
        });
        doubleGoldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                showRewardAd();
            }
        });
        // Kept disabled until loadUserGold finds positive gold.
        doubleGoldText.setEnabled(false);
        loadUserGold();
    }
}
