/*
 * Forwards a front-end event to the host's EventService as a v3 event, looking the service up from
 * BdpAppManager on every call. If no service is registered the call fails with code 0; otherwise
 * it succeeds after sending.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.event.EventService;
import com.tt.frontendapiinterface.ApiCallResult;

public class ServiceEventApi extends EventHandler {

    public ServiceEventApi(@NonNull final SandboxAppApiRuntime sandboxAppApiRuntime, @NonNull ApiInfoEntity mApiInfoEntity) {
        super(sandboxAppApiRuntime, mApiInfoEntity);
    }

    @Override
    public void onEvent(@NonNull EventHandler.EventParams eventParams, @NonNull ApiInvokeInfo apiInvokeInfo) {

        final EventService eventService = BdpAppManager.getInst().getService(EventService.class);
        if (eventService == null) {
            String apiName = getApiName();
            String message = String.format("feature is not supported in app");
            callbackResult(ApiCallResult.Builder.createFail(apiName, message, 0).build());
        } else {
            // Success is reported right after the event is handed off; the outcome of the send is
            // not checked.
            eventService.sendEventV3(eventParams.eventName, eventParams.params);
            callbackOk();
        }
    }
}
