package com.tt.miniapp.game.health;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.MiniGameActivity;

/**
 * The game health rules of a running game: its play time is counted and reported every interval
 * ("mp_anti_addiction_timing") while the game lives; while one of the rules' dialogs is up (a
 * flag per dialog), the game stays paused and the keyboard belongs to the dialog.
 */
public final class AntiAddictionMgr {
    private static final AntiAddictionMgr INSTANCE = new AntiAddictionMgr();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = this::poll;
    private MiniGameActivity game;
    private long intervalMillis;
    private long playedMillis;
    private int dialogFlags;
    private int loginRequestCode = -1;

    public static AntiAddictionMgr inst() {
        return INSTANCE;
    }

    /** The game whose play is counted from now. */
    public synchronized void init(MiniGameActivity game) {
        this.game = game;
        playedMillis = 0;
    }

    /** Reports the play time every that many minutes while the game lives. */
    public synchronized void pollTiming(int minutes) {
        intervalMillis = minutes * 60_000L;
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, intervalMillis);
    }

    public synchronized void addDialogFlag(int flag) {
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
        if (loginRequestCode < 0 || requestCode != loginRequestCode) {
            return false;
        }
        loginRequestCode = -1;
        new AppEventBuilder("mp_anti_addiction_login").putParam("result_code", resultCode).send();
        return true;
    }

    /** True when a dialog of the rules is up and the keyboard is its. */
    public synchronized boolean onKeyboardChanged(boolean active, int keyboardHeight) {
        return dialogFlags != 0;
    }

    private synchronized void poll() {
        MiniGameActivity current = game;
        if (current == null || current.activity.isFinishing() || current.activity.isDestroyed()) {
            game = null;
            return;
        }
        if (current.resumed) {
            playedMillis += intervalMillis;
        }
        new AppEventBuilder("mp_anti_addiction_timing").putParam("play_time", playedMillis).send();
        handler.postDelayed(poll, intervalMillis);
    }
}
