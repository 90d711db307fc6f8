/*
 * Drives the anti-addiction dialogs of a mini game: a verify guide prompt, a payment guide prompt,
 * an overtime prompt and an input dialog for identity verification. Each show method adds a byte
 * flag to AntiAddictionMgr before showing. It removes that flag on dismiss unless exit was
 * confirmed, and keeps a weak reference to the dialog it showed so dismissDialog and
 * dismissDialogOnUi can close it. A user without a usable login gets a login started through
 * startLoginVerify. The login runs off the calling thread via LoginStarter, with a
 * VerifyLoginCallback installed as listener, and handleLoginResult forwards activity results only
 * after that callback reports the host login started. The static exitConfirmed flag is shared by
 * all helpers; once set, dismiss handlers stop clearing flags.
 */
package com.tt.miniapp.game.health.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.MonitorReporter;
import com.bytedance.bdp.ThreadUtils;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.game.health.AntiAddictionMgr;
import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapp.manager.UserInfo2;
import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.minigame.R;

import java.lang.ref.WeakReference;

public class AntiAddictionDialogHelper {

    /**
     * Static, so it is shared by every helper instance; confirmExit sets it and nothing here sets
     * it back to false.
     */
    public static boolean exitConfirmed = false;

    /**
     * The input dialog shown by showVerifyInput; its dismiss callback sets this back to null, so
     * forwardVerifyResult returns false once it is gone.
     */
    public VerifyInputDialog verifyDialog;
    /**
     * Only the most recently shown dialog is kept; each show method overwrites this, so the
     * dismiss methods reach just the latest dialog.
     */
    public WeakReference<? extends AbsDialog> dialogRef;
    /**
     * When true, the next showVerifyGuide skips the prompt and opens the input dialog directly for
     * a logged-in user. Volatile so that writes made inside runnables posted to the UI thread are
     * visible to other threads.
     */
    public volatile boolean pendingGuide;

    public long playDuration;

    /**
     * Replaced by startLoginVerify on every login attempt, and read later by LoginStarter and
     * handleLoginResult.
     */
    public AppInfoUtils.LoginListener loginListener;
    /**
     * Reset to false before each login attempt and set to true only by onHostLoginStarted;
     * handleLoginResult clears it, so each attempt forwards at most one activity result.
     */
    public volatile boolean waitingLoginResult;

    /**
     * Returns false when no input dialog is showing; otherwise the dialog itself decides whether
     * it handled the keyboard change.
     */
    public boolean forwardVerifyResult(boolean isKeyboardShowing, int keyboardHeight) {
        if (verifyDialog == null) {
            return false;
        }
        return verifyDialog.adjustForKeyboard(isKeyboardShowing, keyboardHeight);
    }

    /**
     * Resolves the dialog from the weak reference first and then posts only the dismissal to the
     * UI thread, so this can be called from any thread and does nothing if the dialog was already
     * collected.
     */
    public void dismissDialogOnUi() {
        if (dialogRef != null) {
            final AbsDialog dialog = dialogRef.get();
            if (dialog != null) {
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        dialog.dismissAllowingStateLoss();
                    }
                });
            }
        }
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    /**
     * The wait flag is cleared before forwarding, so a second result for the same attempt returns
     * false without reaching AppInfoUtils.
     */
    public boolean handleLoginResult(int requestCode, int resultCode, Intent data) {
        if (loginListener != null && waitingLoginResult) {
            waitingLoginResult = false;
            return AppInfoUtils.handleActivityResult(requestCode, resultCode, data, loginListener);
        }
        return false;
    }

    /**
     * The flag is set before the activity exits, so dismiss listeners that fire during the exit
     * already see it and leave their dialog flags in AntiAddictionMgr.
     */
    public static void confirmExit() {
        exitConfirmed = true;
        Activity current = AppbrandContext.getInst().getCurrentActivity();
        BitmapDecoder.exitActivity(current, 12);
    }

    public static boolean isExitConfirmed() {
        return exitConfirmed;
    }

    /**
     * Static accessors used by the anonymous listeners, LoginStarter and VerifyLoginCallback; each
     * setter returns the value it stored.
     */
    public static VerifyInputDialog setVerifyDialog(AntiAddictionDialogHelper helper, VerifyInputDialog dialog) {
        helper.verifyDialog = dialog;
        return dialog;
    }

    public static AppInfoUtils.LoginListener getLoginListener(AntiAddictionDialogHelper helper) {
        return helper.loginListener;
    }

    public static boolean setPendingGuide(AntiAddictionDialogHelper helper, boolean pending) {
        helper.pendingGuide = pending;
        return pending;
    }

    public static boolean setWaitingLogin(AntiAddictionDialogHelper helper, boolean waiting) {
        helper.waitingLoginResult = waiting;
        return waiting;
    }

    /**
     * Runs the caller's dismiss action and logs any exception instead of throwing it. In every
     * case it then clears the given dialog flag, unless exit has been confirmed.
     */
    public static void runOnDismiss(AntiAddictionDialogHelper helper, byte dialogType, Runnable onDismiss) {
        try {
            if (onDismiss != null) {
                onDismiss.run();
            }
        } catch (Throwable e) {
            AppBrandLogger.eWithThrowable("Anti-DialogHelper", "verifyOver runOnDismiss EXP", e);
        } finally {
            if (!isExitConfirmed()) {
                AntiAddictionMgr.inst().removeDialogFlag(dialogType);
            }
        }
    }

    /**
     * A logged-in user with a non-empty id gets the prompt closed and the input dialog opened, and
     * the method returns true. Otherwise it returns false and starts a login, leaving the prompt
     * open for VerifyLoginCallback to close. A login with an empty id is first reported with code
     * -2.
     */
    public static boolean startLoginVerify(AntiAddictionDialogHelper helper, AbsDialog dialog, FragmentActivity activity, UserInfo2 userInfo
            , CharSequence leftBtnTxt, String startType, byte flag, Runnable onDismiss) {
        boolean isLogin = false;
        if (userInfo.isLogin) {
            String userId = userInfo.userId;
            if (!TextUtils.isEmpty(userId)) {
                isLogin = true;
                dialog.dismissAllowingStateLoss();
                helper.showVerifyInput(activity, userId, leftBtnTxt, startType, flag, onDismiss);
                return isLogin;
            } else {
                MonitorReporter.report("mp_anti_addiction_exception", -2, AppBrandUtils.buildUserInfo(userInfo).build());
            }
        }
        // Cleared before the new listener is installed, so a result that belongs to an earlier
        // attempt is not forwarded to it.
        helper.waitingLoginResult = false;

        helper.loginListener = new VerifyLoginCallback(helper, dialog, flag, onDismiss, activity, userInfo);
        ThreadUtils.runAsync(new LoginStarter(helper, activity));
        return false;
    }

    /**
     * The flag and onDismiss are handed to the dialog's dismiss callback. For example, the call
     * from showVerifyGuide passes "duration" and flag 1, so closing the input dialog removes flag
     * 1.
     */
    public final void showVerifyInput(FragmentActivity activity, String userId, CharSequence leftBtnTxt
            , final String startType, final byte dialogFlag, final Runnable onDismiss) {
        VerifyInputDialog verifyDialog = new VerifyInputDialog();
        Bundle args = new Bundle();
        args.putString("KEY_UID", userId);
        args.putByte("key_close_setting", (byte) 0);
        args.putCharSequence("KEY_L_BTN_TXT", leftBtnTxt);
        args.putString("KEY_FROM", startType);
        verifyDialog.setArguments(args);

        // The dismiss callback first nulls verifyDialog, which stops keyboard forwarding, and only
        // then runs onDismiss and clears the flag through runOnDismiss.
        this.verifyDialog = verifyDialog.setCallback(new AbsDialog.DismissListener() {

            @Override
            public void onDismiss() {
                setVerifyDialog(AntiAddictionDialogHelper.this, null);
                runOnDismiss(AntiAddictionDialogHelper.this, dialogFlag, onDismiss);
            }
        })
                .showDialog(activity);
        // Recorded as the latest dialog as well, so dismissDialog can close the input dialog.
        dialogRef = new WeakReference<>(this.verifyDialog);

        new AppEventBuilder("mp_cert_fill_show").putParam("start_type", startType).send();
    }

    /**
     * Unlike dismissDialogOnUi, this dismisses on the calling thread; it does nothing if no dialog
     * was shown or if the dialog was collected.
     */
    public void dismissDialog() {
        if (dialogRef != null) {
            AbsDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Flag 1 is added before either path, so it is set even when the prompt is skipped in favour
     * of the input dialog.
     */
    public void showVerifyGuide(final FragmentActivity activity, final UserInfo2 userInfo) {
        AntiAddictionMgr.inst().addDialogFlag((byte) 1);

        AppBrandLogger.i("Anti-DialogHelper", "showVerifyGuide: guide？" + !pendingGuide);
        // pendingGuide is consumed once here. A logged-in user with a uid goes straight to the
        // input dialog, with flag 1 and no dismiss action. A logged-in user with an empty uid is
        // reported with code -1 and falls through to the prompt.
        if (pendingGuide) {
            pendingGuide = false;
            if (userInfo.isLogin) {
                String uid = userInfo.userId;
                if (!TextUtils.isEmpty(uid)) {
                    CharSequence btnTxt = DisplayUtil.getString(R.string.microapp_g_health_vg_btn_exit);
                    showVerifyInput(activity, uid, btnTxt, "duration", (byte) 1, null);
                    return;
                } else {
                    MonitorReporter.report("mp_anti_addiction_exception", -1, AppBrandUtils.buildUserInfo(userInfo).build());
                }
            }
        }

        // A one-element array lets the anonymous listeners share a mutable flag. The right button
        // sets it so the dismiss listener leaves flag 1 for the verify or login flow to clear.
        final boolean[] confirmed = new boolean[1];
        final boolean isLogin = userInfo.isLogin && !TextUtils.isEmpty(userInfo.userId);

        CharSequence leftBtnTxt = DisplayUtil.getString(R.string.microapp_g_health_vg_btn_exit);
        CharSequence rightBtlTxt = DisplayUtil.getString(isLogin ? R.string.microapp_g_health_vg_btn_v : R.string.microapp_g_health_vg_btn_l);

        PromptDialog dialog = PromptDialog.newInstance(DisplayUtil.getString(R.string.microapp_g_health_vg_title)
                , DisplayUtil.getString(R.string.microapp_g_health_vg_desc)
                , leftBtnTxt
                , rightBtlTxt
                , (byte) 0
        )
                .setLeftListener(new AbsDialog.ButtonListener() {

                    @Override
                    public void onClick(AbsDialog dialog) {
                        confirmExit();
                        dialog.dismissAllowingStateLoss();
                    }
                })
                .setRightListener(new AbsDialog.ButtonListener() {

                    @Override
                    public void onClick(AbsDialog dialog) {
                        confirmed[0] = true;
                        // switchAccount is true only when the input dialog was opened directly,
                        // and it is reported as is_login.
                        boolean switchAccount = startLoginVerify(AntiAddictionDialogHelper.this, dialog, activity, userInfo
                                , DisplayUtil.getString(R.string.microapp_g_health_vg_btn_exit), "duration", (byte) 1, null
                        );

                        new AppEventBuilder("mp_cert_guide_click")
                                .putParam("is_login", switchAccount ? 1 : 0)
                                .putParam("start_type", "duration")
                                .send();
                    }
                })
                .setDismissListener(new AbsDialog.DismissListener() {

                    @Override
                    public void onDismiss() {
                        // The flag is kept when verification was started, because runOnDismiss in
                        // the input dialog or login callback clears it later, and also when exit
                        // was confirmed.
                        if (confirmed[0] || isExitConfirmed()) {
                            return;
                        }
                        AntiAddictionMgr.inst().removeDialogFlag((byte) 1);
                    }
                }).show(activity);
        dialogRef = new WeakReference<>(dialog);

        new AppEventBuilder("mp_cert_guide_show")
                .putParam("is_login", isLogin ? 1 : 0)
                .putParam("start_type", "duration")
                .send();
    }

    /**
     * The check runs on the calling thread, but the reset itself is posted to the UI thread.
     */
    public void resetPendingGuide() {
        if (pendingGuide) {
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    pendingGuide = false;
                }
            });
        }
    }

    /**
     * guideVerify picks the mode. True gives a failed-operation prompt with cancel and verify
     * buttons. False gives a tip with one acknowledge button, because the left text is null. Both
     * modes use flag 2.
     */
    public void showPaymentGuide(final FragmentActivity activity, final UserInfo2 userInfo, CharSequence msg
            , final boolean guideVerify, final Runnable onDismiss) {
        AntiAddictionMgr.inst().addDialogFlag((byte) 2);

        final boolean[] confirmed = new boolean[1];
        boolean isLogin = userInfo.isLogin && !TextUtils.isEmpty(userInfo.userId);

        final CharSequence leftBtnTxt;
        CharSequence title, rightBtlTxt;
        if (guideVerify) {
            title = DisplayUtil.getString(R.string.microapp_g_health_op_failed);
            leftBtnTxt = DisplayUtil.getString(R.string.microapp_g_health_op_btn_cancel);
            rightBtlTxt = DisplayUtil.getString(R.string.microapp_g_health_vg_btn_v);

            new AppEventBuilder("mp_cert_guide_show")
                    .putParam("is_login", isLogin ? 1 : 0)
                    .putParam("start_type", "payment")
                    .send();
        } else {
            title = DisplayUtil.getString(R.string.microapp_g_health_op_tip);
            leftBtnTxt = null;
            rightBtlTxt = DisplayUtil.getString(R.string.microapp_g_health_op_btn_known);

            new AppEventBuilder("mp_adult_deal")
                    .putParam("start_type", "payment")
                    .putParam("duration_type", "")
                    .send();
        }
        PromptDialog dialog = PromptDialog.newInstance(title, msg
                , leftBtnTxt
                , rightBtlTxt, (byte) 0
        )
                .setLeftListener(new AbsDialog.ButtonListener() {

                    @Override
                    public void onClick(AbsDialog dialog) {
                        dialog.dismissAllowingStateLoss();
                    }
                })
                .setRightListener(new AbsDialog.ButtonListener() {

                    @Override
                    public void onClick(AbsDialog dialog) {
                        // In tip mode the right button only closes the prompt; the dismiss
                        // listener then runs onDismiss and clears flag 2.
                        if (!guideVerify) {
                            dialog.dismissAllowingStateLoss();
                            return;
                        }
                        // Marked confirmed because startLoginVerify passes onDismiss and flag 2 on
                        // to the input dialog or login callback. Running them here as well would
                        // run them twice.
                        confirmed[0] = true;
                        boolean switchAccount = startLoginVerify(AntiAddictionDialogHelper.this, dialog, activity, userInfo
                                , leftBtnTxt, "payment", (byte) 2, onDismiss
                        );

                        new AppEventBuilder("mp_cert_guide_click")
                                .putParam("is_login", switchAccount ? 1 : 0)
                                .putParam("start_type", "payment")
                                .send();
                    }
                })
                .setDismissListener(new AbsDialog.DismissListener() {

                    @Override
                    public void onDismiss() {
                        if (confirmed[0]) {
                            return;
                        }
                        // The finally clears flag 2 even if onDismiss throws. Unlike runOnDismiss,
                        // the exception is not caught here and still propagates.
                        try {
                            if (onDismiss != null) {
                                onDismiss.run();
                            }
                        } finally {
                            if (!isExitConfirmed()) {
                                AntiAddictionMgr.inst().removeDialogFlag((byte) 2);
                            }
                        }
                    }
                }).show(activity);
        dialogRef = new WeakReference<>(dialog);
    }

    /**
     * The only button confirms exit. Flag 4 is therefore cleared only when the dialog is dismissed
     * some other way while exit is unconfirmed.
     */
    public void showOvertimeDialog(FragmentActivity activity, CharSequence msg, final String durationType) {
        AntiAddictionMgr.inst().addDialogFlag((byte) 4);

        PromptDialog dialog = PromptDialog.newInstance(DisplayUtil.getString(R.string.microapp_g_health_ot_title)
                , msg
                , null
                , DisplayUtil.getString(R.string.microapp_g_health_ot_btn)
                , (byte) 0
        )
                .setRightListener(new AbsDialog.ButtonListener() {

                    @Override
                    public void onClick(AbsDialog dialog) {
                        confirmExit();
                        dialog.dismissAllowingStateLoss();
                    }
                })
                .setDismissListener(new AbsDialog.DismissListener() {

                    @Override
                    public void onDismiss() {
                        if (isExitConfirmed()) {
                            return;
                        }
                        AntiAddictionMgr.inst().removeDialogFlag((byte) 4);
                    }
                }).show(activity);
        dialogRef = new WeakReference<>(dialog);

        new AppEventBuilder("mp_adult_deal")
                .putParam("start_type", "duration")
                .putParam("duration_type", durationType)
                .send();
    }
}
