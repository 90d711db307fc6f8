/*
 * Base for save-file API handlers. handle reads the tempFilePath and filePath parameters into a
 * FilePathInfo. If that object already carries a result, handle returns it; otherwise it delegates
 * to the subclass's handleSave. Helpers build failure results with fixed codes (20001, 21103,
 * 21101), and SaveFileResultBuilder builds the success payload.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;

import java.io.IOException;

public abstract class BaseSaveFileHandler extends ApiHandlerBase {

    /**
     * Builds the success payload, which holds only the savedFilePath key.
     */
    public static final class SaveFileResultBuilder {
        public String savedFilePath;

        public static SaveFileResultBuilder create() {
            return new SaveFileResultBuilder();
        }

        public SaveFileResultBuilder setSavedFilePath(String savedFilePath) {
            this.savedFilePath = savedFilePath;
            return this;
        }

        public SandboxJsonObject build() {
            SandboxJsonObject sandboxJsonObject = new SandboxJsonObject();
            sandboxJsonObject.put("savedFilePath", this.savedFilePath);
            return sandboxJsonObject;
        }
    }

    public BaseSaveFileHandler(SandboxAppApiRuntime requestContext, ApiInfoEntity requestConfig) {
        super(requestContext, requestConfig);
    }

    public final ApiCallResult illegalParam(String param) {
        // Example: illegalParam("filePath") yields the message "param:filePath illegal" with code
        // 20001.
        return ApiCallResult.Builder.createFail(getApiName(), String.format("param:%s illegal", param), 20001).build();
    }

    public final ApiCallResult fileNotFound(String prefix, String path) {
        // prefix and path are joined with no separator, so the caller supplies any spacing or
        // punctuation inside prefix.
        return ApiCallResult.Builder.createFail(getApiName(), String.format("no such file or directory, %s%s", prefix, path), 21103).build();
    }

    public final ApiCallResult permissionDenied(String prefix, String path) {
        return ApiCallResult.Builder.createFail(getApiName(), String.format("permission denied, %s%s", prefix, path), 21101).build();
    }

    @Override
    public final ApiCallResult handle(ApiInvokeInfo apiInvokeInfo) throws IOException {
        FilePathInfo filePathInfo = new FilePathInfo(apiInvokeInfo);
        // A non-null result short-circuits the call, and handleSave is not invoked.
        return FilePathInfo.getResult(filePathInfo) != null ? FilePathInfo.getResult(filePathInfo) : handleSave(filePathInfo, apiInvokeInfo);
    }

    public abstract ApiCallResult handleSave(FilePathInfo filePathInfo, ApiInvokeInfo apiInvokeInfo) throws IOException;

    public final class FilePathInfo {
        public final String filePath;
        /**
         * Not final and not set by the constructor. When it is set, handle returns it in place of
         * saving.
         */
        public ApiCallResult result;
        public final String tempFilePath;

        public FilePathInfo(ApiInvokeInfo apiInvokeInfo) {
            apiInvokeInfo.getParams();
            Object tempFilePathValue = apiInvokeInfo.getParam("tempFilePath", String.class);
            // A missing or non-String value leaves tempFilePath null, and filePath is handled the
            // same way below.
            if (tempFilePathValue instanceof String) {
                this.tempFilePath = (String) tempFilePathValue;
            } else {
                this.tempFilePath = null;
            }
            Object filePathValue = apiInvokeInfo.getParam("filePath", String.class);
            if (filePathValue instanceof String) {
                this.filePath = (String) filePathValue;
            } else {
                this.filePath = null;
            }
        }

        public static ApiCallResult getResult(FilePathInfo filePathInfo) {
            return filePathInfo.result;
        }
    }
}
