/*
 * Answers questions about the host's user for the mini app runtime: whether someone is logged in,
 * which id to use for them, and how to start and finish a login. Every public entry goes through
 * getInstance, which rereads the host account service so that userId on the single shared instance
 * is current at that moment. login and handleActivityResult form a pair: login opens the host's
 * login screen, and handleActivityResult, given the activity result, rereads the user to decide
 * success. getOpenId falls back to a per-install visitor id kept in shared preferences, and query
 * fetches FAQ items synchronously through NetManager.
 */
package com.tt.miniapp.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.hostimpl.account.HostAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.HostIdUserInfo;
import com.tt.essential.EssentialDepend;
import com.tt.miniapphost.AppbrandContext;

import com.tt.miniapp.HostUrls;
import com.tt.miniapphost.util.SafeJsonParser;
import com.tt.option.net.NetRequest;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The host user as the mini app knows it; getInstance reads the current user from the host's
 * account service (HostAccountService) each time. A mini app's login goes to the host's login
 * screen (EssentialDepend.openLoginActivity), whose result comes back through the activity.
 */
public class AppInfoUtils {
    /**
     * The single instance; its userId is overwritten on every getInstance call, so a reader sees
     * the most recent refresh from any thread.
     */
    private static final AppInfoUtils INSTANCE = new AppInfoUtils();

    /** How a login request ended, or that it goes on in the host's login screen. */
    public interface LoginListener {
        void onLoginSucceeded();

        void onLoginNotSupported();

        void onLoginDeferred();

        void onHostLoginStarted();

        void onLoginFailed(String error);
    }

    /** Hears the host user's state, looked up off the main thread. */
    public interface UserInfoCallback {
        void onUserInfoLoaded(UserInfo2 userInfo);
    }

    /**
     * Null while the host has no user.
     */
    public volatile String userId;

    /**
     * Refreshes before returning, so a caller reading getInstance().userId gets the state as of
     * this call, at the cost of a service lookup each time.
     */
    public static AppInfoUtils getInstance() {
        INSTANCE.refresh();
        return INSTANCE;
    }

    /**
     * Any missing piece, whether no account service or no user info, reads as logged out rather
     * than failing.
     */
    private void refresh() {
        HostAccountService service = BdpAppManager.getInst().getService(HostAccountService.class);
        if (service == null) {
            userId = null;
            return;
        }
        try {
            HostIdUserInfo info = service.getUserInfo();
            userId = info == null ? null : info.userId;
        } catch (NullPointerException e) {
            // The host's provider throws while no user has been set (AccountInfoProvider).
            userId = null;
        }
    }

    /** The host user's login state; not logged in while the host has no user. */
    public static UserInfo2 getLoginState() {
        UserInfo2 state = new UserInfo2();
        // isLogin is true exactly when the host reports a user id.
        state.isLogin = getInstance().userId != null;
        state.userId = INSTANCE.userId;
        return state;
    }

    /**
     * The id the platform knows the user by: the host user's id (loggedIn[0] true), else this
     * device's visitor id (loggedIn[0] false), made once and kept.
     */
    public static String getOpenId(boolean[] loggedIn) {
        // loggedIn is an out-parameter: the caller passes an array of at least one element and
        // reads element 0 after the call.
        String userId = getInstance().userId;
        loggedIn[0] = userId != null;
        if (userId != null) {
            return userId;
        }
        // The visitor id lives in the private "tma_visitor" preferences under "visitor_id", so it
        // survives restarts and is the same for every mini app in this install.
        SharedPreferences prefs = AppbrandContext.getInst().getApplicationContext().getSharedPreferences("tma_visitor", Context.MODE_PRIVATE);
        String visitor = prefs.getString("visitor_id", null);
        if (visitor == null) {
            // Created only on first use; apply writes to disk asynchronously, but the in-memory
            // preferences already hold the new value, so a call right after returns the same id.
            visitor = "visitor-" + UUID.randomUUID();
            prefs.edit().putString("visitor_id", visitor).apply();
        }
        return visitor;
    }

    /**
     * The app version's help items (the feedback host's FAQ list); null when the host does not
     * answer. Runs on the calling thread.
     */
    public static JSONArray query(String appId, String version) {
        NetRequest request = new NetRequest(HostUrls.getInst().getFaqUrl(), "GET", true);
        request.addParam("appid", appId);
        request.addParam("version", version);
        // A failed request yields a response with no body, so body is null and the result is null
        // instead of an exception.
        String body = NetManager.getInst().request(request).getBody();
        JSONObject answer = body == null ? null : new SafeJsonParser(body).toJsonObject();
        // Success needs error 0 in a parsed object: error 0 with a data array returns that array,
        // while error 1, or error 0 without a data array, returns null.
        return answer == null || answer.optInt("error", -1) != 0 ? null : answer.optJSONArray("data");
    }

    /**
     * Logs the host user in: done at once when the host has a user, else the host's login screen
     * opens over the activity (the current host activity when null), or the host has none.
     */
    public static void login(LoginListener listener, HashMap<String, Object> params, Activity activity) {
        // Already logged in: succeeds at once without opening any screen.
        if (getInstance().userId != null) {
            listener.onLoginSucceeded();
            return;
        }
        // An explicit activity wins; otherwise the host's current one is used, which may be null.
        Activity host = activity != null ? activity : AppbrandContext.getInst().getCurrentActivity();
        EssentialDepend depend = AppbrandContext.getInst().getEssentialDepend();
        // Cases in order: with no activity to show the screen on, the login is deferred; a host
        // that opens its login screen means the result comes later through handleActivityResult;
        // no essential depend, or a host that declines to open the screen, means login is not
        // supported.
        if (host == null) {
            listener.onLoginDeferred();
        } else if (depend != null && depend.openLoginActivity(host, params)) {
            listener.onHostLoginStarted();
        } else {
            listener.onLoginNotSupported();
        }
    }

    /** The host's login screen answered: true when the result was the login's. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, LoginListener listener) {
        EssentialDepend depend = AppbrandContext.getInst().getEssentialDepend();
        // Results that are not the host login's are left for other handlers by returning false,
        // and the listener is not called.
        if (depend == null || !depend.handleActivityLoginResult(requestCode, resultCode, data)) {
            return false;
        }
        // Success is judged by rereading the host user, not by resultCode: a user present after
        // the screen closes counts as logged in.
        if (getInstance().userId != null) {
            listener.onLoginSucceeded();
        } else {
            listener.onLoginFailed("login failed");
        }
        return true;
    }
}
