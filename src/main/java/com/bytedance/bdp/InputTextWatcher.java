/*
 * Forwards the input bar's text to the game's script after each edit, sending the whole current
 * text as the value field of a JSON message.
 */
package com.bytedance.bdp;

import android.text.Editable;
import android.text.TextWatcher;

import com.tt.miniapphost.util.JsonBuilder;

/**
 * Sends the game's script each change of the game's input bar ("onKeyboardInput").
 */
public class InputTextWatcher implements TextWatcher {
    public final MiniGameActivity game;

    public InputTextWatcher(MiniGameActivity game) {
        this.game = game;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made while the input bar is not visible are not sent.
        if (game.inputView.getVisibility() == android.view.View.VISIBLE) {
            game.app.getJsBridge().sendMsgToJsCore("onKeyboardInput",
                    new JsonBuilder().put("value", s.toString()).build().toString());
        }
    }
}
