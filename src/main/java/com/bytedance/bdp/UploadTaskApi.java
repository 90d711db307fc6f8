/*
 * Handles createUploadTask. It checks for the url, file path and part name, then that the url's
 * domain is allowed for uploads, then that the file can be read, and fails the call at the first
 * check that fails. It then builds a multipart POST with the form fields and the file, registers
 * the call with UploadManager under a fresh id, and enqueues it. The call is answered with that id
 * before any network work finishes. Progress, failure and success later reach the script as
 * onUploadTaskStateChange events carrying the id.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.permission.PermissionManager;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * createUploadTask: posts a file of the game ("filePath", as the part "name") with its form fields
 * to the url (a domain the game's meta lists for uploads). The call is answered with the task's id
 * at once; the script hears the task's progress and end as "onUploadTaskStateChange", and
 * operateUploadTask can abort it while it runs (UploadManager).
 */
public class UploadTaskApi extends AbstractApiHandler {
    /**
     * Shared by all instances: the first task gets id 1, and ids only grow for the life of the
     * process.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public UploadTaskApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    @Override
    public void handleApi(ApiInvokeInfo info) {
        String url = (String) info.getParam("url", String.class);
        String filePath = (String) info.getParam("filePath", String.class);
        String name = (String) info.getParam("name", String.class);
        if (url == null || filePath == null || name == null) {
            // Names only the first missing parameter, checked in the order url, filePath, name; a
            // call lacking both filePath and name reports "filePath".
            callbackResult(ApiHandler.buildParamsIsRequired(getApiName(), url == null ? "url" : filePath == null ? "filePath" : "name"));
            return;
        }
        if (!getContext().getService(LaunchService.class).isSafeDomain("upload", url)) {
            callbackResult(ApiCallResult.Builder.createFail(getApiName(),
                    String.format("url is not valid domain, url == %s", url), 0).build());
            return;
        }
        FileAccessPermission files = PermissionManager.getInstance().getPermission(FileAccessPermission.class);
        File file = new File(files.getFilePath(filePath));
        // Read permission is checked on the API path, and a directory or a missing file fails just
        // as a bad path does.
        if (!files.canRead(filePath) || !file.isFile()) {
            callbackResult(ApiCallResult.Builder.createFail(getApiName(),
                    String.format("no such file or directory, %s", filePath), 0).build());
            return;
        }
        // The id is taken only after every check passes, so failed calls use no id.
        final int taskId = NEXT_ID.incrementAndGet();
        final UploadManager.ProgressListener listener = new UploadManager.ProgressListener() {
            @Override
            public void onProgress(long totalBytes, long sentBytes) {
                getRuntime().sendEvent("onUploadTaskStateChange", new SandboxJsonObject().put("uploadTaskId", taskId)
                        .put("state", "progressUpdate").put("totalBytesSent", sentBytes).put("totalBytesExpectedToSend", totalBytes));
            }

            @Override
            public void onFailure(int uploadTaskId, Throwable error) {
                // Sends the id the failure carries; String.valueOf turns a null message into the
                // text "null" rather than failing.
                getRuntime().sendEvent("onUploadTaskStateChange", new SandboxJsonObject().put("uploadTaskId", uploadTaskId)
                        .put("state", "fail").put("errMsg", String.valueOf(error.getMessage())));
            }
        };
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        JSONObject formData = (JSONObject) info.getParam("formData", JSONObject.class);
        // Runs zero times when formData is absent; each value is sent in its string form through
        // optString.
        for (Iterator<String> keys = formData == null ? null : formData.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            body.addFormDataPart(key, formData.optString(key));
        }
        // The file part goes after the form fields, with the file's own name and a generic binary
        // type. The body is given the listener and the task id.
        body.addFormDataPart(name, file.getName(), new UploadRequestBody(MediaType.parse("application/octet-stream"), file, listener, taskId));
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        JSONObject header = (JSONObject) info.getParam("header", JSONObject.class);
        for (Iterator<String> keys = header == null ? null : header.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            // header() replaces any earlier value of the same name.
            request.header(key, header.optString(key));
        }
        Call call = HttpClientHolder2.httpClient.newCall(request.build());
        // Registered before enqueue, so the task can be aborted as soon as it is queued.
        UploadManager.getInst().register(taskId, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                UploadManager.notifyFailure(listener, failed, taskId, e);
            }

            @Override
            public void onResponse(Call done, Response response) throws IOException {
                // Unregistered first, so an abort arriving while the body is read returns false.
                // Any HTTP status counts as success, and statusCode carries it.
                UploadManager.getInst().unregister(taskId);
                // A response with no body is reported with empty data.
                String data = response.body() == null ? "" : response.body().string();
                getRuntime().sendEvent("onUploadTaskStateChange", new SandboxJsonObject().put("uploadTaskId", taskId)
                        .put("state", "success").put("statusCode", response.code()).put("data", data));
            }
        });
        // The answer is the id alone; the upload's outcome comes only through events.
        callbackOk(new SandboxJsonObject().put("uploadTaskId", taskId));
    }
}
