/*
 * Base for tests that run a seed mini game in the game host. open or openLoggedIn must run first,
 * because they set host and game, which every other helper reads. answer, errMsg and received poll
 * the messages the game's heliumApp has received. settings saves the host's stored settings, and
 * menu goes through the title bar's more button. started polls the activities the host or the
 * application asked to start.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bytedance.bdp.AppSettingsStore;
import com.bytedance.bdp.MiniGameActivity;
import com.obbevel.mygold.message.ActionEvent;
import com.tt.miniapp.R;
import com.tt.miniapphost.MiniappHostBase;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * A seed test game opened in the game host, as the host or the app's game task opens it, and what
 * the game is answered. The app keeps its login in static state: a test class (its own JVM) opens
 * one game logged in.
 */
public abstract class WithGame extends WithBackend {
    /**
     * Both set by open or openLoggedIn; null before either runs.
     */
    MiniappHostBase host;
    MiniGameActivity game;

    void open(String appId) {
        // The app's game setup runs before the game is opened.
        Application.get().initTTgames();
        host = MiniGameRunTest.open(appId);
        game = (MiniGameActivity) host.getActivityProxy();
    }

    /** Opened from the app's game task, so that the game's login is the app's user. */
    void openLoggedIn(String appId) throws Exception {
        MainActivityV2 main = MiniGameTest.startLoggedIn();
        EventBus.getDefault().post(new ActionEvent("ttgame", appId, null));
        // The host is looked up after the ttgame action has been posted, since that action is what
        // starts it.
        host = (MiniappHostBase) MiniGameTest.installedHost(main);
        game = (MiniGameActivity) host.getActivityProxy();
    }

    JSONObject answer(int call) throws Exception {
        // The trailing space keeps call 1 from matching a message that starts "callback 12 ".
        String prefix = "callback " + call + " ";
        assertTrue(prefix + game.heliumApp.getReceived(), AppHost.waitFor(() -> game.heliumApp.getReceived().stream().anyMatch(m -> m.startsWith(prefix)), 10000));
        // Parses what follows the prefix of the first matching message, so a message "callback 3
        // {...}" yields the object {...}; the assertion above has already ensured one exists.
        return new JSONObject(game.heliumApp.getReceived().stream().filter(m -> m.startsWith(prefix)).findFirst().get().substring(prefix.length()));
    }

    String errMsg(int call) throws Exception {
        return answer(call).getString("errMsg");
    }

    boolean received(String event, String fragment) {
        // Unlike answer, this returns false after 8 seconds instead of failing; the event name
        // must open the message and the fragment may sit anywhere in it.
        return AppHost.waitFor(() -> game.heliumApp.getReceived().stream().anyMatch(m -> m.startsWith(event + " ") && m.contains(fragment)), 8000);
    }

    void settings(String json) throws Exception {
        AppSettingsStore.save(RuntimeEnvironment.getApplication(), new JSONObject(json));
    }

    void menu(String item) {
        // Opens the capsule's more menu so the item's text is on screen to click.
        AppHost.find(R.id.microapp_m_titlebar_capsule_more).performClick();
        AppHost.clickText(item);
    }

    /** The next activity the game's host or the app asked to start that the text names (its class, action or data). */
    Intent started(String names) {
        // A one-slot array carries the match out of the lambda, which cannot assign a local.
        Intent[] next = new Intent[1];
        assertTrue(names, AppHost.waitFor(() -> {
            // The host's queue is polled first, then the application's. Each poll removes an
            // intent, so intents that do not match are dropped and a later call will not see them.
            Intent intent = shadowOf(host).getNextStartedActivity();
            intent = intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Matches against toUri(0), which holds the intent's component, action and data, so a
            // class name, action or URL part will do.
            return intent != null && (next[0] = intent).toUri(0).contains(names);
        }, 8000));
        return next[0];
    }
}
