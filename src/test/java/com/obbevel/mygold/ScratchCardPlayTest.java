/*
 * Logs in, opens the first card the server lists, reads its prize from the amount view and draws a
 * finger across both scratch areas. The reward dialog must then show "+prize", the balance must
 * rise by exactly that prize, and tapping "开心收下" must finish the card screen. scratch builds the
 * gesture from synthetic touch events sent through the activity.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.welsazo.niu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardPlayTest extends WithBackend {
    /** A user opens a card from the 刮刮乐 list and scratches both areas: the draw pays the card's prize, shown in the reward dialog and added to the balance. */
    @Test
    public void scratchingBothAreasPaysTheCardsPrize() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        // Read after login and before any play, so the only change later is the card's payout.
        int before = golds();
        main.tabViews.get(main.indexOfTab("gua")).performClick();
        // The first card in data is the one opened; its name is also the text clicked.
        String name = ask("GET", "guaguaka/cards").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(name) != null, 5000));
        AppHost.clickText(name);

        Activity card = AppHost.start(AppHost.nextStarted(main, 3000));
        TextView prizeView = card.findViewById(R.id.fr_new_scratch_amount);
        // The amount is filled in after loading. Waiting for the "金币" suffix avoids parsing an
        // empty or placeholder text.
        assertTrue(AppHost.waitFor(() -> prizeView.getText().toString().endsWith("金币"), 5000));
        // For example, "500金币" loses its suffix and parses to 500.
        int prize = Integer.parseInt(prizeView.getText().toString().replace("金币", ""));
        // Both areas are scratched, in this order, before the draw is expected to pay.
        scratch(card, card.findViewById(R.id.vw_scratch_game_tutorial));
        scratch(card, card.findViewById(R.id.vw_scratch_bonus));

        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("+" + prize), 5000));
        // An exact match, so the card pays once and nothing else changes the balance.
        assertEquals(before + prize, golds());
        AppHost.clickText("开心收下");
        assertTrue(card.isFinishing());
    }

    /** A finger drawn across the area, through the middle of each of its six cells. */
    static void scratch(Activity activity, View area) {
        // getLocationInWindow gives window coordinates, the same space as the events dispatched to
        // the activity.
        int[] at = new int[2];
        area.getLocationInWindow(at);
        float w = area.getWidth(), h = area.getHeight();
        // One downTime for the whole gesture ties the down, moves and up together as a single
        // stroke.
        long down = SystemClock.uptimeMillis();
        // The finger goes down at the centre of the top-left cell.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + w / 6, at[1] + h / 4, 0));
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 3; col++) {
                // Centres of a 3 by 2 grid. For example, with w = 300 and h = 200, x takes 50, 150
                // and 250, and y takes 50 and 150.
                float x = at[0] + w * (2 * col + 1) / 6, y = at[1] + h * (2 * row + 1) / 4;
                activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        // The finger lifts at the centre of the bottom-right cell, the last one visited.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + w * 5 / 6, at[1] + h * 3 / 4, 0));
        // Runs the work the touch events posted before the caller continues.
        AppHost.idle();
    }
}
