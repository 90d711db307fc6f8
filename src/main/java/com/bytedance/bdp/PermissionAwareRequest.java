/*
 * Base class for file APIs that take a "filePath" argument. handleApi wraps the invocation in a
 * FilePathRequest and returns that request's failure result if one is set; otherwise it passes the
 * request to the subclass's handleRequest. It also offers a permission-denied failure helper and a
 * builder for a {"size": ...} result object.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;

import java.io.IOException;

public abstract class PermissionAwareRequest extends AbstractApiHandler {
    public final void rejectPermission(String str, String str2) {
        // The two parts are joined with no separator, so ("open", " /a") gives "permission denied,
        // open /a"; callers supply any spacing.
        callbackResult(ApiCallResult.Builder.createFail(getApiName(), String.format("permission denied, %s%s", str, str2), 0).build());
    }

    public abstract void handleRequest(FilePathRequest filePathRequest, ApiInvokeInfo apiInvokeInfo) throws IOException;

    @Override // com.bytedance.bdp.AbstractApiHandler
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) throws IOException {
        FilePathRequest filePathRequest = new FilePathRequest(apiInvokeInfo);
        if (FilePathRequest.getFailure(filePathRequest) != null) {
            callbackResult(FilePathRequest.getFailure(filePathRequest));
        } else {
            handleRequest(filePathRequest, apiInvokeInfo);
        }
    }

    public PermissionAwareRequest(SandboxAppApiRuntime sandboxAppApiRuntime, ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    public static final class FilePathRequest {
        public ApiCallResult failure = null;
        public final String filePath;

        public FilePathRequest(ApiInvokeInfo apiInvokeInfo) {
            apiInvokeInfo.getArgs();
            Object param = apiInvokeInfo.getParam("filePath", String.class);
            // filePath is null when the argument is absent or is not a String; failure starts as
            // null.
            this.filePath = param instanceof String ? (String) param : null;
        }

        public static ApiCallResult getFailure(FilePathRequest filePathRequest) {
            return filePathRequest.failure;
        }
    }

    public static final class SizeBuilder {
        public Long size;

        public static SizeBuilder create() {
            return new SizeBuilder();
        }

        /**
         * The size is stored under "size" exactly as setSize last set it.
         */
        public SandboxJsonObject toEntity() {
            SandboxJsonObject sandboxJsonObject = new SandboxJsonObject();
            sandboxJsonObject.put("size", this.size);
            return sandboxJsonObject;
        }

        public SizeBuilder setSize(Long l) {
            this.size = l;
            return this;
        }
    }
}
