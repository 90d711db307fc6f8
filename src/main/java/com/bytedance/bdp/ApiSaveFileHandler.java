/*
 * Checks the saveFile arguments, asks the FileManagerService to save the file, and maps each
 * outcome of the save to an ok result or to a failure message naming the path at fault.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiCallResult;

/**
 * saveFile: moves a temporary file (tempFilePath) into the user directory, at filePath when given;
 * answers the saved file's path.
 */
public class ApiSaveFileHandler extends BaseSaveFileHandler {
    public ApiSaveFileHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    @Override
    public ApiCallResult handleSave(FilePathInfo filePathInfo, ApiInvokeInfo apiInvokeInfo) {
        if (TextUtils.isEmpty(filePathInfo.tempFilePath)) {
            return illegalParam("tempFilePath");
        }
        // A missing filePath is passed on as an empty string, and failures about the target name
        // that empty string too.
        String target = filePathInfo.filePath == null ? "" : filePathInfo.filePath;
        SaveFileResult result = getContext().getService(FileManagerService.class).saveFile(new SaveFileRequest(target, filePathInfo.tempFilePath));
        // Every failure message starts with the API name and a space.
        String prefix = getApiName() + " ";
        switch (result.getResultType()) {
            case SUCCESS:
                return buildOkResult(SaveFileResultBuilder.create().setSavedFilePath(result.getSavedFilePath()).build());
            case NO_SUCH_FILE:
                // Here the source is missing, so the temporary path is named. For PARENT_NOT_EXIST
                // below, the target's folder is missing, so the target is named.
                return fileNotFound(prefix, filePathInfo.tempFilePath);
            case PARENT_NOT_EXIST:
                return fileNotFound(prefix, target);
            case OVER_SIZE:
                return ApiCallResult.Builder.createFail(getApiName(), "user dir saved file size limit exceeded", 21104).build();
            case WRITE_PERMISSION_DENIED:
                return permissionDenied(prefix, target);
            // Every other outcome is reported as a permission failure on the temporary file.
            default:
                return permissionDenied(prefix, filePathInfo.tempFilePath);
        }
    }
}
