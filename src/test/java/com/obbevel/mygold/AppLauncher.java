/*
 * Walks the app's opening screens without touching anything: each shown activity gets time to
 * settle, is printed and screenshotted, and is replaced by the next activity it starts. NATIVE
 * graphics mode makes the views really draw, so the PNGs hold actual pixels.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -B -ntp test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 * Does the host's part only: starts the backend stand-in, lets Robolectric create the manifest's
 * application, launches the manifest's launcher activity and follows the activities it starts,
 * printing each one with its texts and saving target/screens/NN-Name.png. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends WithBackend {
    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch();
        // At most ten screens are followed; the loop also ends when a screen starts nothing within
        // 2 s.
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            // A condition that never holds turns waitFor into a pause of about 1.5 s during which
            // the looper keeps running the screen's work.
            AppHost.waitFor(() -> false, 1500);
            // The number is zero-padded, so screen 3 of a class named Home is saved as 03-Home.
            String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
            System.out.println("== " + activity.getClass().getName() + "  (" + AppHost.screenshot(activity, name) + ")");
            // Newlines are flattened so each text prints on one indented line.
            for (String text : AppHost.texts()) System.out.println("   " + text.replace('\n', ' '));
            Intent next = AppHost.nextStarted(activity, 2000);
            // start also stops the screen just left, as the system would.
            activity = next == null ? null : AppHost.start(next);
        }
    }
}
