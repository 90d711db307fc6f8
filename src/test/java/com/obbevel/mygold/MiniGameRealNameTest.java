/*
 * Plays a logged-in game for two minutes of main-looper time until the real-name prompt appears.
 * It then submits three ID numbers in turn and checks the toast each one produces.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game health: the real-name check of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameRealNameTest extends WithGame {
    /**
     * After two minutes of play the platform asks the logged-in user for the real name: a malformed
     * ID number is refused on the spot, one whose check digit is wrong by the platform, a valid one is taken.
     */
    @Test
    public void realNameCheck() throws Exception {
        openLoggedIn("tt6a1e4c8b3d7f2097");
        answer(1); // the game's login: the play time is the session's
        // idleFor advances Robolectric's paused main-looper clock, so the two minutes pass without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("去认证") != null, 8000));
        AppHost.clickText("去认证");
        ((EditText) AppHost.find(com.tt.minigame.R.id.et_name)).setText("张三");
        EditText card = (EditText) AppHost.find(com.tt.minigame.R.id.et_card);
        TextView toast = (TextView) AppHost.find(com.tt.minigame.R.id.tv_toast);
        // Each pair is an ID number to type and the toast text it must produce. The first has 16
        // digits and fails on format; the other two have 18 digits, one refused and one accepted.
        for (String[] tried : new String[][]{{"1101011990030745", "身份证号格式不正确"}, {"110101199003074510", "身份信息无效"}, {"110101199003074514", "认证成功"}}) {
            card.setText(tried[0]);
            AppHost.find(com.tt.minigame.R.id.btn_submit).performClick();
            // contentEquals compares against whatever CharSequence the TextView holds, which need
            // not be a String.
            assertTrue(tried[1], AppHost.waitFor(() -> tried[1].contentEquals(toast.getText()), 8000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the toast goes, a click would only hide it
        }
    }
}
