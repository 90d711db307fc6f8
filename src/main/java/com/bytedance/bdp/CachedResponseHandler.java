/*
 * Handles an API call by first building a ProtocolPathHolder that reads the "protocolPath" string
 * argument. If that holder has a cached response, handle returns it; otherwise it returns the
 * result of the subclass's createResponse. ResponseParamsBuilder is a small fluent helper that
 * turns an absolute path into a SandboxJsonObject under the key "absPath".
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;

public abstract class CachedResponseHandler extends ApiHandlerBase {

    public CachedResponseHandler(SandboxAppApiRuntime requestContext, ApiInfoEntity requestConfig) {
        super(requestContext, requestConfig);
    }


    /**
     * Being final, this keeps the cached-response check in front of every subclass, which supplies
     * only createResponse; that runs only when getCachedResponse is null.
     */
    @Override
    public final ApiCallResult handle(ApiInvokeInfo apiInvokeInfo) {
        ProtocolPathHolder protocolPathHolder = new ProtocolPathHolder(apiInvokeInfo);
        if (protocolPathHolder.getCachedResponse() != null) {
            return protocolPathHolder.getCachedResponse();
        } else {
            return createResponse(protocolPathHolder, apiInvokeInfo);
        }
    }


    public abstract ApiCallResult createResponse(ProtocolPathHolder protocolPathHolder, ApiInvokeInfo apiInvokeInfo);


    /**
     * holder for protocolPath
     */
    public final class ProtocolPathHolder {

        public final String protocolPath;

        public ApiCallResult cachedResponse;

        public ProtocolPathHolder(ApiInvokeInfo apiInvokeInfo) {
            String path = null;
            apiInvokeInfo.getArgs();
            // Anything that is not a String, including null, leaves protocolPath null rather than
            // failing, so createResponse has to cope with a null path.
            Object object = apiInvokeInfo.getParam("protocolPath", String.class);
            if (object instanceof String) {
                path = (String) object;
            }
            protocolPath = path;
        }

        ApiCallResult getCachedResponse() {
            return cachedResponse;
        }
    }


    /**
     * 构建 JsonObject
     */
    public static final class ResponseParamsBuilder {

        public String absPath;

        public static ResponseParamsBuilder create() {
            return new ResponseParamsBuilder();
        }

        public ResponseParamsBuilder setAbsPath(String absPath) {
            this.absPath = absPath;
            return this;
        }

        public SandboxJsonObject build() {
            SandboxJsonObject result = new SandboxJsonObject();
            result.put("absPath", absPath);
            return result;
        }
    }
}
