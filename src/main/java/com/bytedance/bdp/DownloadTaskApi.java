package com.bytedance.bdp;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapphost.AppbrandContext;
import com.tt.option.net.GetRequest;
import com.tt.option.net.NetRequestClient;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

/**
 * createDownloadTask: downloads the url (a domain the game's meta lists for downloads) into the
 * game's temp directory with the host's net client. The call is answered with the task's id at
 * once; the script hears the task's progress and end as "onDownloadTaskStateChange" (the file as
 * "ttfile://temp/<name>").
 */
public class DownloadTaskApi extends AbstractRequestHandler {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public DownloadTaskApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    @Override
    public ApiCallResult handleRequest(RequestParams params, ApiInvokeInfo invokeInfo) {
        if (!getContext().getService(LaunchService.class).isSafeDomain("download", params.url)) {
            return ApiCallResult.Builder.createFail(getApiName(), String.format("url is not valid domain, url == %s", params.url), 0).build();
        }
        final int taskId = NEXT_ID.incrementAndGet();
        File tempDir = PermissionManager.getInstance().getPermission(FileAccessPermission.class).getTempDir();
        String name = Uri.parse(params.url).getLastPathSegment();
        // A decoded segment may hold slashes; only its last part names the file in the temp dir.
        name = name == null ? null : new File(name).getName();
        final String fileName = TextUtils.isEmpty(name) ? String.valueOf(params.url.hashCode()) : name;
        GetRequest request = new GetRequest(params.url, true);
        request.setUrl(params.url);
        request.setData(fileName);
        request.setDownloadDir(tempDir.getAbsolutePath());
        for (Iterator<String> keys = params.header == null ? null : params.header.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            request.addHeader(key, params.header.optString(key));
        }
        NetRequestClient client = AppbrandContext.getInst().getOptionDepend().getNetDepend();
        client.createDownload(request, new NetRequestClient.NetRequestListener() {
            @Override
            public void onResponse(Response response) {
                getRuntime().sendEvent("onDownloadTaskStateChange", new SandboxJsonObject().put("downloadTaskId", taskId)
                        .put("state", "success").put("statusCode", response == null ? 0 : response.code())
                        .put("tempFilePath", FileAccessPermission.TEMP_PATH + "/" + fileName));
            }

            @Override
            public void onFailure(String failureMsg, Throwable throwable) {
                getRuntime().sendEvent("onDownloadTaskStateChange", new SandboxJsonObject().put("downloadTaskId", taskId)
                        .put("state", "fail").put("errMsg", failureMsg));
            }

            @Override
            public void onProgress(int percent, long currentBytes, long totalBytes) {
                getRuntime().sendEvent("onDownloadTaskStateChange", new SandboxJsonObject().put("downloadTaskId", taskId)
                        .put("state", "progressUpdate").put("progress", percent).put("totalBytesWritten", currentBytes)
                        .put("totalBytesExpectedToWrite", totalBytes));
            }
        });
        return buildOkResult(DownloadTaskParams.create().setDownloadTaskId(taskId).toEntity());
    }
}
