/*
 * Receives callbacks from the WX open SDK and turns an auth response into a backend login.
 * onCreate forces the intent extras to unparcel, then creates the API and hands it the intent,
 * which calls back into onReq or onResp. onResp reports mini program launch results. For an auth
 * response with errCode 0, it posts the code to loginWithWechat through Retrofit. The async
 * callbacks store the token and uid, sign in analytics and post a sticky LoginEvent. Where
 * DeviceInfo.isVivoDevice() is true on Android M or later, they also bind the uid as a push alias.
 * Each auth branch posts one LoginEvent, and the activity finishes as soon as onResp returns.
 */
package com.welsazo.niu.wxapi;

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
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.ToastUtils;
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

    public IWXAPI api;

    /**
     * A null intent or a null extras bundle is a no-op. It is called before handleIntent, so
     * extras are unparcelled under safeUnparcel's catch rather than first inside handleIntent.
     */
    public final void unparcelIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        safeUnparcel(intent.getExtras());
    }

    /**
     * The key carries the current time, so it is unlikely to overwrite a real extra. Throwable is
     * caught rather than Exception, so even an Error only prints its stack trace.
     */
    public final void safeUnparcel(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        try {
            // writing to the bundle forces it to unparcel here, inside the try
            bundle.putString("unparcel_" + System.currentTimeMillis(), "just_safe_unparcel");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        unparcelIntent(getIntent());
        // handleIntent parses the incoming intent and calls onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // response from a launched mini program
        if (resp.getType() == 19) {
            // The cast depends on the type check above.
            WXLaunchMiniProgram.Resp launchMiniResp = (WXLaunchMiniProgram.Resp) resp;


            String extraData = launchMiniResp.extMsg;

            // nullToEmpty is needed because ImmutableMap.of throws NullPointerException on a null
            // value. errCode is turned into a string for the same map.
            Reporter.log("WXEntryActivity", "", 0L, 0L,
                    "WXLaunchMiniProgram", "onResp", ImmutableMap.of("errCode", Integer.toString(launchMiniResp.errCode),
                            "errStr", Strings.nullToEmpty(launchMiniResp.errStr),
                            "extMsg", Strings.nullToEmpty(launchMiniResp.extMsg)));
        }

        // This is a separate if, not an else-if, so a response goes through both checks. A
        // response that matches neither only reaches finish().
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == 0) {
                Reporter.log("WXEntryActivity", "", 0L, 0L,
                        "onResp", "success", null);

                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                final String code = authResp.code;

                // The request carries the auth code, goldVer from AppServer's config, the
                // forceRelogin flag and the app id.
                Call<UsersServiceBackend.LoginResponse> call = ApiClient.getRetrofit().create(UsersServiceBackend.class).loginWithWechat(new UsersServiceBackend.LoginRequest(code,
                        AppServer.getConfig(WXEntryActivity.this).goldVer, AppServer.forceRelogin, "YOUR_WECHAT_APP_ID"));

                // Cleared right after the request is built, so only this one login sends the flag,
                // even if the call then fails.
                AppServer.forceRelogin = false;
                // enqueue returns at once, so these callbacks run after finish() below.
                call.enqueue(new Callback<UsersServiceBackend.LoginResponse>() {
                    @Override
                    public void onFailure(Call<UsersServiceBackend.LoginResponse> call, Throwable t) {
                        Logger.e(t, "login failed 2");
                        EventBus.getDefault().postSticky(new LoginEvent(false, null));
                        ToastUtils.show(WXEntryActivity.this, "微信登录失败：" + t.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(Call<UsersServiceBackend.LoginResponse> call, Response<UsersServiceBackend.LoginResponse> response) {
                        // On an HTTP error or empty body a toast is shown and, as in onFailure,
                        // a failed LoginEvent is posted.
                        if (!response.isSuccessful() || response.body() == null) {
                            Logger.e("login failed 1,%s", response.message());
                            EventBus.getDefault().postSticky(new LoginEvent(false, null));
                            ToastUtils.show(WXEntryActivity.this, "微信登录失败：" + response.message());
                            return;
                        }

                        // The backend answered but declined, so the body travels with the failed
                        // event for subscribers to read.
                        if (!response.body().success) {
                            EventBus.getDefault().postSticky(new LoginEvent(false, response.body()));
                        } else {
                            // The uid becomes the stored user id, the analytics profile id, the
                            // media user id and the push alias.
                            String client_id = response.body().uid;
                            AppServer.setToken(response.body().token);
                            AppServer.setUid(client_id);
                            MobclickAgent.onProfileSignIn(response.body().uid);
                            YwSDK.Companion.setMMediaUserId(response.body().uid);
                            // Sticky, so a subscriber that registers later still receives the
                            // latest login result.
                            EventBus.getDefault().postSticky(new LoginEvent(true, response.body()));

                            // Alias binding runs after the token, uid and event are in place. Its
                            // exceptions only log, so a push failure cannot undo the login.
                            try {
                                if (DeviceInfo.isVivoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // A null uid would throw NullPointerException here, which the
                                    // catch turns into a log line. An empty uid skips binding.
                                    if (!client_id.isEmpty()) {
                                        PushClient.getInstance(WXEntryActivity.this.getApplicationContext()).bindAlias(client_id, new IPushActionListener() {
                                            @Override
                                            public void onStateChanged(int i) {
                                                // State 0 is logged as success and any other value
                                                // as an error.
                                                if (i != 0) {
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
                        }
                    }
                });
            } else {
                // A non-zero errCode is reported and ends the login with a failed event that
                // carries no body.
                Reporter.log("WXEntryActivity", "", 0L, 0L,
                        "onResp", "failed", ImmutableMap.of("error", Integer.toString(resp.errCode)));
                EventBus.getDefault().postSticky(new LoginEvent(false, null));
            }
        }

        // Reached for every response, handled or not, while the login call may still be pending.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is passed to Tracker.dispatchTouchEvent before normal dispatch.
        Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
