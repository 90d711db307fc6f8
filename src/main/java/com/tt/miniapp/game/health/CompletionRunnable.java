/*
 * Adapts a completion callback to Runnable: run calls its onSuccess, and the owner passed to the
 * constructor is not kept.
 */
package com.tt.miniapp.game.health;

/**
 * 执行 {@link TaskOwner.Completion} 回调
 */
public class CompletionRunnable implements Runnable {

    public final TaskOwner.Completion completion;

    public CompletionRunnable(@SuppressWarnings("unused") TaskOwner owner, TaskOwner.Completion complete) {
        this.completion = complete;
    }

    @Override
    public void run() {
        completion.onSuccess();
    }
}
