/*
 * Drives the app under Robolectric as the system and a user would, for AppLauncher and the tests.
 * startBackend runs the local BackendServer and writes its address into system properties before
 * anything launches; launch or startAcceptingPrivacy then opens the first screen, and start keeps
 * one controller in top so that each newly started activity pauses and stops the one it covers.
 * Everything runs on Robolectric's paused main looper: idle advances its clock by 50 ms, and
 * waitFor repeats that with short real sleeps so network threads can post back. The query helpers
 * read views of every shown window through WindowManagerGlobal's view list, searching the newest
 * window and the last-drawn child first.
 */
package com.obbevel.mygold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevel.mygold.service.AppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import mygold.server.BackendServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part of a start under Robolectric, shared by the launcher and the tests: the backend
 * stand-in, the manifest's launcher activity, the activities it starts, and what the screen shows.
 */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Starts the backend stand-in and points the app's base-URL setting at it, and the mini-game
     * SDK's settings for its outside hosts (runtime bundle, meta) that the stand-in also answers.
     */
    public static BackendServer startBackend() throws IOException {
        BackendServer server = BackendServer.start();
        System.setProperty("mygold.api.base", server.baseUrl());
        // The host settings drop one trailing slash, so a base URL ending in '/' yields the same
        // text without it, while the base-URL property keeps it.
        String host = server.baseUrl().replaceAll("/$", "");
        System.setProperty("empower.api.host", host);
        System.setProperty("bdp.extend.app_secret", host);
        System.setProperty("bdp.host.api.miniapp.example", host);
        System.setProperty("bdp.host.i.gamehub.example", host);
        return server;
    }

    /** The JSON a GET of the URL answers (e.g. the backend stand-in's state), read as the given type. */
    public static <T> T getJson(String url, Class<T> type) throws IOException {
        // A fresh Gson per call; a body that does not fit the type makes fromJson throw.
        return new com.google.gson.Gson().fromJson(getAsUser(url), type);
    }

    /** The body of a plain HTTP GET of the URL, sent with the token the app holds, as the app's own requests are. */
    public static String getAsUser(String url) throws IOException {
        return send("GET", url);
    }

    /** The body a plain HTTP request (GET or an empty POST) answers, sent with the token the app holds, if any. */
    public static String send(String method, String url) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod(method);
        // The token header is added only when AppServer holds a non-empty token, so requests
        // before sign-in go out without it.
        if (!AppServer.getToken().isEmpty()) http.setRequestProperty("token", AppServer.getToken());
        if ("POST".equals(method)) {
            // For POST the output stream is opened and closed at once, which sends an empty body;
            // GET sends none.
            http.setDoOutput(true);
            http.getOutputStream().close();
        }
        // getInputStream throws IOException on an error status, so a 4xx or 5xx answer fails the
        // caller instead of returning its body.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Creates and shows the activity that the manifest names as the launcher. */
    public static Activity launch() throws ClassNotFoundException {
        // Restricting the intent to the app's own package makes resolveActivity return this app's
        // launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The resolved class is set on the intent because start loads the activity class from the
        // intent's component.
        return start(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /**
     * A first start as a user goes through it: launch, accept the privacy dialog, grant the
     * permissions asked for, and land on the screen the splash opens.
     */
    public static Activity startAcceptingPrivacy() throws ClassNotFoundException {
        Activity splash = launch();
        // idle lets the work the click posts run before the last permission request is read.
        find(com.welsazo.niu.R.id.default_btn).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Granting on the shadow application makes later permission checks pass; delivering the
        // callback alone would not change them.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Every result is PERMISSION_GRANTED and uses the request code the splash asked with, as
        // after a user accepts the dialog.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The splash gets up to 5 s to start its next activity, which then replaces it on top.
        return start(nextStarted(splash, 5000));
    }

    /** The activity on top, and the one that started it: the system stops what it covers. */
    private static ActivityController<? extends Activity> top;

    /**
     * Creates and shows the activity an intent names, the way the system would: the activity it
     * covers is stopped, or destroyed if it had finished.
     */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work: the component's class name is loaded directly.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> covered = top;
        // A destroyed previous top gets no further lifecycle calls.
        boolean coveredLive = covered != null && !covered.get().isDestroyed();
        if (coveredLive) covered.pause();
        // Pausing the old activity, setting up the new one (create, start, resume, visible) and
        // only then stopping the old one keeps the system's own order.
        top = Robolectric.buildActivity(type, intent).setup();
        if (coveredLive) {
            covered.stop();
            // An activity that called finish is destroyed once it is covered.
            if (covered.get().isFinishing()) covered.destroy();
        }
        // idle runs what the new activity posted while starting.
        idle();
        return top.get();
    }

    /** The user switches to another app (this one goes to the background) and back to the activity on top. */
    public static void leaveAndReturn() {
        // Pause and stop, let posted work run, then restart and resume the same activity.
        top.pause().stop();
        idle();
        top.restart().resume();
        idle();
    }

    /** The user watches the reward ad on screen to its end (the ad stand-in plays 15 s) and closes it. */
    public static void watchRewardAd() {
        // idleFor moves the main looper's clock 15 s ahead at once, running every message due in
        // that span without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        clickText("关闭");
    }

    /** The next activity the app asked to start, waiting up to the given time for the app's work. */
    public static Intent nextStarted(Activity from, long millis) {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = new Intent[1];
        // Intents the system resolves itself (the permission request) name no component: skipped.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null, millis);
        // getNextStartedActivity removes each intent it returns, so a skipped one is gone; on
        // timeout this is whatever the last poll took, null when nothing was queued.
        return next[0];
    }

    /** Runs the main looper, letting background work (network calls) post back, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // The condition is checked after every idle and before the deadline, so even a zero wait
        // gives it one check.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return true;
            // The deadline is wall-clock time; each round also advances the looper clock by 50 ms,
            // so looper time runs ahead of real time.
            if (System.currentTimeMillis() > end) return false;
            try {
                // The short real sleep lets network threads finish and post their results for the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt restores the flag and reports the condition as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static void idle() {
        // Runs tasks posted or due within the next 50 ms of looper time; later ones stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The root views of every window on screen, the activity's first, then dialogs. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            // WindowManagerGlobal's singleton and its private mViews list are reached by
            // reflection; any missing member becomes IllegalStateException.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> result = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                // isShown drops windows whose root is hidden.
                if (view.isShown()) result.add(view);
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views of every window, in drawing order. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones left out, so callers compare trimmed strings.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, which is their drawing order.
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    /** The view with this id in any window, or null. */
    public static View find(int id) {
        List<View> roots = windows();
        // Roots are searched last to first, so a dialog above the activity wins when both hold the
        // id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    /** Clicks what a user would tap to hit the text: the nearest view holding it that takes clicks. */
    public static void clickText(String text) {
        View view = findText(text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts());
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // idle lets the work the click posts run before returning.
        idle();
    }

    /** The texts of the shown text views with this id, one per row of a list, in row order. */
    public static List<String> rowTexts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is searched on its own, so only the first match per row counts.
            View view = list.getChildAt(i).findViewById(id);
            // Hidden views and matches that are not TextViews are skipped, so there can be fewer
            // entries than rows.
            if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** Swipes a list up half a screen at a time, as a user looks for a row, until a view shows the text; that view or null. */
    public static TextView scrollToText(View list, String text) {
        TextView found;
        // Stops once the text appears or the list can scroll no further down; null means no scroll
        // revealed it.
        while ((found = findText(text)) == null && list.canScrollVertically(1)) {
            // Each step is half the list's height, e.g. 500 px for a 1000 px list; Math.max keeps
            // it at least 1 px when the height is 0 or 1.
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            idle();
        }
        return found;
    }

    /** The topmost visible text view showing exactly this text, or null. */
    public static TextView findText(String text) {
        List<View> roots = windows();
        // Newest window first, as in find.
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = findText(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // isShown also checks ancestors, so a view inside a hidden parent is never matched.
        if (!view.isShown()) return null;
        // The match is exact after trimming; String.valueOf turns a null text into "null" instead
        // of throwing.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scanned last to first, so the child drawn on top wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws every window onto one screen-sized bitmap (dialogs dimmed over the activity) and saves it as a PNG. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Sizes are clamped to at least 1 because a bitmap cannot be created with a zero
        // dimension, as before layout.
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            // Each window other than the activity's darkens everything drawn so far.
            if (root != decor) canvas.drawColor(0x99000000);
            // save and restoreToCount undo the translation before the next window.
            int save = canvas.save();
            // Windows are centered horizontally; dialogs are also centered vertically while the
            // decor stays at the top.
            canvas.translate((width - root.getWidth()) / 2f, root == decor ? 0 : (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        // The path is relative to the working directory; mkdirs creates target/screens if missing,
        // and a file with the same name is overwritten.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
