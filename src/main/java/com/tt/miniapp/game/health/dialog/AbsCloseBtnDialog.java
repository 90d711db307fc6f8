/*
 * Adds an optional close button to the base dialog: when the layout has ib_close and flag bit 4 is
 * set, the button gets a two-state close icon, becomes visible, and dismisses the dialog when
 * clicked.
 */
package com.tt.miniapp.game.health.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.minigame.R;

public class AbsCloseBtnDialog extends AbsDialog {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageButton ib = view.findViewById(R.id.ib_close);
        // 标志位 4 控制是否显示关闭按钮
        if (ib == null || (flags & 4) == 0x0) {
            return;
        }

        Context ctx = view.getContext();
        // The icon is loaded twice so each state has its own drawable carrying its own filter:
        // 0x33 multiply when not pressed, 0x66 when pressed.
        StateListDrawable bg = new StateListDrawable();
        Drawable d = ctx.getDrawable(R.drawable.microapp_m_more_game_close);
        if (d != null) {
            d.setColorFilter(0x33000000, PorterDuff.Mode.MULTIPLY);
            bg.addState(new int[]{-android.R.attr.state_pressed}, d);
        }
        d = ctx.getDrawable(R.drawable.microapp_m_more_game_close);
        if (d != null) {
            d.setColorFilter(0x66000000, PorterDuff.Mode.MULTIPLY);
            bg.addState(new int[]{android.R.attr.state_pressed}, d);
        }

        ib.setImageDrawable(bg);
        ib.setOnClickListener(this);
        ib.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Other view ids are ignored here; PromptDialog handles its own buttons first and
        // delegates the rest to this method.
        if (R.id.ib_close == v.getId()) {
            dismissAllowingStateLoss();
        }
    }
}
