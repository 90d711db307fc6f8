/*
 * Runs the walk-to-earn flow end to end and checks that the screen and the server both pay the
 * expected reward. It logs in and takes the coin balance first. It then works out the expected
 * reward from the seed file's walk tiers, feeds two step-counter readings through the shadowed
 * sensor manager to the bound BindService, and opens the walking screen from the "my" tab. There
 * it claims and watches the reward ad, then checks the shown gain and the server balance. The
 * expected coins come from the seed file, not from the server, so that file must hold the tiers
 * the server pays.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.walk.BindService;

import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WalkTest extends WithBackend {
    /** A user who walked 1200 steps today opens the walking screen from the wallet and claims the coins of the step tiers reached. */
    @Test
    public void stepsCountedTodayAreClaimedForTheReachedTiers() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        // The posted event starts the login, and the wait blocks until AppServer reports a base
        // login. golds() asks the server as the logged-in user, so it is read only after this.
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        // Taken before any step is fed or claimed, so the last assertion measures this one claim
        // alone.
        int before = golds();
        int steps = 1200, tiers = 0;
        // Sums the gold of every tier whose step threshold is at most 1200. For example, with
        // tiers at 1000 steps for 20 and 2000 steps for 50, only the first counts and tiers ends
        // at 20.
        for (JsonElement tier : JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/mygold-seed.json"), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("walk").getAsJsonArray("tiers")) {
            if (tier.getAsJsonObject().get("step").getAsInt() <= steps) tiers += tier.getAsJsonObject().get("gold").getAsInt();
        }

        int coins = tiers;
        // The phone's step counter (a total since boot) and the system binding the step service.
        SensorManager sensors = (SensorManager) main.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // A step-counter sensor is added to the shadowed manager so that a listener registered for
        // TYPE_STEP_COUNTER can receive the events sent below.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        BindService service = Robolectric.buildService(BindService.class).create().get();
        // Makes a bindService call for BindService hand back this instance's binder, so the app
        // reaches the service created above instead of nothing.
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(main, BindService.class), service.onBind(null));
        // Two readings 1200 apart on a counter that totals since boot; the screen is later
        // expected to show 1200, the difference, not the raw 6200.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{5000}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{5000 + steps}).build());

        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("走路赚钱") != null, 5000));
        AppHost.clickText("走路赚钱");
        // Robolectric only records the intent the click asked for, so the next started activity is
        // launched by hand.
        AppHost.start(AppHost.nextStarted(main, 3000));
        String claim = "领取" + coins + "金币";
        // The failure message is the list of visible texts, and the wait needs both the claim
        // button's text and the step count on screen.
        assertTrue(AppHost.texts().toString(), AppHost.waitFor(() -> AppHost.texts().contains(claim) && AppHost.texts().contains(String.valueOf(steps)), 5000));
        AppHost.clickText(claim);
        // The reward comes after the ad; the wait then expects a "+coins" note and the claim
        // button gone before the balance is compared.
        AppHost.watchRewardAd();

        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("+" + coins) && !AppHost.texts().contains(claim), 5000));
        assertEquals(before + coins, golds());
    }
}
