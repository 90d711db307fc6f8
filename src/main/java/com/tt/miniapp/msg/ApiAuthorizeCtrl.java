/*
 * Handles the authorize API call: parses the requested scope from the arguments, maps it to a
 * permission type, and asks PermissionHelper on the main thread with a listener chosen per type.
 * The generic listener fails on denial and, on grant, requests the type's Android permissions
 * before completing; audio and album use their own listener classes, built with this object as
 * their PermissionFlow. onComplete ends the call. For a user-info grant while the app has a
 * session, it first records the grant with the platform through AuthSessionSupplier on the IO
 * executor.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.bdp.ApiCallback;
import com.bytedance.bdp.ApiTask;
import com.bytedance.bdp.AppLauncher;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.IndexedStringMapListener;
import com.bytedance.bdp.PermissionFlow;
import com.bytedance.bdp.PhotoPermissionCallback2;
import com.bytedance.bdp.RecordAudioPermission;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.permission.PermissionCallbackBase;
import com.tt.miniapp.permission.PermissionHelper;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * authorize: asks the user, in the app's permission dialog, for the scope the game names
 * ("scope.userInfo", "scope.userLocation", "scope.record", "scope.camera", "scope.album"), then
 * Android for what the scope needs of it. The answer is kept: a scope refused once is refused
 * again without asking. A granted user-info scope is also recorded with the platform, which then
 * gives the game the user's info.
 */
public class ApiAuthorizeCtrl extends BaseApiHandler implements PermissionFlow {
    /**
     * Set in invoke before the request starts, so onComplete, which takes no type argument, knows
     * which scope was granted.
     */
    private PermissionHelper.PermissionType scope;

    public ApiAuthorizeCtrl(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "authorize";
    }

    @Override
    public void invoke() {
        final PermissionHelper.PermissionType type;
        try {
            // optString returns an empty string for a missing scope, so typeOf gets "" rather than
            // null and the switch cannot throw; "" maps to null and fails as invalid.
            type = typeOf(new JSONObject(mArgs).optString("scope"));
        } catch (org.json.JSONException e) {
            // Arguments that are not a JSON object fail the call with the exception.
            callbackException(e);
            return;
        }
        if (type == null) {
            callbackFail("scope is invalid");
            return;
        }
        scope = type;
        // The dialog needs a live activity; it is checked before posting so that this failure is
        // reported at once.
        final Activity activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity == null) {
            callbackFail("activity is null");
            return;
        }
        // Posted to the main handler so the permission dialog is shown on the UI thread.
        AppbrandContext.mainHandler.post(() -> PermissionHelper.requestPermissions(activity, getApiName(),
                Collections.singleton(type), new LinkedHashMap<>(), listenerFor(type, activity), null));
    }

    private IndexedStringMapListener listenerFor(final PermissionHelper.PermissionType type, final Activity activity) {
        // Recording and album scopes get dedicated listener classes, given this handler and the
        // activity; every other scope uses the listener below.
        if (type == PermissionHelper.PermissionType.RECORD_AUDIO) {
            return new RecordAudioPermission(this, activity, false);
        }
        if (type == PermissionHelper.PermissionType.ALBUM) {
            return new PhotoPermissionCallback2(this, activity, false);
        }
        return new IndexedStringMapListener() {
            @Override
            public void onAdded(LinkedHashMap<Integer, String> denied) {
                callbackFail("auth deny");
            }

            @Override
            public void onRemoved(LinkedHashMap<Integer, String> granted) {
                if (type.sysPermissions == null) {
                    onComplete();
                    return;
                }
                PermissionManager.getInstance().requestSystemPermissions(activity, new HashSet<>(Arrays.asList(type.sysPermissions)),
                        new PermissionCallbackBase() {
                            @Override
                            public void onGranted() {
                                onComplete();
                            }

                            @Override
                            public void onDenied(String permission) {
                                callbackFail("system auth deny");
                            }
                        });
            }
        };
    }

    @Override
    public void onError(String state, String message) {
        callbackFail(message);
    }

    /** The scope is granted; the platform hears of a user-info grant while the game is logged in. */
    @Override
    public void onComplete() {
        // The session is looked up by the running app's id; with no app info or an empty session,
        // the platform is not told and the call succeeds directly.
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        String session = appInfo == null ? null : AppLauncher.getSession(appInfo.appId);
        // Example: a granted scope.camera calls callbackOk at once, while scope.userInfo with a
        // session must first pass the network step below.
        if (scope != PermissionHelper.PermissionType.USER_INFO || TextUtils.isEmpty(session)) {
            callbackOk();
            return;
        }
        // The recording call runs on the IO executor; if it fails, the whole authorize call fails
        // even though the user granted the scope.
        ApiTask.create(new AuthSessionSupplier(this, session)).subscribeOn(BdpExecutors.getIoExecutor())
                .subscribe(new ApiCallback.AsyncCallbackBase() {
                    @Override
                    public void onSuccess(Object result) {
                        callbackOk();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackException(e);
                    }
                });
    }

    private static PermissionHelper.PermissionType typeOf(String scope) {
        // Exact, case-sensitive match: "scope.Camera", or any other string, yields null.
        switch (scope) {
            case "scope.userInfo":
                return PermissionHelper.PermissionType.USER_INFO;
            case "scope.userLocation":
                return PermissionHelper.PermissionType.LOCATION;
            case "scope.record":
                return PermissionHelper.PermissionType.RECORD_AUDIO;
            case "scope.camera":
                return PermissionHelper.PermissionType.CAMERA;
            case "scope.album":
                return PermissionHelper.PermissionType.ALBUM;
            default:
                return null;
        }
    }
}
