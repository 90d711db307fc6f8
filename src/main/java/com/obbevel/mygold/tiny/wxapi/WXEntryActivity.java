/*
 * Receives the results the WeChat SDK sends back to the app and turns a successful WeChat
 * authorization into a server login. onCreate unpacks the launching intent's extras, creates the
 * SDK handle and lets handleIntent dispatch to onReq or onResp. onResp logs mini-program launch
 * results. For an authorization reply it exchanges the code through
 * UsersServiceBackend.loginWithWechat, and the outcome is broadcast as a sticky LoginEvent. The
 * activity finishes at the end of every onResp, so the login result is handled only in the
 * Retrofit callback.
 */
package com.obbevel.mygold.tiny.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.message.LoginEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.UsersServiceBackend;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before handleIntent, so the extras are unpacked first inside sanitizeBundle's
        // catch-all, and a failure while unpacking is printed there rather than thrown from
        // onCreate.
        sanitizeIntent(getIntent());

        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        wxApi.handleIntent(getIntent(), this);
    }

    public final void sanitizeIntent(Intent intent) {
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        sanitizeBundle(bundle);
    }

    // Writing into the bundle forces it to unparcel here, inside the try block
    public final void sanitizeBundle(Bundle bundle) {
        if (bundle == null)
            return;
        try {
            // The timestamp makes the inserted key distinct per call; the value is only a marker,
            // and nothing here reads it back.
            String key = "unparcel_" + System.currentTimeMillis();
            String val = "just_safe_unparcel";
            bundle.putString(key, val);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Mini-program launch results are only logged. Null strings are reported as empty because
        // ImmutableMap.of rejects null values and would throw.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg; //对应JsApi navigateBackApplication中的extraData字段数据
            Reporter.log("WXEntryActivity", "", 0, 0, "WXLaunchMiniProgram", "onResp", ImmutableMap.of(
                    "errCode", Integer.toString(launchMiniProgramResp.errCode),
                    "errStr", Strings.nullToEmpty(launchMiniProgramResp.errStr),
                    "extMsg", Strings.nullToEmpty(launchMiniProgramResp.extMsg)
            ));
        }

        // Authorization replies are told apart by type. Any errCode other than ERR_OK, such as a
        // user cancel or denial, is logged and posted as a failed LoginEvent with no body.
        if (baseResp instanceof SendAuth.Resp) {
            int error = baseResp.errCode;

            switch (error) {
                case BaseResp.ErrCode.ERR_OK:
                    Reporter.log("WXEntryActivity", "", 0, 0, "onResp", "success", null);
                    String code = ((SendAuth.Resp) baseResp).code;
                    // The one-time code from WeChat is sent with the configured version and the
                    // current force-relogin flag, under the same app id used to create wxApi.
                    Call<UsersServiceBackend.LoginResponse> call = ApiClient.getRetrofit().create(UsersServiceBackend.class).loginWithWechat
                            (new UsersServiceBackend.LoginRequest(code, AppServer.getConfig(this).goldVer, AppServer.forceRelogin,
                                    "WECHAT_APP_ID_PLACEHOLDER"));
                    // Cleared as soon as the request is built, so a forced relogin applies to this
                    // one request even if the call later fails.
                    AppServer.forceRelogin = false;
                    call.enqueue(new Callback<UsersServiceBackend.LoginResponse>() {
                        @Override
                        public void onFailure(Call<UsersServiceBackend.LoginResponse> call, Throwable t) {
                            Logger.e(t, "login failed 2");
                            // On a network or parsing failure, a sticky failed event lets a
                            // subscriber that registers later still see the outcome, and a toast
                            // shows the error text.
                            EventBus.getDefault().postSticky(new LoginEvent(false, null));
                            ToastUtils.show(WXEntryActivity.this, "微信登录失败：" + t.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(Call<UsersServiceBackend.LoginResponse> call, Response<UsersServiceBackend.LoginResponse> response) {
                            // A non-2xx response or empty body is reported by toast and a
                            // failed LoginEvent.
                            if (response.isSuccessful() && response.body() != null) {
                                // A 2xx reply whose success flag is false is posted as a failed
                                // event that carries the body, with no toast.
                                if (response.body().success) {
                                    String uid = response.body().uid;
                                    // Token and uid are handed to AppServer before the success
                                    // event is posted.
                                    AppServer.setToken(response.body().token);
                                    AppServer.setUid(uid);
                                    MobclickAgent.onProfileSignIn(response.body().uid);
                                    YwSDK.Companion.setMMediaUserId(response.body().uid);
                                    EventBus.getDefault().postSticky(new LoginEvent(true, response.body()));

                                    try {
                                        // Push alias binding is tried only on vivo devices at API
                                        // 23 or higher with a non-empty uid. Any exception it
                                        // raises, including one from a null uid at the isEmpty
                                        // check, is caught and logged, and the login still
                                        // completes.
                                        if (DeviceInfo.isVivoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            if (!uid.isEmpty()) {
                                                PushClient.getInstance(getApplicationContext()).bindAlias(uid, new IPushActionListener() {
                                                    @Override
                                                    public void onStateChanged(int status) {
                                                        if (status != 0) {
                                                            Logger.d("bind push id error");
                                                        } else {
                                                            Logger.d("bind push id ok");
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.d("bind push id failed");
                                    }
                                    Logger.d("login ok");
                                } else {
                                    EventBus.getDefault().postSticky(new LoginEvent(false, response.body()));
                                }
                            } else {
                                Logger.e("login failed 1,%s", response.message());
                                EventBus.getDefault().postSticky(new LoginEvent(false, null));
                                ToastUtils.show(WXEntryActivity.this, "微信登录失败：" + response.message());
                            }
                        }
                    });
                    break;
                default:
                    Reporter.log("WXEntryActivity", "", 0, 0, "onResp", "failed", ImmutableMap.of(
                                    "error", Integer.toString(error)
                            )
                    );
                    EventBus.getDefault().postSticky(new LoginEvent(false, null));
                    break;
            }
        }
        // Reached for every response type. For a successful authorization this runs right after
        // enqueue, so the login callback usually fires after the activity has finished.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch goes to the analytics tracker before normal dispatch, and the dispatch result
        // is returned unchanged.
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
