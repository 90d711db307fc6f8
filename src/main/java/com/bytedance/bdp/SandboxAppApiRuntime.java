/*
 * Maps API names to handler factories and dispatches each invoke. It builds a fresh handler, lets
 * the registered pre-handlers intercept in order, and runs the handler only when none of them
 * returns a result. Handlers answer through the invoke info, and sendEvent pushes events to the
 * app's script through the global JS bridge.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.ApiContextBase;
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.msg.GetUserInfoHandler;
import com.tt.miniapp.AppbrandApplicationImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running app's own API handlers, by API name: a call gets a new handler of its API, which
 * runs after the pre-handlers let it; it answers through the call's callback.
 */
public class SandboxAppApiRuntime implements ResultFactory {
    /**
     * Builds one handler per call from this runtime and the API's info; constructor references fit
     * this shape.
     */
    interface HandlerFactory {
        ApiHandler create(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo);
    }

    /**
     * Filled once by the static block and only read afterwards; names missing from it get no
     * handler from this runtime.
     */
    private static final Map<String, HandlerFactory> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("writeFile", SandboxAppApi::new);
        HANDLERS.put("readFile", ApiReadFileHandler::new);
        HANDLERS.put("readdir", ApiReadDirHandler::new);
        HANDLERS.put("stat", FileStatApi::new);
        HANDLERS.put("mkdir", (runtime, info) -> new MkDirApiBase(runtime, info) {
        });
        HANDLERS.put("rmdir", (runtime, info) -> new RmDirApiHandlerBase(runtime, info) {
        });
        HANDLERS.put("rename", (runtime, info) -> new RenameFileApi(runtime, info) {
        });
        HANDLERS.put("copyFile", ApiHandlerStub::new);
        HANDLERS.put("unzip", ApiUnzipHandler::new);
        HANDLERS.put("saveFile", ApiSaveFileHandler::new);
        HANDLERS.put("getSavedFileList", ApiGetSavedFileListHandler::new);
        HANDLERS.put("access", ApiAccessHandler::new);
        HANDLERS.put("getExtConfig", ApiGetAppInfoHandler::new);
        HANDLERS.put("openSchema", OpenSchemeApi::new);
        HANDLERS.put("checkPackageInstalled", CheckPackageInstalled::new);
        HANDLERS.put("showMenu", LifecycleListenerHandler::new);
        HANDLERS.put("createDownloadTask", DownloadTaskApi::new);
        HANDLERS.put("createSocketTask", ConnectSocketApi::new);
        HANDLERS.put("createUploadTask", UploadTaskApi::new);
        HANDLERS.put("operateUploadTask", ApiRuntimeHandler::new);
        HANDLERS.put("login", LoginApiHandler::new);
        HANDLERS.put("checkSession", LoginCheckApi::new);
        HANDLERS.put("getUserInfo", GetUserInfoHandler::new);
        HANDLERS.put("sendAdTrackUrls", AdTrackUrlsApiHandler::new);
        HANDLERS.put("subscribeAppAd", AdStatusSubscriber::new);
        HANDLERS.put("loadAd", FeatureGuardedCtrl::new);
        HANDLERS.put("reportAnalytics", ServiceEventApi::new);
    }

    private final ApiContextBase context;
    /**
     * Copy-on-write, so a loop over it works on a snapshot, and pre-handlers added during a call
     * apply from the next call on.
     */
    private final List<ApiPreHandler> preHandlers = new CopyOnWriteArrayList<>();

    public SandboxAppApiRuntime(ApiContextBase context) {
        this.context = context;
    }

    public void addPreHandlers(ApiPreHandler[] handlers) {
        // Pre-handlers are kept in the order given and run in that order. The same pre-handler
        // added twice runs twice, and a null array throws.
        for (ApiPreHandler handler : handlers) {
            preHandlers.add(handler);
        }
    }

    /** Null when no handler serves the call's API. */
    @Override
    public ApiCallResult2 createResult(ApiInvokeInfo apiInvokeInfo) {
        HandlerFactory factory = HANDLERS.get(apiInvokeInfo.getApiName());
        if (factory == null) {
            return null;
        }
        // A new handler per call keeps one call's state apart from another's.
        ApiHandler handler = factory.create(this, new ApiInfoEntity(apiInvokeInfo.getApiName()));
        // The handler is attached before the pre-handlers run, so they see it already bound to the
        // call.
        handler.attach(apiInvokeInfo);
        for (ApiPreHandler preHandler : preHandlers) {
            // The first non-null result ends the loop, so later pre-handlers and the handler
            // itself do not run.
            ApiCallResult2 result = preHandler.invokeApi(apiInvokeInfo, handler);
            if (result != null && result.isDenied()) {
                // A denied result also answers the call with a fail of code 10200, so the script
                // hears back even though the handler never runs.
                apiInvokeInfo.answer(ApiCallResult.Builder.createFail(apiInvokeInfo.getApiName(), "auth deny", 10200).build());
            }
            if (result != null) {
                return result;
            }
        }
        handler.run(apiInvokeInfo);
        return ApiCallResult2.AVAILABLE;
    }

    /** Sends the app's script an event with its data (e.g. a socket's or an ad's new state). */
    public void sendEvent(String event, SandboxJsonObject data) {
        // Goes through the application's global JS bridge, not through this runtime's context.
        AppbrandApplicationImpl.getInstance().getJsBridge().sendMsgToJsCore(event, data.toString());
    }

    @Override
    public ApiContextBase getServiceContext() {
        return context;
    }
}
