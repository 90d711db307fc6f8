/*
 * Enforces the play-time rules for a running game from one singleton. poll runs on the main
 * handler every interval. It adds the interval to the play time while the game is resumed, logs
 * it, and calls reportTiming off the main thread. reportTiming posts the platform's "verify" or
 * "overtime" answer back to show a dialog. Dialog flags, set by the dialogs, block game resume and
 * take the keyboard. submitVerifyInfo and applyOverpayment serve the verification and payment
 * flows, and handleLoginResult matches the host's login results to the request code saved earlier.
 */
package com.tt.miniapp.game.health;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.AppLauncher;
import com.bytedance.bdp.AppSettingsStore;
import com.bytedance.bdp.MiniGameActivity;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.game.health.dialog.AntiAddictionDialogHelper;
import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.miniapphost.util.JsonBuilder;
import com.tt.minigame.R;
import com.tt.option.net.NetRequest;
import com.tt.option.net.NetResponse;

import org.json.JSONObject;

/**
 * The game health rules of a running game: its play time is counted and reported every interval
 * ("mp_anti_addiction_timing") while the game lives; while one of the rules' dialogs is up (a
 * flag per dialog), the game stays paused and the keyboard belongs to the dialog. Each report goes
 * to the platform's anti-addiction host too, whose answer may ask for the user's real name (the
 * verify guide) or end the play for the day (the overtime dialog); a payment the platform refuses
 * shows its guide (applyOverpayment).
 */
public final class AntiAddictionMgr implements TaskOwner {
    private static final AntiAddictionMgr INSTANCE = new AntiAddictionMgr();

    /**
     * Bound to the main looper, so poll, the dialogs and the completions run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that removeCallbacks finds the same instance that postDelayed queued.
     */
    private final Runnable poll = this::poll;
    private MiniGameActivity game;
    private long intervalMillis;
    private long playedMillis;
    /**
     * A bit mask with one bit per visible dialog; zero means none is up.
     */
    private int dialogFlags;
    /**
     * -1 means no login result is awaited.
     */
    private int loginRequestCode = -1;
    private final AntiAddictionDialogHelper dialogHelper = new AntiAddictionDialogHelper();

    public static AntiAddictionMgr inst() {
        return INSTANCE;
    }

    /** The game whose play is counted from now. */
    public synchronized void init(MiniGameActivity game) {
        this.game = game;
        // Only resets the count; a poll loop already scheduled keeps running for the new game.
        playedMillis = 0;
    }

    /** Reports the play time every that many minutes while the game lives. */
    public synchronized void pollTiming(int minutes) {
        // Multiplying by a long keeps large minute counts from overflowing an int, so 5 minutes
        // becomes 300000 ms.
        intervalMillis = minutes * 60_000L;
        // Removing the queued poll first means repeated calls restart one loop instead of stacking
        // several.
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, intervalMillis);
    }

    public synchronized void addDialogFlag(int flag) {
        // Setting a bit that is already set changes nothing, so a duplicate add is harmless. One
        // remove clears it.
        dialogFlags |= flag;
    }

    public synchronized void removeDialogFlag(int flag) {
        dialogFlags &= ~flag;
    }

    /** True while a dialog of the rules is up: the game must not resume under it. */
    public synchronized boolean interceptResume() {
        return dialogFlags != 0;
    }

    /** Waits for the host's login of a verification under that request code. */
    public synchronized void expectLoginResult(int requestCode) {
        loginRequestCode = requestCode;
    }

    /** True when the result is the answer to a login the rules asked for. */
    public synchronized boolean handleLoginResult(int requestCode, int resultCode, Intent data) {
        // The dialog helper gets the result first, for logins started from its own dialogs.
        if (dialogHelper.handleLoginResult(requestCode, resultCode, data)) {
            return true;
        }
        if (loginRequestCode < 0 || requestCode != loginRequestCode) {
            return false;
        }
        // Clearing the code means a second result with the same code is not taken again.
        loginRequestCode = -1;
        new AppEventBuilder("mp_anti_addiction_login").putParam("result_code", resultCode).send();
        return true;
    }

    /** True when a dialog of the rules is up and the keyboard is its. */
    public synchronized boolean onKeyboardChanged(boolean active, int keyboardHeight) {
        if (dialogFlags == 0) {
            return false;
        }
        dialogHelper.forwardVerifyResult(active, keyboardHeight);
        return true;
    }

    /** The FAQ item that explains the rules (the settings' "bdp_anti_addiction"/"faq_id"). */
    public long getFAQItemId() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        // Returns 0 when there is no application context.
        return context == null ? 0 : AppSettingsStore.getInt(context, 0, "bdp_anti_addiction", "faq_id");
    }

    /**
     * Shows the payment guide for a payment the platform refused with that message: with
     * guideVerify it leads to the real-name verification. onDismiss runs when the guide is done.
     */
    public void applyOverpayment(final String message, final boolean guideVerify, final Runnable onDismiss) {
        ThreadUtils.runOnUiThread(() -> {
            MiniappHostBase activity = AppbrandContext.getInst().getCurrentActivity();
            // With no live activity, onDismiss runs at once, so the caller still hears that the
            // guide ended.
            if (activity == null || activity.isFinishing()) {
                if (onDismiss != null) {
                    onDismiss.run();
                }
                return;
            }
            // The current login state is passed so the guide can reflect it.
            dialogHelper.showPaymentGuide(activity, AppInfoUtils.getLoginState(), message, guideVerify, onDismiss);
        });
    }

    /**
     * Sends the user's real name and ID number to the platform (on the calling thread); the
     * completion hears on the main thread whether the platform took them.
     */
    public void submitVerifyInfo(String userId, String name, String idNumber, String from, final TaskOwner.Completion completion) {
        // The network call blocks, so this must not run on the main thread.
        NetRequest request = new NetRequest(HostUrls.getInst().getRealNameUrl(), "POST", true);
        request.addParam("appid", appId());
        request.addParam("session", AppLauncher.getSession(appId()));
        request.addParam("uid", userId);
        request.addParam("name", name);
        request.addParam("id_number", idNumber);
        request.addParam("verify_type", completion.getVerifyType());
        JSONObject answer = answer(NetManager.getInst().request(request));
        new AppEventBuilder("mp_cert_fill_submit").putParam("start_type", from)
                .putParam("result", answer != null && answer.optInt("error", -1) == 0 ? "success" : "fail").send();
        if (answer != null && answer.optInt("error", -1) == 0) {
            // Success is handed to CompletionRunnable on the main handler.
            handler.post(new CompletionRunnable(this, completion));
            return;
        }
        // With no answer, the network-error text is used. With no message, the generic failure
        // text is used. Otherwise the platform's own message is shown.
        final String message = answer == null ? DisplayUtil.getString(R.string.microapp_g_health_vi_res_network)
                : TextUtils.isEmpty(answer.optString("message")) ? DisplayUtil.getString(R.string.microapp_g_health_vi_res_failed) : answer.optString("message");
        // Failure also reaches the completion on the main thread.
        handler.post(() -> completion.onFail(message));
    }

    private static String appId() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // Returns an empty string when no app info is loaded.
        return appInfo == null ? "" : appInfo.appId;
    }

    /** The host's JSON answer; null when the request failed. */
    private static JSONObject answer(NetResponse response) {
        // A null response or an empty body gives null, which callers treat as a failed request.
        return response == null || TextUtils.isEmpty(response.getBody()) ? null : new JsonBuilder(response.getBody()).build();
    }

    /**
     * Reports the play time to the platform: its answer "verify" shows the verify guide, "overtime"
     * the overtime dialog, unless one of the rules' dialogs is up.
     */
    private void reportTiming(final long played) {
        NetRequest request = new NetRequest(HostUrls.getInst().getAntiAddictionUrl(), "POST", true);
        request.addParam("appid", appId());
        request.addParam("session", AppLauncher.getSession(appId()));
        request.addParam("play_time", played);
        JSONObject answer = answer(NetManager.getInst().request(request));
        // data is null when there is no answer, the error is not 0, or the answer has no "data"
        // object. In each case nothing is shown.
        final JSONObject data = answer == null || answer.optInt("error", -1) != 0 ? null : answer.optJSONObject("data");
        if (data == null) {
            return;
        }
        // Posted because the dialogs must be shown on the main thread. The game is read again
        // there because it may have ended since the request.
        handler.post(() -> {
            MiniGameActivity current = game;
            // Skipped when the game is gone, a rules dialog is already up, or the activity is not
            // a MiniappHostBase the helper can use.
            if (current == null || interceptResume() || !(current.activity instanceof MiniappHostBase)) {
                return;
            }
            MiniappHostBase activity = (MiniappHostBase) current.activity;
            String action = data.optString("action");
            if ("verify".equals(action)) {
                dialogHelper.showVerifyGuide(activity, AppInfoUtils.getLoginState());
            } else if ("overtime".equals(action)) {
                dialogHelper.showOvertimeDialog(activity, data.optString("message"), data.optString("duration_type"));
            }
        });
    }

    private synchronized void poll() {
        MiniGameActivity current = game;
        // A finished game is dropped, and poll is not posted again, so the loop stops until
        // pollTiming is called.
        if (current == null || current.activity.isFinishing() || current.activity.isDestroyed()) {
            game = null;
            return;
        }
        // Only resumed intervals count. With a 5-minute interval and the game resumed at 3 of 4
        // polls, the total is 15 minutes.
        if (current.resumed) {
            playedMillis += intervalMillis;
        }
        new AppEventBuilder("mp_anti_addiction_timing").putParam("play_time", playedMillis).send();
        // A snapshot is taken under the lock, because the async report runs after playedMillis may
        // already have grown.
        final long played = playedMillis;
        ThreadUtils.runAsync(() -> reportTiming(played));
        // The next poll is queued only after this one, so polls never overlap.
        handler.postDelayed(poll, intervalMillis);
    }
}
