/*
 * Drives one facial verification through its steps. start checks the login state,
 * handleLoginSuccess shows the consent dialog, and fetchParams sends the identity request on the
 * IO executor. onParams then checks the camera permission and runs the SDK, and the ResultCallback
 * hears the end. Helper callbacks for login, fetch and permission take the processor and reach its
 * private callback and request through the static getters. Every step that touches the UI is
 * posted to the main thread.
 */
package com.tt.miniapp.facialverify;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.bytedance.bdp.AppLauncher;
import com.bytedance.bdp.AppManagerBridge;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.ThreadUtils;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.faceverify.FaceVerifySdk;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.R;
import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.option.net.NetRequest;

import org.json.JSONObject;

/**
 * A facial verification of the user for the running app: the user logs in if needed, agrees to
 * it (its protocol one tap away), the platform gives its parameters for the identity ("name",
 * "idCardNumber" of the call), and the facial verification SDK checks the user's face.
 */
public class FacialVerifyProcessor implements FacialVerifyCallback {
    /** The verification's end: the verified ticket, or an error code and message. */
    public interface ResultCallback {
        void onSuccess(String ticket);

        void onFail(int errCode, String errMsg);
    }

    private final Activity activity;
    private final JSONObject args;
    private final ResultCallback callback;
    private NetRequest request;

    public FacialVerifyProcessor(Activity activity, JSONObject args, ResultCallback callback) {
        this.activity = activity;
        this.args = args;
        this.callback = callback;
    }

    public void start() {
        if (AppInfoUtils.getLoginState().isLogin) {
            handleLoginSuccess(this, activity);
        } else {
            // Otherwise the processor waits on the registered login callback, and start itself
            // goes no further.
            AppManagerBridge.getInstance().registerCallback(new FacialVerifyLoginCallback(this, activity));
        }
    }

    /** The user is logged in: asks for the user's consent on the main thread. */
    public static void handleLoginSuccess(final FacialVerifyProcessor processor, final Activity activity) {
        ThreadUtils.runOnUiThread(() -> {
            View consent = activity.getLayoutInflater().inflate(R.layout.microapp_m_view_permission_facial_verify_dialog, null);
            consent.findViewById(R.id.microapp_m_tv_facial_verify_protocol).setOnClickListener(v -> FacialVerifyProtocolActivity.start(activity));
            // The dialog is not cancelable, so it closes only through agree or cancel. Agree
            // fetches the parameters; cancel ends with code 2200 and the message errorCodeMessage
            // gives for it.
            new AlertDialog.Builder(activity).setView(consent).setCancelable(false)
                    .setPositiveButton(R.string.microapp_m_facial_verify_agree, (dialog, which) -> processor.fetchParams())
                    .setNegativeButton(R.string.microapp_m_map_dialog_cancel, (dialog, which) -> processor.callback.onFail(2200, AppBrandUtils.errorCodeMessage(2200)))
                    .show();
        });
    }

    private void fetchParams() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // Without app info, the appid and session are requested with an empty id.
        String appId = appInfo == null ? "" : appInfo.appId;
        // The request is kept in a field so the fetch callback can read it through getRequest.
        request = new NetRequest(HostUrls.getInst().getFacialVerifyUrl(), "GET", true);
        request.addParam("appid", appId);
        request.addParam("session", AppLauncher.getSession(appId));
        request.addParam("name", args.optString("name"));
        request.addParam("id_number", args.optString("idCardNumber"));
        // The request runs on the IO executor. Its callback gets this processor twice, as owner
        // and as FacialVerifyCallback.
        ThreadUtils.runTask(new FacialVerifyFetchCallback(this, this), BdpExecutors.getIoExecutor(), true);
    }

    @Override
    public void onParams(final FacialVerifyParams params) {
        ThreadUtils.runOnUiThread(() -> {
            // Camera permission is only checked, not requested. Without it, the permission
            // callback gets -3000 and the SDK never starts.
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                new FacialVerifyPermissionCallback(this).onEvent(-3000, "camera permission denied");
                return;
            }
            // The SDK gets its own copy of the params. Success reports the platform's ticket, not
            // anything the SDK returns.
            FaceVerifySdk.start(activity, params.toMap(), (success, errorCode, message) -> {
                if (success) {
                    callback.onSuccess(params.ticket);
                } else {
                    // SDK failures go through the same permission callback, with the SDK's code
                    // and message.
                    new FacialVerifyPermissionCallback(this).onEvent(errorCode, message);
                }
            });
        });
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Fetch errors go straight to the caller, without any dialog.
        callback.onFail(errCode, errMsg);
    }

    /**
     * These static accessors let the helper callbacks reach the processor's private fields.
     */
    public static ResultCallback getCallback(FacialVerifyProcessor processor) {
        return processor.callback;
    }

    public static NetRequest getRequest(FacialVerifyProcessor processor) {
        return processor.request;
    }
}
