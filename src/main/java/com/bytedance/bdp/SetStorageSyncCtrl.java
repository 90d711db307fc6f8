/*
 * Implements the synchronous setStorageSync call: it parses the inherited params string as JSON,
 * requires a non-empty key, and writes data and dataType through Storage. Missing data or dataType
 * arrive as empty strings from optString. Under remote debugging, the previous value is read first
 * so the storage panel learns the old and new values and whether the write succeeded.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.miniapp.debug.DebugManager;
import com.tt.miniapp.storage.Storage;
import com.tt.miniapphost.AppBrandLogger;

import java.io.IOException;

import org.json.JSONObject;

public class SetStorageSyncCtrl extends SyncMsgController {
    @Override
    public String getApiName() {
        return "setStorageSync";
    }

    public SetStorageSyncCtrl(String info) {
        super(info);
    }

    @Override
    public String execute() {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String key = jsonObject.optString("key");
            if(TextUtils.isEmpty(key)){
                return buildStringResult(ApiErrorUtil.buildEmptyParamMsg("key"));
            }
            String data = jsonObject.optString("data");
            String dataType = jsonObject.optString("dataType");
            boolean isDebugMode = DebugManager.getInstance().remoteDebug;

            // Outside debugging, the write's success flag is not checked, and an ok result is
            // returned either way.
            if (isDebugMode) {
                // Must be read before setValue, or the panel would receive the new value as the
                // original.
                String originData = Storage.getValue(key);
                boolean isSuccess = Storage.setValue(key, data, dataType);
                DebugManager.getInstance().getStoragePanel().onSetStorage(0, isSuccess, key, originData, data);
            } else {
                Storage.setValue(key, data, dataType);
            }
            return buildOkResult();
        } catch (IOException e) {
            return buildStringResult(e.getMessage());
        } catch (Exception e) {
            // Other exceptions are logged with their stack trace and returned as a failure result
            // for this API.
            AppBrandLogger.stacktrace(6, "tma_SetStorageSyncCtrl", e.getStackTrace());
            ApiCallResult.Builder builder = null;
            builder = builder.createFail(getApiName());
            builder.appendThrowable(e);
            return builder.build().toString();
        }
    }
}
