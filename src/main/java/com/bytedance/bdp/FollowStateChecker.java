/*
 * checkFollowState builds a GET to the host's follow-state address with the app id and session and
 * runs it on the IO executor. The reply becomes exactly one callback: onSuccess with the flag, or
 * onFailure with the reason. The not-logged-in failure is called synchronously on the caller's
 * thread; every other outcome arrives later through the ApiTask subscription.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.option.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the platform whether the logged-in user follows the running game's account.
 */
public final class FollowStateChecker {
    private FollowStateChecker() {
    }

    /** Hears the answer: followed or not, or why it could not be had. */
    public interface FollowStateCallback {
        void onFailure(Throwable throwable);

        void onSuccess(boolean isFollowed);
    }

    /** Fails at once when the game has no session (its user is not logged in). */
    public static void checkFollowState(final FollowStateCallback callback) {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // With no app info the session is null, so the empty check below also guards the use of
        // appInfo after it.
        final String session = appInfo == null ? null : AppLauncher.getSession(appInfo.appId);
        if (TextUtils.isEmpty(session)) {
            callback.onFailure(new IllegalStateException("not login"));
            return;
        }
        final NetRequest request = new NetRequest(HostUrls.getInst().getFollowStateUrl(), "GET", true);
        request.addParam("appid", appInfo.appId);
        request.addParam("session", session);
        // The request runs inside the task, and only the reply's body is passed on.
        ApiTask.create(() -> NetManager.getInst().request(request).getBody())
                .subscribeOn(BdpExecutors.getIoExecutor())
                .subscribe(new ApiCallback.AsyncCallbackBase() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            JSONObject json = new JSONObject(String.valueOf(result));
                            // A missing "error" reads as -1 and counts as a failure, with the
                            // reply's "message" or "follow state failed".
                            if (json.optInt("error", -1) != 0) {
                                callback.onFailure(new IllegalStateException(json.optString("message", "follow state failed")));
                                return;
                            }
                            // A reply without "data" or "is_followed" throws JSONException, so it
                            // reports a failure rather than a false.
                            callback.onSuccess(json.getJSONObject("data").getBoolean("is_followed"));
                        } catch (JSONException e) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the request itself fails the check the same way.
                        callback.onFailure(e);
                    }
                });
    }
}
