/*
 * Runs an in-game currency purchase from start to end through one shared instance. pay rejects a
 * purchase while isPaying is set, checks the login session, then in a background task asks the
 * server for an order and hands its data to the host's payment screen through launchHostPay. The
 * host's answer comes back through handleActivityResult, which either starts an order check with
 * the saved pendingOrder or reports the failure. Every failure except the "is paying" rejection
 * clears isPaying through setPaying before payCallback hears of it, so the flag is held from pay
 * until a result.
 */
package com.bytedance.bdp;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapp.jsbridge.JsBridgeHelper;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.InitParamsEntity;
import com.tt.miniapphost.entity.PayResult;
import com.tt.miniapphost.host.HostBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tmg游戏兑换游戏币, 管理类
 */
public class TmgGamePayManager {

    public static TmgGamePayManager getInstance() {
        return Holder.instance;
    }

    public TmgGamePayManager() {

    }

    /**
     * 支付回调
     */
    public interface PayCallback {
        /**
         * 支付回调
         *
         * @param errno  错误码 0为支付成功
         * @param errMsg 错误信息
         */
        void onResult(int errno, @NonNull String errMsg);
    }

    /**
     * 当前订单信息
     */
    public JSONObject pendingOrder;

    /**
     * 当前是否正在支付中
     * Written under the lock it is read under (setPaying), and cleared before the game hears a
     * payment's result, so a payment made in that result's callback does not find it still paying.
     */
    public static volatile boolean isPaying;
    /**
     * Guards isPaying. setPaying reaches this same lock through getInstance, so the static flag
     * and pay's check share one monitor.
     */
    public final Object lock = new Object();

    public static final class Holder {
        public static final TmgGamePayManager instance = new TmgGamePayManager();
    }


    /**
     * 调起支付页面
     */
    @WorkerThread
    public void pay(final String requestJsonStr, @NonNull final PayCallback payCallback) {
        AppBrandLogger.d("TmgGamePayManager", "PAY mIsPaying == ", isPaying);
        // The test and the set happen under one lock, so of two concurrent calls only one sees
        // false and proceeds. The other gets errno 2 and leaves the flag alone, since the flag
        // belongs to the payment already running.
        synchronized (lock) {
            if (isPaying) {
                payCallback.onResult(2, "is paying");
                return;
            }
            isPaying = true;
        }
        // The session is read after the flag is set, so an empty session, meaning not logged in,
        // must clear the flag before -16000 is reported.
        String userSession = getUserSession();
        if (TextUtils.isEmpty(userSession)) {
            setPaying(false);
            payCallback.onResult(-16000, "user is not login");
            return;
        }

        Supplier<Object> groupTask = new Supplier<Object>() {
            @Override
            public Object get() {
                try {
                    NetManager manager = NetManager.getInst();
                    // An empty response body ends with errno 6 "request fail"; a body that is not
                    // JSON throws into the catch below and ends with errno 6 plus the stack trace.
                    String jsonResult = manager.request(getOrderRequestUrl(requestJsonStr)).getBody();
                    AppBrandLogger.d("TmgGamePayManager", "game pay result == ", jsonResult);
                    if (TextUtils.isEmpty(jsonResult)) {
                        setPaying(false);
                        payCallback.onResult(6, "request fail");
                    } else {
                        JSONObject jsonObject = new JSONObject(jsonResult);
                        // optInt gives 0 when err_no is absent, so such a body takes the success
                        // branch. If data is also absent, pendingOrder is null and launchHostPay
                        // reports errno 6.
                        int errno = jsonObject.optInt("err_no");
                        if (errno == 0) {
                            pendingOrder = jsonObject.optJSONObject("data");
                            // On success isPaying stays set, because the payment stays open until
                            // the host's result reaches handleActivityResult.
                            launchHostPay(pendingOrder, payCallback, requestJsonStr);
                            // isPaying 的 flag 在结果返回后设置
                            return null;

                        } else {
                            setPaying(false);
                            // The server's own err_no and message are passed to the game
                            // unchanged.
                            payCallback.onResult(jsonObject.optInt("err_no"), jsonObject.optString("message"));
                        }
                    }
                } catch (Exception e) {
                    AppBrandLogger.e("TmgGamePayManager", "pay fail", e);
                    setPaying(false);
                    payCallback.onResult(6, "other err msg == " + Log.getStackTraceString(e));
                }
                return null;
            }
        };
        // The order request runs as an ApiTask subscribed on the executor from getSingleExecutor,
        // so pay does not wait for the network call, and payCallback is invoked from that task.
        ApiTask task = ApiTask.create(groupTask);
        task.subscribeOn(BdpExecutors.getSingleExecutor());
        task.subscribe();
    }

    /**
     * provide onActivityResuelt 结果处理,其中包括调用原生支付回调处理
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, PayCallback payCallback) {
        // HostBridge decides whether this activity result belongs to a payment. If not, false is
        // returned and the caller can route the result elsewhere.
        PayResult resultInfo = HostBridge.getInstance().handlePayResult(requestCode, resultCode, data);
        if (resultInfo.isHandled()) {
            if (resultInfo.getCode() == 0) {
                // check order
                final JSONObject orderJson = pendingOrder;
                // The order is copied into a local before pendingOrder is cleared below, so the
                // check task still receives it.
                ApiTask task = ApiTask.create(new OrderCheckTask(this, orderJson, payCallback));
                task.subscribeOn(BdpExecutors.getSingleExecutor());
                task.subscribe();
            } else {
                // For a nonzero host code the flag is cleared and the host's code and message are
                // forwarded.
                setPaying(false);
                payCallback.onResult(resultInfo.getCode(), resultInfo.getMessage());
            }
            // Cleared for every handled result, success or not, so the next payment starts with no
            // leftover order.
            pendingOrder = null;
            return true;
        }
        return false;
    }

    @Nullable
    @WorkerThread
    public final String getUserSession() {
        // The session is looked up by the current mini app's id.
        return AppLauncher.getSession(AppbrandApplicationImpl.getInstance().getAppInfo().appId);
    }

    /**
     * 调起宿主支付
     */
    public void launchHostPay(JSONObject orderJson, PayCallback payCallback, String requestJsonStr) {
        // Host payment needs a current activity; without one, or without an order, the payment
        // ends with errno 6.
        MiniappHostBase currentActivity = AppbrandContext.getInst().getCurrentActivity();
        if (currentActivity == null) {
            setPaying(false);
            payCallback.onResult(6, "current activity is null");
            return;
        }
        if (orderJson == null) {
            setPaying(false);
            payCallback.onResult(6, "orderJsonObject is null");
            return;
        }
        boolean result = HostBridge.getInstance().startPay(currentActivity, orderJson, requestJsonStr);
        // A true result means the host has taken over, and isPaying stays set until its result
        // arrives.
        if (!result) {
            setPaying(false);
            payCallback.onResult(6, "host app do not support pay");
        }
    }

    /**
     * Static and synchronized on the singleton's lock, so any caller can end a payment without
     * racing pay's check; returns its argument.
     */
    public static boolean setPaying(boolean paying) {
        synchronized (getInstance().lock) {
            isPaying = paying;
        }
        return paying;
    }

    /**
     * Static accessors for pendingOrder on a given instance; the setter returns the order it
     * stored.
     */
    public static JSONObject setPendingOrder(TmgGamePayManager manager, JSONObject order) {
        manager.pendingOrder = order;
        return order;
    }

    public static JSONObject getPendingOrder(TmgGamePayManager manager) {
        return manager.pendingOrder;
    }

    /**
     * Builds the order-creation URL from the host's pay-order base plus app id, host app id,
     * session and group id, followed by the purchase fields from requestJsonStr. If that string is
     * not JSON, the error is logged and only the fixed fields are sent. A missing key gives an
     * empty value because optString returns "", so {"currencyType":"X","buyQuantity":"5"} yields
     * "...&currency=X&buy_quantity=5&mode=&env=...". __native_sdk_version always comes last, taken
     * from the request when present and otherwise from the SDK.
     */
    public String getOrderRequestUrl(String requestJsonStr) {


        JSONObject mOrderJsonObject = null;

        try {
            mOrderJsonObject = new JSONObject(requestJsonStr);
        } catch (JSONException e) {
            AppBrandLogger.stacktrace(6, "TmgGamePayManager", e.getStackTrace());
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(HostUrls.getInst().getPayOrderUrl());
        urlBuilder.append("?app_id=");
        urlBuilder.append(this.getMiniAppId());
        urlBuilder.append("&aid=");
        urlBuilder.append(getApplicationId());
        urlBuilder.append("&trade_type=");
        urlBuilder.append("SDK");
        urlBuilder.append("&subject=");
        urlBuilder.append(getMiniAppName());
        urlBuilder.append("&body=");
        urlBuilder.append(getMiniAppName());
        urlBuilder.append("&session=");
        urlBuilder.append(getUserSession());
        urlBuilder.append("&");
        urlBuilder.append("group_id");
        urlBuilder.append("=");
        urlBuilder.append(GroupIdManager.getInstance().getGroupId());
        urlBuilder.append("&__device_platform=Android");
        String sdkVersion = JsBridgeHelper.getSdkVersion();
        String sdkVersionParam = "&__native_sdk_version=";
        if (mOrderJsonObject != null) {
            urlBuilder.append("&currency=");
            urlBuilder.append(mOrderJsonObject.optString("currencyType"));
            urlBuilder.append("&buy_quantity=");
            urlBuilder.append(mOrderJsonObject.optString("buyQuantity"));
            urlBuilder.append("&mode=");
            urlBuilder.append(mOrderJsonObject.optString("mode"));
            urlBuilder.append("&env=");
            urlBuilder.append(mOrderJsonObject.optString("env"));
            urlBuilder.append("&zone_id=");
            urlBuilder.append(mOrderJsonObject.optString("zoneId"));
            urlBuilder.append("&platform=");
            urlBuilder.append(mOrderJsonObject.optString("platform"));
            urlBuilder.append("&offer_id=");
            urlBuilder.append(mOrderJsonObject.optString("offerId"));
            urlBuilder.append(sdkVersionParam);
            sdkVersion = mOrderJsonObject.optString("__native_sdk_version", sdkVersion);
        } else {
            urlBuilder.append(sdkVersionParam);
        }

        urlBuilder.append(sdkVersion);
        AppBrandLogger.d("TmgGamePayManager", "getOrderRequestUrl == ", urlBuilder.toString());
        return urlBuilder.toString();
    }

    /**
     * The order-check URL carries the app id, trade number, host app id and session, using the
     * same id helpers as the order URL.
     */
    public String getCheckOrderRequestUrl(String tradeNo) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(HostUrls.getInst().getCheckOrderUrl());
        urlBuilder.append("?app_id=");
        urlBuilder.append(getMiniAppId());
        urlBuilder.append("&trade_no=");
        urlBuilder.append(tradeNo);
        urlBuilder.append("&aid=");
        urlBuilder.append(getApplicationId());
        urlBuilder.append("&session=");
        urlBuilder.append(getUserSession());
        AppBrandLogger.d("TmgGamePayManager", "getCheckOrderRequestUrl == ", urlBuilder.toString());
        return urlBuilder.toString();
    }

    /**
     * The host application id comes from init params; when those are unset it is "", and the URLs
     * are built with an empty aid.
     */
    public final String getApplicationId() {
        InitParamsEntity initParams = AppbrandContext.getInst().getInitParams();
        if (initParams != null) {
            return initParams.getAppId();
        } else {
            AppBrandLogger.e("TmgGamePayManager", "getApplicationId initParams is null");
            return "";
        }
    }

    /**
     * Gives "" when there is no app info, which leaves app_id empty in the URLs.
     */
    public final String getMiniAppId() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        if (appInfo != null) {
            return appInfo.appId;
        } else {
            AppBrandLogger.e("TmgGamePayManager", "getMiniAppId appInfo is null");
            return "";
        }
    }

    public final String getMiniAppName() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        if (appInfo != null) {
            return appInfo.appName;
        } else {
            AppBrandLogger.e("TmgGamePayManager", "getMiniAppName appInfo is null");
            return "";
        }
    }

}
