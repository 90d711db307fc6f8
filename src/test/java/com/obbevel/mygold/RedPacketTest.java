/*
 * Logs in, signs in once through a direct server call, then opens the wallet tab and scrolls its
 * list to the "新人红包" row. The test checks that the packet row is only one list row tall, shows its
 * claim button, and after a tap shows its claimed state. The balance must also rise by the amount
 * shown as "+N".
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;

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
public class RedPacketTest extends WithBackend {
    /** After a first sign-in the wallet's new-user packet row (a row, not a screen tall) offers the first packet; tapping it pays the packet and the row shows it claimed. */
    @Test
    public void claimablePacketIsClaimedAndShownClaimed() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        // Signing in directly on the server is the first sign-in that makes the new-user packet
        // claimable. It happens before the balance is read, so any coins it pays are not counted
        // as the packet's reward.
        ask("POST", "tasks/sign-in");
        int before = golds();
        main.tabViews.get(main.indexOfTab("my")).performClick();
        View list = main.findViewById(R.id.recycler_view);
        assertTrue(AppHost.waitFor(() -> AppHost.scrollToText(list, "新人红包") != null, 5000));
        View row = AppHost.find(R.id.packet_1);
        while (row.getParent() != list) row = (View) row.getParent();
        // A row shorter than the list proves the packet is laid out as one row, not stretched to
        // the list's full height.
        assertTrue(row.getHeight() < list.getHeight());

        // state2_button being shown is the claimable state; state3_text3 below is the claimed
        // state.
        TextView claim = AppHost.find(R.id.packet_1).findViewById(R.id.state2_button);
        assertTrue(claim.isShown());
        AppHost.find(R.id.packet_1).performClick();

        assertTrue(AppHost.waitFor(() -> AppHost.find(R.id.packet_1).findViewById(R.id.state3_text3).isShown(), 5000));
        // The reward is the balance change across the claim. For example, 3000 before and 3200
        // after gives 200, and the screen must show "+200".
        int reward = golds() - before;
        assertTrue(reward > 0 && AppHost.texts().contains("+" + reward));
    }
}
