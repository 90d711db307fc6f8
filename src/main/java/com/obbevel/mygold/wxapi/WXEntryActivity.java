/*
 * Receives WeChat SDK callbacks and turns a WeChat authorization into an app login. onCreate first
 * forces the intent extras to unpack, then creates the WeChat API and has it dispatch the
 * launching intent to onReq or onResp. onResp logs mini program launch results and, for an
 * authorization response, sends the returned code to the backend through Retrofit. A successful
 * login stores the token and uid, binds the push alias, notifies analytics SDKs and posts a sticky
 * LoginEvent; every failure path also posts a failed LoginEvent. The activity finishes after each
 * response, and touch events go to a tracker before normal dispatch.
 */
package com.obbevel.mygold.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.a;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.message.LoginEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.UsersServiceBackend;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    /**
     * A null intent is ignored; null extras are handled by makeUnparcelSafe.
     */
    public final void handleIntentExtras(Intent intent) {
        if (intent == null)
            return;
        makeUnparcelSafe(intent.getExtras());
    }

    /**
     * Writing any key makes the Bundle unpack its parcelled contents now, so a bad parcel fails
     * inside this try rather than later; the timestamped key keeps the entry from clashing with
     * existing ones.
     */
    public final void makeUnparcelSafe(Bundle bundle) {
        if (bundle == null)
            return;
        try {
            // make the bundle unparcel
            bundle.putString("unparcel_" + System.currentTimeMillis(), "just_safe_unparcel");
        } catch (Throwable ex) {
            // Any Throwable is caught here, so a broken bundle does not stop onCreate.
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntentExtras(getIntent());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // This dispatches the intent's request or response to onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }


    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 19: response to launching a WeChat mini program
        if (baseResp.getType() == 19) {
            // The type check above is what allows this cast.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            // Strings.nullToEmpty is needed because ImmutableMap.of rejects null values.
            Reporter.log("WXEntryActivity", "", 0L, 0L, "WXLaunchMiniProgram", "onResp", ImmutableMap.of(
                    "errCode", Integer.toString(launchMiniProgramResp.errCode),
                    "errStr", Strings.nullToEmpty(launchMiniProgramResp.errStr),
                    "extMsg", Strings.nullToEmpty(launchMiniProgramResp.extMsg)));
        }
        // This is checked separately from the mini program case, and finish is still reached for
        // other response types.
        if (baseResp instanceof SendAuth.Resp) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                Reporter.log("WXEntryActivity", "", 0L, 0L, "onResp", "success", null);
                final String code = ((SendAuth.Resp) baseResp).code;
                // The authorization code is exchanged together with the configured goldVer and the
                // current forceRelogin flag.
                Call<UsersServiceBackend.LoginResponse> call = ApiClient.getRetrofit()
                        .create(UsersServiceBackend.class)
                        .loginWithWechat(new UsersServiceBackend.LoginRequest(
                                code, AppServer.getConfig(this).goldVer, AppServer.forceRelogin, "YOUR_WECHAT_APP_ID"
                        ));
                // The flag is cleared as soon as the request is built, so it applies to this one
                // attempt whatever the result.
                AppServer.forceRelogin = false;
                // The call runs asynchronously, so these callbacks arrive after finish has already
                // been called below.
                call.enqueue(new Callback<UsersServiceBackend.LoginResponse>() {
                    @Override
                    public void onResponse(Call<UsersServiceBackend.LoginResponse> call, Response<UsersServiceBackend.LoginResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // HTTP success alone is not enough; the body's own success flag
                            // decides the outcome.
                            if (response.body().success) {
                                String uid = response.body().uid;
                                // Token and uid are stored before the event is posted, so
                                // subscribers can read them.
                                AppServer.setToken(response.body().token);
                                AppServer.setUid(uid);
                                // A push binding failure is only logged and does not fail the
                                // login.
                                try {
                                    PushManager.getInstance().bindAlias(WXEntryActivity.this.getApplicationContext(), uid);
                                } catch (Exception e) {
                                    Logger.d("bind push id failed");
                                }

                                MobclickAgent.onProfileSignIn(response.body().uid);
                                YwSDK.Companion.setMMediaUserId(response.body().uid);
                                a.w(response.body().uid);

                                if (response.body().isNew)
                                    com.bytedance.applog.b.a("wechat", true);
                                // Being sticky, the event still reaches a subscriber that
                                // registers after it is posted.
                                EventBus.getDefault().postSticky(new LoginEvent(true, response.body()));
                                Logger.d("login ok");
                            } else {
                                // The server refused the login; the body goes with the failed
                                // event.
                                EventBus.getDefault().postSticky(new LoginEvent(false, response.body()));
                            }
                        } else {
                            // On an HTTP error or an empty body a toast is shown and, as in
                            // onFailure, a failed LoginEvent is posted.
                            Logger.e("login failed 1,%s", response.message());
                            EventBus.getDefault().postSticky(new LoginEvent(false, null));
                            ToastUtils.show(WXEntryActivity.this, "微信登录失败：" + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<UsersServiceBackend.LoginResponse> call, Throwable t) {
                        Logger.e(t, "login failed 2");
                        // A network or conversion failure gives the same failed event as an HTTP
                        // error.
                        EventBus.getDefault().postSticky(new LoginEvent(false, null));
                        ToastUtils.show(WXEntryActivity.this, "微信登录失败：" + t.getLocalizedMessage());
                    }
                });
            } else {
                // A non-OK authorization result, such as a user cancel, is logged with its code
                // and produces no toast.
                Reporter.log("WXEntryActivity", "", 0L, 0L, "onResp", "failed", ImmutableMap.of(
                        "error", Integer.toString(baseResp.errCode)
                ));
                EventBus.getDefault().postSticky(new LoginEvent(false, null));
            }
        }
        // This runs after every response, so the activity never stays on screen.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tracker sees every touch first, and the return value still comes from normal
        // dispatch.
        com.bytedance.applog.tracker.Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
