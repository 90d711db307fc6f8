/*
 * A plain FrameLayout that only passes the context to its parent class and adds no behaviour of
 * its own.
 */
package com.tt.miniapp.component.nativeview.game;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layer over a game for native views (buttons, banners) placed at absolute positions. Touches
 * that hit none of its views go on to the game below.
 */
public class GameAbsoluteLayout extends FrameLayout {
    public GameAbsoluteLayout(Context context) {
        super(context);
    }
}
