/*
 * Drives a draggable reading timer that earns rewards from the server. A page view (onNewPage), a
 * finished round (onRoundComplete) and a completed reward ad (onRewardAdComplete) each post the
 * page id, progress time and last state. The ReadTimerState that comes back decides whether the
 * countdown runs, pauses or shows the claimable state. timerState holds the last state, which is
 * sent with the next request and cleared to null after a failed round report or ad-complete call.
 * Users who are not logged in get a local 20000 ms round and login or task prompts instead of
 * server calls.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Strings;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.ad.RewardAd;
import com.obbevel.mygold.ad.RewardAdManager;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.EggEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.message.PageRefreshEvent;
import com.obbevel.mygold.message.RewardGotEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.ReadTimerBackend;
import com.obbevel.mygold.service.ReadTimerState;
import com.obbevel.mygold.ui.TipPopup;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.CountdownListener;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ReadTimerView extends MoveableTimerView implements CountdownListener {
    /**
     * The last state received from the server. It is sent back with each request and may be null.
     */
    public ReadTimerState timerState;
    /**
     * A delayed EggEvent post that is kept so a later response can cancel or replace it.
     */
    public Runnable eggRunnable;

    public ReadTimerView(Context context) {
        super(context);
        setupTimer();
    }

    public ReadTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupTimer();
    }

    public ReadTimerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setupTimer();
    }

    /**
     * Assumes the view's context is an Activity; the cast fails otherwise.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * Registers the view as its own CountdownListener, so the base timer calls back into
     * onRoundComplete, onTimerClick, onDragEnd and onTimerPause.
     */
    public final void setupTimer() {
        setListener(this);
    }

    /**
     * Counts rounds since the last timer click or the last round-report dialog. At 25 or more, a
     * non-zero reported amount is shown in a dialog.
     */
    public int roundCount = 0;

    /**
     * Applies a server state in a fixed order: earned-amount animation, countdown, text, status
     * visuals, then tip. Status 0 stops the countdown and clears progress, and status 2 with ver 2
     * pauses it. Otherwise a non-zero cycle restarts the timer, with startTimer when pos is
     * negative or with startCountdown at pos. A null state changes nothing on screen but still
     * replaces timerState.
     */
    public final void applyState(ReadTimerState state) {
        if (state != null) {
            if (state.amount != 0) {
                playCompleteAnimation(state.amount);
            }
            if (state.status == 0) {
                pauseCountdown();
                setProcess(0);
            } else if (state.status == 2 && state.ver == 2) {
                pauseCountdown();
            } else if (state.cycle != 0) {
                if (state.pos < 0) {
                    startTimer(state.cycle);
                } else {
                    startCountdown(state.cycle, state.pos);
                }
                resumeTimer();
            }
            setText(state.note);
            // Status 1 clears the pending flag and status 2 sets it; onTimerClick reads that flag
            // to decide between redeeming and opening tasks.
            if (state.status == 1) {
                showLoadingState();
                pendingReward = false;
            } else if (state.status == 2) {
                setVersion(state.ver);
                showAlternateState();
                // Vibrates only on the first status-2 state while no reward is pending, so
                // repeated status-2 replies do not buzz again. The pattern is 200 ms on, 100 ms
                // off, 200 ms on, with no repeat.
                if (!pendingReward && AppServer.getConfig(this.getContext()).vibrate) {
                    Vibrator vibrator = (Vibrator) (this.getContext().getSystemService(Context.VIBRATOR_SERVICE));
                    vibrator.vibrate(new long[]{0, 200, 100, 200}, -1);
                }
                setProcess(0);
                pendingReward = true;
            }
            if (!Strings.isNullOrEmpty(state.message)) {
                showTip(state.message);
            }
        }
        timerState = state;
    }

    /**
     * True while a reward can be claimed by clicking the timer. It is set by status 2 and cleared
     * by status 1, by an ad result or close, and by onRewardAdComplete.
     */
    public boolean pendingReward = false;
    public String pageId = "";
    public TipPopup tipPopup = null;

    /**
     * Called for each new page with the reader's position in it. When ConstantHolder.trueValue is
     * set, it returns before doing anything else. Without a login it only runs a local 20000 ms
     * round; otherwise it reports the page and merges the reply into the timer.
     */
    public void onNewPage(String pageId, int positionInPage) {
        Logger.d("onNewPage %s, %d", pageId, positionInPage);

        if (ConstantHolder.trueValue) {
            return;
        }

        this.pageId = pageId;
        setPausePos(positionInPage);
        if (!AppServer.hasBaseLogged()) {
            startTimer(20000);
            resumeTimer();
            return;
        }
        this.setVisibility(View.VISIBLE);
        ApiClient.getRetrofit().create(ReadTimerBackend.class).read(ReadTimerBackend.ReadRequest.create(this.pageId, (int) getCurrentProgressTime(), timerState)).enqueue(new ApiCallback<ReadTimerState>(this.getActivity()) {
            @Override
            public void onResponse(Call<ReadTimerState> call, Response<ReadTimerState> response) {
                if (response.isSuccessful()) {
                    setVisibility(View.VISIBLE);
                    ReadTimerState state = response.body();
                    // The reply touches views after an async call, so it is applied only while the
                    // hosting activity is neither destroyed nor finishing.
                    if (state != null && ReadTimerView.this.getActivity() != null && !ReadTimerView.this.getActivity().isDestroyed() && !ReadTimerView.this.getActivity().isFinishing()) {
                        if (state.amount != 0) {
                            playCompleteAnimation(state.amount);
                        }
                        setText(state.note);
                        if (state.status == 0) {
                            pauseCountdown();
                        } else if (state.cycle != 0 && !isTimerRunning()) {
                            if (state.pos < 0) {
                                startTimer(state.cycle);
                            } else {
                                startCountdown(state.cycle, state.pos);
                            }
                            resumeTimer();
                        }

                        if (state.status == 2 && state.ver == 2) {
                            pauseCountdown();
                        }
                        // Only the first status-2 reply switches to the alternate state. Later
                        // ones leave pendingReward and the display as they are.
                        if (state.status == 2 && !pendingReward) {
                            setVersion(state.ver);
                            showAlternateState();
                            pendingReward = true;
                        }
                        if (!Strings.isNullOrEmpty(state.message)) {
                            showTip(state.message);
                        } else {
                            // When the reply carries no message, the first-tip flag is recorded
                            // once in MMKV.
                            if (MMKV.defaultMMKV().getInt("first_tip_for_timer", 0) == 0) {
                                MMKV.defaultMMKV().putInt("first_tip_for_timer", 1).commit();
                            }
                        }

                        if (!state.showEgg) {
                            if (eggRunnable != null) {
                                removeCallbacks(eggRunnable);
                                eggRunnable = null;
                            }
                        } else {
                            // Any earlier egg post is removed before scheduling, so at most one
                            // EggEvent is pending. It fires after eggDelay and carries eggDur.
                            if (eggRunnable != null) {
                                removeCallbacks(eggRunnable);
                            }
                            eggRunnable = () -> EventBus.getDefault().post(new EggEvent(state.eggDur));
                            postDelayed(eggRunnable, state.eggDelay);
                        }
                    }
                    // Stored even when the activity check failed, so the next request still
                    // carries the latest state.
                    timerState = state;
                } else {
                    try {
                        Logger.e("request %s failed with %s,%s", call.request().url(), response.message(), response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReadTimerState> call, Throwable t) {
                Logger.e(t, "request %s failed", call.request().url());
            }
        });
    }

    /**
     * Clears the pending reward locally before calling the server. The reply is applied without
     * its amount, and for non-zero status without its message. The amount is shown in the reward
     * dialog instead. The timer is restarted only when the dialog calls back.
     */
    public void onRewardAdComplete() {
        showLoadingState();
        pendingReward = false;
        ApiClient.getRetrofit().create(ReadTimerBackend.class).reportRewardAdComplete(ReadTimerBackend.ReadRequest.create(this.pageId, (int) getCurrentProgressTime(), timerState)).enqueue(new ApiCallback<ReadTimerState>(this.getActivity()) {
            @Override
            public void onResponse(Call<ReadTimerState> call, Response<ReadTimerState> response) {
                if (response.isSuccessful()) {
                    ReadTimerState state = response.body();
                    if (state != null) {
                        int reward = state.amount;
                        // Zeroing the amount stops applyState from also playing the completion
                        // animation for the same reward.
                        state.amount = 0;
                        if (state.status != 0) {
                            state.message = "";
                        }
                        applyState(state);
                        if (reward != 0) {
                            // A ver 2 reward keeps the timer paused until the dialog callback
                            // restarts it.
                            if (state.ver == 2) {
                                pauseCountdown();
                            }

                            EventBus.getDefault().post(new RewardGotEvent());
                            RewardGotDialogV2.showRewardDialogWithCallback((AppCompatActivity) ReadTimerView.this.getContext(), "readtimer", reward, state.balance, state.adMode, state.adCode, () -> {
                                setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new PageRefreshEvent());
                                if (state != null) {
                                    if (state.pos < 0) {
                                        startTimer(state.cycle);
                                    } else {
                                        startCountdown(state.cycle, state.pos);
                                    }
                                    resumeTimer();
                                }
                            }).show();
                        }
                    }
                } else {
                    // Dropping the state means the next request goes out without a previous state.
                    timerState = null;
                    Logger.e("request %s failed with %s", call.request().url(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ReadTimerState> call, Throwable t) {
                timerState = null;
                Logger.e(t, "request %s failed", call.request().url());
            }
        });
    }

    /**
     * Keeps a single tip popup by dismissing the previous one before showing the new one.
     */
    public void showTip(String tip) {
        if (tipPopup != null) {
            tipPopup.dismissTip();
        }
        tipPopup = TipPopup.show(getContext(), ReadTimerView.this, tip, 0, 2);
    }

    /**
     * Runs when the base timer finishes a round. Without a login it only shows a login tip.
     * Otherwise it reports progress and applies the reply.
     */
    @Override
    public void onRoundComplete() {
        if (!AppServer.hasBaseLogged()) {
            showTip("登录领现金红包");
            return;
        }
        roundCount++;
        Logger.d("roundComplete");
        ApiClient.getRetrofit().create(ReadTimerBackend.class).report(ReadTimerBackend.ReadRequest.create(this.pageId, (int) getCurrentProgressTime(), timerState)).enqueue(new ApiCallback<ReadTimerState>(this.getActivity()) {
            @Override
            public void onResponse(Call<ReadTimerState> call, Response<ReadTimerState> response) {
                if (response.isSuccessful()) {
                    ReadTimerState state = response.body();
                    applyState(state);
                    // For example, if the 25th round since the last click returns amount 30, a
                    // dialog shows 30 and the counter resets to 0. Below 25 rounds, the amount is
                    // only animated by applyState.
                    if (roundCount >= 25 && state != null && state.amount != 0) {
                        roundCount = 0;
                        RewardGotDialogV2.showRewardDialog((AppCompatActivity) ReadTimerView.this.getActivity(), "watchdog", state.amount, state.balance, 0, "").show();
                    }
                } else {
                    timerState = null;
                    Logger.e("request %s failed with %s", call.request().url(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ReadTimerState> call, Throwable t) {
                timerState = null;
                Logger.e(t, "request %s failed", call.request().url());
            }
        });
    }

    @Override
    public void onTimerClick() {
        // Any click restarts the round count for the dialog threshold.
        roundCount = 0;
        // Without a login, the user gets the sample tasks dialog when the config allows it, and a
        // LoginRequiredEvent otherwise.
        if (!AppServer.hasBaseLogged()) {
            if (AppServer.getConfig(this.getContext()).showSampleTasks && !ConstantHolder.trueValue) {
                TasksDialogHelper.showTasksDialog((AppCompatActivity) getContext());
            } else {
                EventBus.getDefault().post(new LoginRequiredEvent(false));
            }
            return;
        }
        // A pending reward hides the timer and is redeemed directly when the version is 2. For
        // other versions it is redeemed only after a rewarded ad.
        if (pendingReward) {
            this.setVisibility(View.INVISIBLE);
            if (getVersion() == 2) {
                onRewardAdComplete();
            } else {
                ToastUtils.show(getContext(), "广告播完后发放金币", Toast.LENGTH_SHORT);
                RewardAdManager.show(getActivity(), "AD_PLACEMENT_ID", new RewardAd.RewardAdListener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onResult(boolean allowBypass) {
                        pendingReward = false;
                        // A skipped ad forfeits the claim. pendingReward is already false, so
                        // another status-2 reply is needed before the next claim.
                        if (allowBypass) {
                            ToastUtils.show(getContext(), "跳过广告无法获得奖励");
                        } else {
                            onRewardAdComplete();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the ad redeems the reward, the same as a non-skipped result.
                        pendingReward = false;
                        onRewardAdComplete();
                    }
                });
            }
        } else {
            // With no pending reward, a click opens sample tasks when allowed, or posts an
            // ActionEvent for "my".
            if (AppServer.getConfig(this.getContext()).showSampleTasks && !ConstantHolder.trueValue) {
                TasksDialogHelper.showTasksDialog((AppCompatActivity) getContext());
            } else {
                EventBus.getDefault().post(new ActionEvent("my"));
            }
        }
    }

    /**
     * Dragging does not change any timer or reward state.
     */
    @Override
    public void onDragEnd() {

    }

    @Override
    public void onTimerPause() {
        // Every pause is logged. For logged-in users, the pause tip is shown once, guarded by a
        // flag stored in MMKV.
        Reporter.log("", "", 0, 0, "timer", "pause", null);
        if (AppServer.hasBaseLogged()) {
            if (MMKV.defaultMMKV().getInt("first_tip_for_pause", 0) == 0) {
                MMKV.defaultMMKV().putInt("first_tip_for_pause", 1).commit();
                showTip("转圈暂停了，需要换一条内容才会继续转");
            }
        }
    }
}
