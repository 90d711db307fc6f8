/*
 * Hooks the input bar's fade-out animation, acting only on its end and ignoring start and repeat.
 */
package com.bytedance.bdp;

import android.view.animation.Animation;

/**
 * The end of the input bar's fade-out: the bar is hidden (its text goes to the game) and another
 * fade may start.
 */
public class KeyboardHideAnimationListener implements Animation.AnimationListener {
    public final MiniGameActivity game;

    public KeyboardHideAnimationListener(MiniGameActivity game) {
        this.game = game;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared before the hide step runs, so the hide step and anything it triggers
        // already see no fade in progress.
        game.keyboardAnimating = false;
        game.hideKeyboardInputView();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
