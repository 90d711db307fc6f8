/*
 * Defines Completion, the callback of a real-name verification: its verify type goes into the
 * request, then it gets onSuccess or onFail with a message to show.
 */
package com.tt.miniapp.game.health;

/**
 * Runs the game health rules' server tasks (AntiAddictionMgr); a task's end reaches its Completion
 * on the main thread.
 */
public interface TaskOwner {
    /** The end of a real-name verification. */
    interface Completion {
        /** "normal" for a verification the play time asked for, "payment" for one a payment asked for. */
        String getVerifyType();

        void onSuccess();

        void onFail(String msg);
    }
}
