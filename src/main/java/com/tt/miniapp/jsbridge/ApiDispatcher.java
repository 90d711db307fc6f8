/*
 * Routes each script API call by name through a fixed order of handler families and sends the
 * answer back through ApiContext.callback under the call's callback id. The static tables below
 * map API names to constructors or GameAdHost methods and are filled once at class load. The order
 * in dispatch decides which family wins when a name appears in more than one. Sync calls try the
 * sync controllers first, then the sandbox runtime, and return null when neither answers.
 */
package com.tt.miniapp.jsbridge;

import com.bytedance.bdp.ApiInvokeInfo;
import com.bytedance.bdp.ApiSetAudioState;
import com.bytedance.bdp.ApiSetUserGroupHandler;
import com.bytedance.bdp.BackgroundAudioContextApi;
import com.bytedance.bdp.CreateInteractiveButtonApi;
import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.EventDispatcher;
import com.bytedance.bdp.FollowDialogHost;
import com.bytedance.bdp.GameAdHost;
import com.bytedance.bdp.GetLaunchQuerySyncApi;
import com.bytedance.bdp.GetSystemInfoSyncCtrl;
import com.bytedance.bdp.HideTabBarApi;
import com.bytedance.bdp.InnerEventForwarder;
import com.bytedance.bdp.OffUserCaptureScreenApi;
import com.bytedance.bdp.OperateGameBannerHandler;
import com.bytedance.bdp.OperateMoreGamesButtonHandler;
import com.bytedance.bdp.ResultFactory;
import com.bytedance.bdp.ServiceBase;
import com.bytedance.bdp.ServiceContainer;
import com.bytedance.bdp.SetStorageSyncCtrl;
import com.bytedance.bdp.SetVolumeControlStreamApi;
import com.bytedance.bdp.ShowActionSheetApi;
import com.bytedance.bdp.ShowMoreGamesApi;
import com.bytedance.bdp.ShowTabBarApi;
import com.bytedance.bdp.ShowToastApi;
import com.bytedance.bdp.SyncMsgController;
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiHandlerRegistry;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.msg.ApiAuthorizeCtrl;
import com.tt.miniapp.msg.ApiHandlerFactory;
import com.tt.miniapp.msg.ApiKeyboardCtrl;
import com.tt.miniapp.msg.ApiRequestCtrl;
import com.tt.miniapp.msg.ApplyUpdateApi;
import com.tt.miniapp.msg.CheckFollowStateApi;
import com.tt.miniapp.msg.GetBatteryInfoApiHandler;
import com.tt.miniapp.msg.GetHostLaunchQueryApi;
import com.tt.miniapp.msg.GetNetworkTypeAction;
import com.tt.miniapp.msg.RemoveStorageApiHandler;
import com.tt.miniapp.msg.RequestGamePaymentApi;
import com.tt.miniapp.msg.SetKeepScreenOnApi;
import com.tt.miniapp.msg.ShareController;
import com.tt.miniapp.msg.ShowSuspendDialogApi;
import com.tt.miniapp.msg.SystemLogApiHandler;
import com.tt.miniapp.msg.VibrateLongApi;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.NativeModule;
import com.tt.option.ad.AdRequest;
import com.tt.option.ad.AdType;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.json.JSONException;

/**
 * The runtime's API dispatcher behind the bridge entry (ApiContext): a call goes to the first
 * handler family that serves its API name — the running app's sandbox runtime (its handlers by
 * name, after their pre-handlers), the asynchronous handlers (BaseApiHandler: ApiHandlerFactory's
 * table, then this one's; one that waits on an activity result is kept in the ApiHandlerRegistry
 * until it answers), a sync controller (its answer at once), the host's native modules — and a
 * "...Sync" call to the sync controllers, else to a sandbox handler that answers at once. A game's
 * ad calls go to the running game (GameAdHost) on the main thread. The answers go back through the
 * bridge under the call's callback id.
 */
public final class ApiDispatcher implements ApiContext.Dispatcher {
    /**
     * Matches the constructors of the handlers in ASYNC: call arguments, callback id and the
     * forwarder their answer goes through.
     */
    interface AsyncFactory {
        BaseApiHandler create(String args, int callbackId, CodeMessageCallback callback);
    }

    /**
     * Single shared instance; LaunchScheduler.startLaunch installs it into ApiContext.
     */
    private static final ApiDispatcher INSTANCE = new ApiDispatcher();
    /**
     * These tables are never written after class initialization, so later lookups from any thread
     * only read them.
     */
    private static final Map<String, AsyncFactory> ASYNC = new HashMap<>();
    private static final Map<String, Function<String, SyncMsgController>> SYNC = new HashMap<>();
    /**
     * NATIVE modules are built per call from the current AppbrandContext; GAME_AD maps each name
     * to the GameAdHost method that carries out that ad operation.
     */
    private static final Map<String, Function<AppbrandContext, NativeModule>> NATIVE = new HashMap<>();
    private static final Map<String, BiFunction<GameAdHost, AdRequest, Object>> GAME_AD = new HashMap<>();

    static {
        ASYNC.put("offUserCaptureScreen", OffUserCaptureScreenApi::new);
        ASYNC.put("setVolumeControlStream", SetVolumeControlStreamApi::new);
        ASYNC.put("getNetworkType", GetNetworkTypeAction::new);
        ASYNC.put("getBatteryInfo", GetBatteryInfoApiHandler::new);
        ASYNC.put("vibrateLong", VibrateLongApi::new);
        ASYNC.put("setKeepScreenOn", SetKeepScreenOnApi::new);
        ASYNC.put("systemLog", SystemLogApiHandler::new);
        ASYNC.put("getHostLaunchQuery", GetHostLaunchQueryApi::new);
        ASYNC.put("applyUpdate", ApplyUpdateApi::new);
        ASYNC.put("removeStorage", RemoveStorageApiHandler::new);
        ASYNC.put("showKeyboard", ApiKeyboardCtrl::new);
        ASYNC.put("request", ApiRequestCtrl::new);
        ASYNC.put("setAudioState", ApiSetAudioState::new);
        ASYNC.put("getBackgroundAudioContext", BackgroundAudioContextApi::new);
        ASYNC.put("authorize", ApiAuthorizeCtrl::new);
        ASYNC.put("setUserGroup", ApiSetUserGroupHandler::new);
        ASYNC.put("checkFollowState", CheckFollowStateApi::new);
        ASYNC.put("followOfficialAccount", FollowDialogHost::new);
        ASYNC.put("shareAppMessage", ShareController::new);
        ASYNC.put("showMoreGamesModal", ShowMoreGamesApi::new);
        ASYNC.put("operateMoreGamesButton", OperateMoreGamesButtonHandler::new);
        ASYNC.put("requestGamePayment", RequestGamePaymentApi::new);
        ASYNC.put("showSuspendDialog", ShowSuspendDialogApi::new);
        ASYNC.put("showTabBar", ShowTabBarApi::new);
        ASYNC.put("hideTabBar", HideTabBarApi::new);
        SYNC.put("getSystemInfoSync", GetSystemInfoSyncCtrl::new);
        SYNC.put("setStorageSync", SetStorageSyncCtrl::new);
        SYNC.put("getHostLaunchQuerySync", GetLaunchQuerySyncApi::new);
        SYNC.put("createInteractiveButton", CreateInteractiveButtonApi::new);
        SYNC.put("operateGameBanner", OperateGameBannerHandler::new);
        NATIVE.put("showToast", ShowToastApi::new);
        NATIVE.put("showActionSheet", ShowActionSheetApi::new);
        GAME_AD.put("createVideoAd", GameAdHost::createVideoAd);
        GAME_AD.put("operateVideoAd", GameAdHost::operateVideoAd);
        GAME_AD.put("createBannerAd", GameAdHost::createBannerAd);
        GAME_AD.put("updateBannerAd", GameAdHost::updateBannerAd);
        GAME_AD.put("operateBannerAd", GameAdHost::operateBannerAd);
        GAME_AD.put("createInterstitialAd", GameAdHost::createInterstitialAd);
    }

    private ApiDispatcher() {
    }

    public static ApiDispatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean dispatch(final ApiContext context, final String api, String params, final int callbackId) {
        // The sandbox runtime goes first, so any name it serves shadows the tables below; a
        // non-null createResult means it took the call and answers through the lambda.
        ResultFactory runtime = runtime();
        if (runtime != null && runtime.createResult(new ApiInvokeInfo(api, params,
                result -> context.callback(callbackId, result.toString()))) != null) {
            return true;
        }
        // Every asynchronous handler reports through an InnerEventForwarder wrapping
        // context.callback, so its answers reach the runtime attached to this context.
        EventDispatcher answers = context::callback;
        // ApiHandlerFactory is consulted before ASYNC; the ASYNC factory is used only when the
        // factory returned null, so a name in both is served by ApiHandlerFactory.
        BaseApiHandler handler = ApiHandlerFactory.getInstance().createApi(api, params, callbackId, new InnerEventForwarder(answers));
        AsyncFactory async = ASYNC.get(api);
        if (handler == null && async != null) {
            handler = async.create(params, callbackId, new InnerEventForwarder(answers));
        }
        if (handler != null) {
            // Only handlers reporting isAsync are registered, and before invoke runs, so the
            // registry holds each one from the start of its work.
            if (handler.isAsync()) {
                ApiHandlerRegistry.getInstance().register(handler);
            }
            handler.invoke();
            return true;
        }
        Function<String, SyncMsgController> sync = SYNC.get(api);
        if (sync != null) {
            // A sync controller reached through the async path answers immediately with execute's
            // string under the callback id.
            context.callback(callbackId, sync.apply(params).execute());
            return true;
        }
        Function<AppbrandContext, NativeModule> nativeModule = NATIVE.get(api);
        if (nativeModule != null) {
            NativeModule module = nativeModule.apply(AppbrandContext.getInst());
            // Native results go through answer, which turns a bare outcome into a full result
            // string.
            NativeModule.Callback callback = result -> context.callback(callbackId, answer(api, result));
            try {
                // A module may answer directly by returning a non-null string, or later through
                // the callback; a returned null leaves the answer to the callback.
                String result = module.invoke(params, callback);
                if (result != null) {
                    callback.onResult(result);
                }
            } catch (JSONException e) {
                context.callback(callbackId, ApiCallResult.Builder.createFail(api).appendThrowable(e).build().toString());
            }
            return true;
        }
        BiFunction<GameAdHost, AdRequest, Object> gameAd = GAME_AD.get(api);
        MiniappHostBase host = AppbrandContext.getInst().getCurrentActivity();
        // Ad calls are served only while the current activity's proxy is a GameAdHost; otherwise
        // the method falls through to false and ApiContext reports the call as unsupported.
        if (gameAd != null && host != null && host.getActivityProxy() instanceof GameAdHost) {
            // The ad type comes from the API name: "operateVideoAd" gives GAME_EXCITING_VIDEO,
            // "updateBannerAd" gives GAME_BANNER, and "createInterstitialAd", containing neither
            // word, gives GAME_INTERSTITIAL.
            AdType type = api.contains("Video") ? AdType.GAME_EXCITING_VIDEO : api.contains("Banner") ? AdType.GAME_BANNER : AdType.GAME_INTERSTITIAL;
            // Params are parsed on the calling thread; only the GameAdHost call and its answer are
            // posted to the UI thread.
            AdRequest request = new AdRequest(type, new SandboxJsonObject(params).getJson());
            host.runOnUiThread(() -> {
                Object done = gameAd.apply((GameAdHost) host.getActivityProxy(), request);
                // A null or Boolean.FALSE outcome answers as failed; any other returned object
                // answers as ok.
                context.callback(callbackId, (done == null || Boolean.FALSE.equals(done) ? ApiCallResult.Builder.createFail(api)
                        : ApiCallResult.Builder.createOk(api)).build().toString());
            });
            return true;
        }
        return false;
    }

    @Override
    public String dispatchSync(ApiContext context, String api, String params) {
        // Sync controllers take precedence here, unlike dispatch, where the sandbox runtime is
        // tried first.
        Function<String, SyncMsgController> sync = SYNC.get(api);
        if (sync != null) {
            return sync.apply(params).execute();
        }
        ResultFactory runtime = runtime();
        // The one-slot array lets the lambda store the answer; only an answer given before
        // createResult returns is seen, otherwise answer[0] stays null and ApiContext reports the
        // call as unsupported.
        final String[] answer = new String[1];
        if (runtime != null && runtime.createResult(new ApiInvokeInfo(api, params, result -> answer[0] = result.toString())) != null) {
            return answer[0];
        }
        return null;
    }

    /** A native module's bare outcome ("ok", "fail ...") as the API's result; a whole result as it is. */
    private static String answer(String api, String result) {
        // A result starting with "{" passes through; one starting with "fail" becomes a failure
        // with the rest trimmed as its message, so "fail no permission" gives "no permission", and
        // anything else counts as ok.
        if (result.startsWith("{")) {
            return result;
        }
        ApiCallResult.Builder builder = result.startsWith("fail") ? ApiCallResult.Builder.createFail(api).appendMessage(result.substring(4).trim())
                : ApiCallResult.Builder.createOk(api);
        return builder.build().toString();
    }

    /** The running app's sandbox runtime; null before its context is built. */
    private static ResultFactory runtime() {
        // Null until LaunchScheduler.startLaunch has set the service container, so calls made
        // before a launch skip the sandbox runtime.
        ServiceContainer container = AppbrandApplicationImpl.getInstance().getServiceContainer();
        return container == null ? null : container.getService(ServiceBase.class).getRuntime();
    }
}
