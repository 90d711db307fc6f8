/*
 * Shows a full-screen popup announcing coins just earned and the current balance, and can offer to
 * double them by watching a reward ad. The static factories preload the ads a mode may need, build
 * the popup and return it for the caller to show, while A() fills and wires the views from the
 * fields the constructor stored. One Runnable callback is handed off once: to the reward-ad
 * listener when doubling, to DialogAdManager when closing in modes 1 or 2, or otherwise to the
 * popup callback that showRewardDialogWithCallback registers. When a doubling ad closes, a server
 * call is made and its reply opens a fresh mode-0 popup that carries the same callback.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.obbevel.mygold.ad.DialogAdManager;
import com.obbevel.mygold.ad.RewardAd;
import com.obbevel.mygold.ad.RewardAdManager;
import com.obbevel.mygold.service.AdServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.TimeUtil;
import com.obbevel.mygold.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Response;

public class RewardGotDialogV2 extends FullScreenPopupView {
    public int balance;
    public int amount;
    /**
     * Mode 0 uses the white layout with only the collect button, and mode 1 adds the double button
     * and close icon. Any other value uses the black layout, and mode 2 also shows a dialog ad on
     * close.
     */
    public int rewardMode = 0;
    public String rewardId;
    public String scene;
    public AppCompatActivity activity;
    /**
     * Each path that consumes this callback sets the field to null afterwards, so later paths find
     * nothing to run.
     */
    public Runnable callback;

    /**
     * Ads are preloaded only where they can be used: a dialog ad for any non-zero mode with an id,
     * and also a reward ad in mode 1. No popup callback is registered here, and the returned popup
     * is shown by the caller.
     */
    public static BasePopupView showRewardDialog(AppCompatActivity activity, String scene, int amount, int balance, int rewardMode, String rewardId) {
        if (rewardMode != 0 && !Strings.isNullOrEmpty(rewardId)) {
            DialogAdManager.preload(activity, rewardId);
        }
        if (rewardMode == 1) {
            RewardAdManager.preload(activity);
        }
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.d(false);
        builder.e(Boolean.FALSE);
        // The anonymous subclass picks the layout: white for mode 0, black for every other mode.
        RewardGotDialogV2 rewardGotDialogV2 = new RewardGotDialogV2(activity, scene, amount, balance, rewardMode, rewardId, null) {
            @Override
            public int getImplLayoutId() {
                if (rewardMode == 0) {
                    return R.layout.dialog_reward_got_white;
                }
                return R.layout.dialog_reward_got_black;
            }
        };
        builder.asCustom(rewardGotDialogV2);
        return rewardGotDialogV2;
    }

    /**
     * Works like showRewardDialog, but also stores callback in the dialog and registers a popup
     * callback that can run it.
     */
    public static BasePopupView showRewardDialogWithCallback(AppCompatActivity activity, String scene, int amount, int balance, int rewardMode, String rewardId, Runnable callback) {
        if (rewardMode != 0 && !Strings.isNullOrEmpty(rewardId)) {
            DialogAdManager.preload(activity, rewardId);
        }
        if (rewardMode == 1) {
            RewardAdManager.preload(activity);
        }
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.d(false);
        builder.e(Boolean.FALSE);
        builder.setPopupCallback(new XPopupCallback() {
            @Override
            public void a(BasePopupView basePopupView) {
            }

            @Override
            public boolean b(BasePopupView basePopupView) {
                return false;
            }

            @Override
            public void c(BasePopupView basePopupView) {
            }

            @Override
            public void d(BasePopupView basePopupView) {
            }

            @Override
            public void e(BasePopupView basePopupView) {
                // The cast holds because this builder is only given this dialog through asCustom.
                // Running and then nulling the field keeps the callback from firing twice, and
                // nothing runs if the double button or handleClose already took it.
                RewardGotDialogV2 rewardGotDialogV2Temp = (RewardGotDialogV2) basePopupView;
                if (rewardGotDialogV2Temp.callback != null) {
                    rewardGotDialogV2Temp.callback.run();
                    rewardGotDialogV2Temp.callback = null;
                }
            }

            @Override
            public void f(BasePopupView basePopupView) {
            }
        });
        RewardGotDialogV2 rewardGotDialogV2 = new RewardGotDialogV2(activity, scene, amount, balance, rewardMode, rewardId, callback) {
            @Override
            public int getImplLayoutId() {
                if (rewardMode == 0) {
                    return R.layout.dialog_reward_got_white;
                }
                return R.layout.dialog_reward_got_black;
            }
        };
        builder.asCustom(rewardGotDialogV2);
        return rewardGotDialogV2;
    }

    public RewardGotDialogV2(AppCompatActivity activity, String scene, int amount, int balance, int rewardMode, String rewardId, Runnable callback) {
        super(activity);
        this.balance = balance;
        this.amount = amount;
        this.rewardMode = rewardMode;
        this.rewardId = rewardId;
        this.scene = scene;
        this.activity = activity;
        this.callback = callback;
    }

    public RewardGotDialogV2(@NonNull Context context) {
        super(context);
    }

    /**
     * Listens to the reward ad started by the double button. It holds the activity through a
     * WeakReference so a pending ad or reply does not keep it in memory, and onResult and
     * onAdClosed stop early once the activity is gone.
     */
    public static class DoubleRewardCallback implements RewardAd.RewardAdListener {
        public WeakReference<AppCompatActivity> activityRef;
        public String scene;
        public int amount;
        public String rewardId;
        public int rewardMode;
        public final Runnable callback;

        public DoubleRewardCallback(AppCompatActivity activity, String scene, int amount, int rewardMode, String rewardId, Runnable callback) {
            this.activityRef = new WeakReference<>(activity);
            this.scene = scene;
            this.amount = amount;
            this.rewardMode = rewardMode;
            this.rewardId = rewardId;
            this.callback = callback;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onResult(boolean done) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Only mode 1 with a dialog-ad id reacts here. When done is true it shows only the
            // skip warning; when false it shows the load-failure message and then falls back to
            // the dialog ad for rewardId.
            if (rewardMode == 1 && !Strings.isNullOrEmpty(rewardId)) {
                if (done) {
                    ToastUtils.show(activity, "跳过广告无法获得奖励");
                } else {
                    ToastUtils.show(activity, "加载广告失败，请稍候再试");
                    DialogAdManager.show(activity, scene, rewardId);
                }
            }
        }

        @Override
        public void onAdClosed() {
            // Sends amount and scene to shipDoubleReward; the reply supplies the extra amount and
            // the new balance.
            AdServiceBackend.ShipDoubleRewardReq shipDoubleRewardReq = new AdServiceBackend.ShipDoubleRewardReq();
            shipDoubleRewardReq.amount = amount;
            shipDoubleRewardReq.scene = scene;
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ApiClient.getRetrofit().create(AdServiceBackend.class).shipDoubleReward(shipDoubleRewardReq).enqueue(new ApiCallback<AdServiceBackend.ShipDoubleRewardRes>(activity) {
                @Override
                public void onResponse(Call<AdServiceBackend.ShipDoubleRewardRes> call, Response<AdServiceBackend.ShipDoubleRewardRes> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        ToastUtils.show(activityRef.get(), "网络异常:" + response.message());
                        return;
                    }
                    AppCompatActivity activity = activityRef.get();
                    // The follow-up popup shows the sum with the server's balance: amount 50 plus
                    // a returned amount of 50 displays +100. Mode 0 with an empty id preloads no
                    // ads and shows no dialog ad on close, so the forwarded callback is left to
                    // the popup callback registered there.
                    showRewardDialogWithCallback(activity, scene, amount + response.body().amount, response.body().balance, 0, "", getCallback(DoubleRewardCallback.this)).show();
                }

                @Override
                public void onFailure(Call<AdServiceBackend.ShipDoubleRewardRes> call, Throwable t) {
                    ToastUtils.show(activityRef.get(), "网络异常:" + t.getMessage());
                }
            });
        }

        /**
         * Static accessor used inside the anonymous Retrofit callback to read this listener's
         * final callback field.
         */
        public static Runnable getCallback(DoubleRewardCallback it) {
            return it.callback;
        }
    }

    /**
     * Fills the amount and balance text, binds the three buttons and sets visibility by
     * rewardMode, after the superclass step has run.
     */
    @Override
    public void A() {
        super.A();
        View randPos1 = findViewById(R.id.rand_pos1);
        View randPos2 = findViewById(R.id.rand_pos2);
        // Pick one of three spacer arrangements based on the current time
        long nd = TimeUtil.currentTimeMillis() % 3;
        // For example, a time of 1000 ms gives 1000 % 3 = 1, which shows only rand_pos1; a
        // remainder of 0 hides both and 2 shows only rand_pos2.
        if (nd == 0) {
            randPos1.setVisibility(View.GONE);
            randPos2.setVisibility(View.GONE);
        } else if (nd == 1) {
            randPos1.setVisibility(View.VISIBLE);
            randPos2.setVisibility(View.GONE);
        } else {
            randPos1.setVisibility(View.GONE);
            randPos2.setVisibility(View.VISIBLE);
        }
        ViewGroup adContainer = findViewById(R.id.ad_container);
        ViewGroup adCustom = findViewById(R.id.ad_custom);
        TextView tvDouble = findViewById(R.id.tv_gold_double);
        TextView tvGet = findViewById(R.id.tv_gold_got);
        View ibCloseBtn = findViewById(R.id.ib_close_btn);
        TextView tvCloseBtn = findViewById(R.id.tv_close_btn);
        TextView tvTimedLose = findViewById(R.id.tv_timed_lose);
        TextView tvX2 = findViewById(R.id.tv_x2);
        TextView gold = findViewById(R.id.gold);
        TextView tvNum = findViewById(R.id.tv_my_gold_num);
        gold.setText("+" + amount);

        // The balance is divided by 10000 and truncated to at most two decimals: 12345 gives
        // 1.2345, which is displayed as 12345≈1.23元.
        try {
            int calcVal = Integer.valueOf(balance);
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setRoundingMode(RoundingMode.DOWN);
            tvNum.setText(balance + "≈" + df.format(calcVal / 10000f) + "元");
        } catch (NumberFormatException e) {
            tvNum.setText("");
        }

        tvGet.setOnClickListener(view -> handleClose());
        ibCloseBtn.setOnClickListener(view -> handleClose());
        // Debounced so a quick double tap does not start two ads. The callback is moved into the
        // listener and the field cleared before F() runs, so neither handleClose nor the popup
        // callback can run it too; the listener later passes it on to the follow-up popup.
        tvDouble.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ToastUtils.show(activity, "广告播完后发放金币", 0);
                final Runnable localCallback = callback;
                callback = null;

                RewardAdManager.show(activity, "YOUR_REWARD_AD_PLACEMENT_ID", new DoubleRewardCallback(activity, scene, amount, rewardMode, rewardId, localCallback));
                F();
            }
        });
        // Mode 1 offers doubling through the double button, x2 badge and close icon. Every other
        // mode shows only the collect button, and the timed-lose text and text close button stay
        // invisible in all modes.
        if (rewardMode == 1) {
            ibCloseBtn.setVisibility(View.VISIBLE);
            tvGet.setVisibility(View.INVISIBLE);

            tvDouble.setVisibility(View.VISIBLE);
            tvX2.setVisibility(View.VISIBLE);
            tvTimedLose.setVisibility(View.INVISIBLE);

            ibCloseBtn.setVisibility(View.VISIBLE);
            tvCloseBtn.setVisibility(View.INVISIBLE);
        } else {
            tvX2.setVisibility(View.INVISIBLE);
            tvDouble.setVisibility(View.INVISIBLE);
            tvGet.setVisibility(View.VISIBLE);

            ibCloseBtn.setVisibility(View.INVISIBLE);
            tvTimedLose.setVisibility(View.INVISIBLE);
            tvCloseBtn.setVisibility(View.INVISIBLE);
        }

        // The ad container stays hidden in every mode.
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Both the collect button and the close icon end here. In modes 1 and 2 with an id, the dialog
     * ad takes the callback and the field is cleared so it cannot run again. In all other cases
     * the callback stays for the popup callback, which only showRewardDialogWithCallback
     * registers.
     */
    public final void handleClose() {
        if (rewardMode == 1 && !Strings.isNullOrEmpty(rewardId)) {
            DialogAdManager.showWithCallback(activity, scene, rewardId, callback);
            callback = null;
        } else if (rewardMode == 2 && !Strings.isNullOrEmpty(rewardId)) {
            DialogAdManager.showWithCallback(activity, scene, rewardId, callback);
            callback = null;
        }
        F();
    }
}
