/*
 * Runs a two-part scratch card screen: it loads a card instance from the backend, fills six grid
 * cells and the reward texts from it, and asks for a lottery draw once both scratch areas report a
 * reveal. The two reveal flags and the cardInstance field are shared state. requestLottery sends
 * the draw only when both flags are set and the instance is present, so whichever of the second
 * reveal and the card load comes last triggers it. The draw result leads either to an ad and then
 * a win dialog, or, after one second, to a reward dialog, and both start a rotating highlight.
 * Finger guides show for each part until a flag saved in MMKV marks them as seen, and trying to
 * leave before both parts are revealed brings the guides back with an exit dialog.
 */
package com.obbevel.mygold;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.ad.DialogAdManager;
import com.obbevel.mygold.service.GuaGuaKaServiceBackend;
import com.obbevel.mygold.ui.ScratchImageView;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class GuaGuaKaActivity extends BaseActivity {

    /**
     * View ids of the grid cells that got the winning coin icon, filled by bindCardInstance.
     */
    public Set<Integer> winningCells = new HashSet<>();

    /**
     * Kept so onDestroy can cancel a draw still in flight.
     */
    public Call<GuaGuaKaServiceBackend.LotteryDrawRes> lotteryCall;

    /**
     * Kept so onDestroy can cancel the card load if it is still pending.
     */
    public Call<GuaGuaKaServiceBackend.CardInstance> cardCall;
    /**
     * Card type taken from the "type" intent extra and sent with the card-instance request.
     */
    public String cardType;
    /**
     * Stays null until the card request succeeds; requestLottery and showWinDialog both check it
     * before use.
     */
    public GuaGuaKaServiceBackend.CardInstance cardInstance;
    /**
     * Highlight view behind the result dialogs; rotateAnimator spins it.
     */
    public View effectView;
    public ObjectAnimator rotateAnimator;

    /**
     * Set once by the main scratch area's reveal listener and never cleared, so it also gates the
     * exit dialog and the back key.
     */
    public boolean card1Revealed = false;
    public boolean card2Revealed = false;

    /**
     * Both reveal listeners call this, so it runs twice. Only the second call passes the two-flag
     * check. If the card instance has not arrived yet, the call returns and bindCardInstance
     * calls it again once the instance has loaded.
     */
    public final void requestLottery() {
        if (!card1Revealed || !card2Revealed) {
            return;
        }
        if (cardInstance == null) {
            return;
        }

        GuaGuaKaServiceBackend.LotteryDrawReq req = new GuaGuaKaServiceBackend.LotteryDrawReq();
        // The token from the loaded card ties this draw to that card instance.
        req.token = cardInstance.token;
        lotteryCall = ApiClient.getRetrofit().create(GuaGuaKaServiceBackend.class).lotteryDraw(req);
        lotteryCall.enqueue(new ApiCallback<GuaGuaKaServiceBackend.LotteryDrawRes>(this) {
            @Override
            public void onFailure(Call<GuaGuaKaServiceBackend.LotteryDrawRes> call, Throwable t) {
                ToastUtils.show(GuaGuaKaActivity.this, "网络异常，请重新打开卡片");
                finish();
            }

            @Override
            public void onResponse(Call<GuaGuaKaServiceBackend.LotteryDrawRes> call, Response<GuaGuaKaServiceBackend.LotteryDrawRes> response) {

                GuaGuaKaServiceBackend.LotteryDrawRes res = response.body();
                if (!response.isSuccessful() || res == null) {
                    ToastUtils.show(GuaGuaKaActivity.this, "网络异常，请重新打开卡片");
                    finish();
                    return;
                }

                // The ad choice comes from the card instance, not from the draw result;
                // showWinDialog checks the same flag again.
                boolean showAd = cardInstance.showAd;
                if (showAd) {
                    // Posting to the decor view runs the dialog on the UI thread after the current
                    // frame work, with no extra delay.
                    getWindow().getDecorView().post(() -> showWinDialog(res));
                } else {
                    // 显示惊喜
                    final GuaGuaKaActivity self = GuaGuaKaActivity.this;
                    // Without an ad the reward dialog waits 1000 ms, giving the user time to see
                    // the scratched cells.
                    getWindow().getDecorView().postDelayed(() -> self.showRewardDialog(res), 1000);
                }
            }
        });
    }

    /**
     * Entry point at startup: the guide shows only if the main card is unrevealed and the saved
     * guide flag is still 0.
     */
    public final void showCard1Guide() {
        showCard1GuideOverlay(false);
    }

    /**
     * With replay true both checks are skipped, which is how showExitDialog forces the guide back
     * on screen.
     */
    public final void showCard1GuideOverlay(boolean replay) {
        if (!replay) {
            if (card1Revealed) {
                // 自行引导过了，不显示
                return;
            }

            // 判断是否要显示第一步落地提示
            MMKV mmkv = MMKV.defaultMMKV();
            // A missing key reads as 0, so a fresh install shows the guide; the reveal listener
            // writes 1.
            int showGuide = mmkv.getInt("showCard1Guide", 0);
            if (showGuide != 0) {
                // 已经显示过第一步落地提示
                return;
            }

        }

        AnimatorSet animatorSet;

        // 显示引导
        findViewById(R.id.fl_top_view).setVisibility(View.VISIBLE);
        findViewById(R.id.view_bg).setVisibility(View.VISIBLE);
        findViewById(R.id.vw_scratch_game_bonus_mask).setVisibility(View.VISIBLE);
        findViewById(R.id.vw_scratch_game_tutorial).setVisibility(View.VISIBLE);

        // 手指从左到右的动画
        View fingerView = findViewById(R.id.vw_scratch_game_tutorial_finger);
        fingerView.setVisibility(View.VISIBLE);
        // Moves the finger from its current offset to 300 px to the right; the default repeat mode
        // restarts it from the start each time.
        ObjectAnimator fingerAnimator = ObjectAnimator.ofFloat(fingerView, "translationX",
                fingerView.getTranslationX(),
                300);
        // Ten repeats plus the first run give eleven passes; with the 2000 ms duration set on the
        // set, the finger moves for about 22 seconds.
        fingerAnimator.setRepeatCount(10);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(fingerAnimator);
        // AnimatorSet.setDuration overrides the duration of every child animation, here the single
        // finger animator.
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    public final void showCard2Guide() {
        showCard2GuideOverlay(false);
    }

    /**
     * Same flow as the first guide, but for the bonus area, using the showCard2Guide key and its
     * own overlay and finger views.
     */
    public final void showCard2GuideOverlay(boolean replay) {
        if (!replay) {

            if (card2Revealed) {
                // 自行引导过了，不显示
                return;
            }
            // 判断是否要显示第二步落地提示
            MMKV mmkv = MMKV.defaultMMKV();
            int showGuide = mmkv.getInt("showCard2Guide", 0);
            if (showGuide != 0) {
                // 已经显示过第二步落地提示
                return;
            }
        }

        AnimatorSet animatorSet;

        // 显示引导
        findViewById(R.id.fl_top_view).setVisibility(View.VISIBLE);
        // Only the bonus background is shown here; the first guide's mask and tutorial views are
        // left as they are.
        findViewById(R.id.view_scratch_bg).setVisibility(View.VISIBLE);

        // 手指从左到右的动画
        View fingerView = findViewById(R.id.vw_scratch_bonus_tutorial_finger);
        fingerView.setVisibility(View.VISIBLE);
        ObjectAnimator fingerAnimator = ObjectAnimator.ofFloat(fingerView, "translationX",
                fingerView.getTranslationX(),
                300);
        fingerAnimator.setRepeatCount(10);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(fingerAnimator);
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    /**
     * Opened by the right action-bar button; its only button logs the click with the tracker and
     * dismisses the dialog.
     */
    public final void showWelcomeDialog() {
        com.kongzue.dialog.v3.CustomDialog.show(GuaGuaKaActivity.this, R.layout.dialog_welcome_scratcher_flow, new com.kongzue.dialog.v3.CustomDialog.OnBindView() {
            @Override
            public void onBind(com.kongzue.dialog.v3.CustomDialog dialog, View dialogView) {
                dialogView.findViewById(R.id.dlg_welcome_scratcher_flow_play_now).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        dialog.doDismiss();
                    }
                });
            }
        });
    }

    public final void showRewardDialog(GuaGuaKaServiceBackend.LotteryDrawRes res) {
        // The no-ad path arrives after a 1000 ms delay, so the screen may already be closing by
        // then.
        if(isFinishing()) {
            return;
        }
        // Width is set to the view's current height to make it square, so the rotating effect
        // turns in a circle.
        ViewGroup.LayoutParams layoutParams = effectView.getLayoutParams();
        layoutParams.height = effectView.getHeight();
        layoutParams.width = effectView.getHeight();
        effectView.setLayoutParams(layoutParams);
        effectView.setVisibility(View.VISIBLE);
        rotateAnimator.start();

        // An empty tag means no ad: the fragment's pending tag is cleared, and no preload happens.
        String adTag = "";
        if (res.showAd) {
            adTag = res.adCode;
        }
        // Stored in a static field on GuaGuaKaFragment, so the tag outlives this activity when
        // finish() runs in the dialog callback.
        GuaGuaKaFragment.pendingAdTag = adTag;
        if (!Strings.isNullOrEmpty(adTag)) {
            DialogAdManager.preload(this, adTag);
        }

        // The callback runs when the reward dialog closes: it stops the highlight and ends the
        // activity.
        RewardGotDialogV2.showRewardDialogWithCallback(
                this,
                "ggk",
                res.amount,
                res.balance,
                0,
                "",
                () -> {
                    // 关闭掉额外赚金币的闪光特效
                    effectView.setVisibility(View.INVISIBLE);
                    rotateAnimator.cancel();
                    finish();
                }
        ).show();
    }

    public final void showWinDialog(GuaGuaKaServiceBackend.LotteryDrawRes res) {
        if(isFinishing()) {
            return;
        }
        // Guards against a draw result arriving with no card instance or with ads turned off.
        if (this.cardInstance == null || !this.cardInstance.showAd) {
            return;
        }
        // The win dialog and highlight appear only in the callback, after DialogAdManager has
        // handled the ad for this card's ad code.
        DialogAdManager.showWithCallback(this, "ggk", cardInstance.adCode, () -> {
            com.kongzue.dialog.v3.CustomDialog.show(GuaGuaKaActivity.this, R.layout.dialog_scratcher_win, new ScratcherWelcomeDialogBinder(this, res));
            ViewGroup.LayoutParams layoutParams = effectView.getLayoutParams();
            layoutParams.height = effectView.getHeight();
            layoutParams.width = effectView.getHeight();
            effectView.setLayoutParams(layoutParams);
            effectView.setVisibility(View.VISIBLE);
            rotateAnimator.start();
        });
    }

    /**
     * Replays the guide for each part still unrevealed before opening the dialog, so the user sees
     * where to scratch next.
     */
    public final void showExitDialog() {

        if(!card1Revealed) {
            showCard1GuideOverlay(true);
        }
        if(!card2Revealed) {
            showCard2GuideOverlay(true);
        }

        com.kongzue.dialog.v3.CustomDialog.show(GuaGuaKaActivity.this, R.layout.dialog_scratcher_stop_exit, new com.kongzue.dialog.v3.CustomDialog.OnBindView() {
            @Override
            public void onBind(com.kongzue.dialog.v3.CustomDialog dialog, View dialogView) {
                // Reuses the welcome dialog's button id; pressing it only dismisses the dialog,
                // and the activity stays open.
                dialogView.findViewById(R.id.dlg_welcome_scratcher_flow_play_now).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        dialog.doDismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        applyWindowStyle = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guaguaka);

        cardType = getIntent().getStringExtra("type");


        // The request starts before the guides and listeners are set up; its callback runs later
        // on the main thread, so the views it fills already exist.
        loadCardInstance();

        showCard1Guide();

        // Any touch on the overlay hides both guides and the overlay; returning false leaves the
        // event unconsumed by this listener.
        findViewById(R.id.fl_top_view).setOnTouchListener((v, event) -> {
            hideCard1Guide();
            hideCard2Guide();
            v.setVisibility(View.GONE);
            return false;
        });

        findViewById(R.id.action_bar_left_image_view).setOnClickListener((v) -> {

            // Leaving is allowed only after both parts are revealed; otherwise the exit dialog and
            // guide replays appear.
            if (!card1Revealed || !card2Revealed) {
                showExitDialog();
            } else {
                if (!isFinishing()) {
                    finish();
                }
            }
        });

        findViewById(R.id.action_bar_right_image_view).setOnClickListener((v) -> {
            showWelcomeDialog();
        });

        ScratchImageView mainScratchView = findViewById(R.id.vw_scratch_game_tutorial);
        ScratchImageView bonusScratchView = findViewById(R.id.vw_scratch_bonus);

        mainScratchView.setRevealListener(scratchView -> {
            // The flag makes sure only the first reveal counts.
            if (card1Revealed) {
                return;
            }
            card1Revealed = true;
            // If the bonus area is still unrevealed, its guide follows one second later;
            // showCard2Guide checks the flag again, so a bonus reveal in that second suppresses
            // it.
            if (!card2Revealed) {
                // 延迟1秒，显示第二步
                final GuaGuaKaActivity self = GuaGuaKaActivity.this;
                getWindow().getDecorView().postDelayed(() -> {
                    self.showCard2Guide();
                }, 1000);
                // The first guide is marked as seen only on this branch; commit writes the value
                // before the call returns.
                MMKV.defaultMMKV().putInt("showCard1Guide", 1).commit();
            }

            requestLottery();

        });

        // Same one-shot flag pattern as the main area; the bonus guide is marked as seen on its
        // first reveal.
        bonusScratchView.setRevealListener(scratchView -> {
            if (card2Revealed) {
                return;
            }
            card2Revealed = true;
            MMKV.defaultMMKV().putInt("showCard2Guide", 1).commit();
            requestLottery();


        });

        effectView = findViewById(R.id.effect);
        // One full turn every 3000 ms at a constant speed; the INFINITE setting on the following
        // lines replaces the 9999 count, so it spins until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(effectView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(3000); // 设置旋转动画时长,单位ms
        rotateAnimator.setRepeatCount(9999); // 设置重复次数 -1表示不停息
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());

    }

    @Override
    public void onDestroy() {
        // Both calls may still be pending; cancelling them keeps their callbacks from working on a
        // destroyed screen.
        if (cardCall != null) {
            cardCall.cancel();
        }
        if (lotteryCall != null) {
            lotteryCall.cancel();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        ScratchImageView mainScratchView = findViewById(R.id.vw_scratch_game_tutorial);
        ScratchImageView bonusScratchView = findViewById(R.id.vw_scratch_bonus);
        // Both scratch views get recycleBitmap before the base class's onDestroy runs.
        mainScratchView.recycleBitmap();
        bonusScratchView.recycleBitmap();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击了返回键
                // Same rule as the left action-bar button: back shows the exit dialog and is
                // consumed until both parts are revealed.
                if (!card1Revealed || !card2Revealed) {
                    showExitDialog();
                } else {
                    return super.onKeyDown(keyCode, event);
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }


    /**
     * CycleInterpolator maps progress to a sine with the given number of cycles, so the view
     * swings between -10 and +10 px on both axes; counts 4 over 2000 ms gives four swings of 500
     * ms each.
     */
    public Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(2000);
        return translateAnimation;
    }

    public final void loadCardInstance() {
        // Skips the request when the activity is already closing.
        if (isFinishing()) {
            return;
        }
        cardCall = ApiClient.getRetrofit().create(GuaGuaKaServiceBackend.class).getCardInstance(cardType);
        cardCall.enqueue(new ApiCallback<GuaGuaKaServiceBackend.CardInstance>(this) {
            @Override
            public void onFailure(Call<GuaGuaKaServiceBackend.CardInstance> call, Throwable t) {
                ToastUtils.show(GuaGuaKaActivity.this, "网络异常，请重新打开卡片");
                finish();
            }

            @Override
            public void onResponse(Call<GuaGuaKaServiceBackend.CardInstance> call, Response<GuaGuaKaServiceBackend.CardInstance> response) {
                GuaGuaKaServiceBackend.CardInstance res = response.body();
                // A non-2xx response or an empty body is treated like a network failure: toast and
                // close.
                if (!response.isSuccessful() || res == null) {
                    ToastUtils.show(GuaGuaKaActivity.this, "网络异常，请重新打开卡片");
                    finish();
                    return;
                }

                bindCardInstance(res);
            }
        });
    }

    public final void hideCard1Guide() {

        findViewById(R.id.view_bg).setVisibility(View.GONE);


        findViewById(R.id.vw_scratch_game_bonus_mask).setVisibility(View.GONE);
        findViewById(R.id.vw_scratch_game_tutorial_finger).setVisibility(View.GONE);
    }

    public final void hideCard2Guide() {
        findViewById(R.id.view_scratch_bg).setVisibility(View.GONE);

        findViewById(R.id.vw_scratch_bonus_tutorial_finger).setVisibility(View.GONE);
    }

    public final void bindCardInstance(GuaGuaKaServiceBackend.CardInstance res) {

        cardInstance = res;

        // Preloads the card's ad early so it is ready when showWinDialog runs after the draw.
        if (res != null && res.showAd) {
            DialogAdManager.preload(this, res.adCode);
        }

        // 现金红包
        ((TextView) (findViewById(R.id.fr_new_scratch_amount))).setText(res.rewardText);

        // 底下的金币
        ((TextView) (findViewById(R.id.vw_scratch_bonus_amount))).setText(res.secondRewardText);

        // 底下金币单位
        ((TextView) (findViewById(R.id.vw_scratch_bonus_unit))).setText(res.secondRewardText2);


        // 全部现金红包
        DecimalFormat decimalFormat = new DecimalFormat();
        // rmb is in hundredths: 150 formats as "1.5", then "元" is appended; at most two decimals
        // are kept.
        decimalFormat.setMaximumFractionDigits(2);
        ((TextView) (findViewById(R.id.tv_money_number))).setText(decimalFormat.format(res.rmb / 100.0) + "元");

        // 全部金币红包
        ((TextView) (findViewById(R.id.tv_coin_number))).setText(Integer.toString(res.gold));

        // Each of the six non-winning icons appears twice, so the filler cells can repeat an icon.
        Integer[] drawableIds = {R.mipmap.gua1, R.mipmap.gua2, R.mipmap.gua3,
                R.mipmap.gua4, R.mipmap.gua5, R.mipmap.gua6,
                R.mipmap.gua1, R.mipmap.gua2, R.mipmap.gua3,
                R.mipmap.gua4, R.mipmap.gua5, R.mipmap.gua6};
        ArrayList<Integer> list = new ArrayList<Integer>();
        Collections.addAll(list, drawableIds);
        Collections.shuffle(list);
        ArrayList<Integer> cellIcons = new ArrayList<Integer>();
        // With iconCount 2: two winning icons, then the first four entries of the shuffled list,
        // then a second shuffle spreads all six across the grid; an iconCount from 0 to 6 always
        // yields exactly six icons.
        for (int i = 0; i < res.iconCount; i++) {
            cellIcons.add(R.drawable.wincoins);
        }
        for (int i = 0; i < 6 - res.iconCount; i++) {
            cellIcons.add(list.get(i));
        }
        Collections.shuffle(cellIcons);


        // Cell ids in row-major order for the 2 by 3 grid, matched to cellIcons by index.
        int[] cells = {R.id.vw_scratch_game_cells_1_1, R.id.vw_scratch_game_cells_1_2, R.id.vw_scratch_game_cells_1_3
                , R.id.vw_scratch_game_cells_2_1, R.id.vw_scratch_game_cells_2_2, R.id.vw_scratch_game_cells_2_3};


        {
            ColorMatrix grayMatrix = new ColorMatrix();
            // Saturation 0 turns an image gray; only non-winning cells get this filter.
            grayMatrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(grayMatrix);
            for (int i = 0; i < 6; i++) {
                ImageView imageView = findViewById(cells[i]);

                int resource = cellIcons.get(i);
                imageView.setImageResource(resource);
                if (resource == R.drawable.wincoins) {
                    winningCells.add(cells[i]);
                } else {
                    // 灰色
                    imageView.setColorFilter(colorFilter);
                }
            }
        }

        // Covers the case where both areas were revealed before the card arrived; otherwise the
        // flag check in requestLottery returns at once.
        requestLottery();
    }
}
