/*
 * Maps the file service's access outcome onto the reply: ok, a no-such-file failure with code
 * 21102, or a permission-denied failure for anything else.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;

/**
 * access: answers ok when the file or directory at filePath exists in the app's sandbox.
 */
public class ApiAccessHandler extends FileOperationHandler {
    public ApiAccessHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    @Override
    public void process(FileOperationContext fileOperationContext, ApiInvokeInfo apiInvokeInfo) {
        // A null path becomes the empty string, so neither the request nor the messages carry
        // null.
        String path = fileOperationContext.filePath == null ? "" : fileOperationContext.filePath;
        BaseResult result = getContext().getService(FileManagerService.class).access(new AccessFileRequest(path));
        switch (result.getResultType()) {
            case SUCCESS:
                callbackOk();
                break;
            case NO_SUCH_FILE:
                callbackResult(ApiCallResult.Builder.createFail(getApiName(), String.format("no such file or directory %s", path), 21102).build());
                break;
            default:
                // Every other outcome, including PARAM_ERROR and FAIL, is reported as permission
                // denied.
                callbackPermissionDenied(getApiName() + " ", path);
        }
    }
}
