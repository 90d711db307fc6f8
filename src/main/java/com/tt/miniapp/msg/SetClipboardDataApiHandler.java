/*
 * Copies the data argument to the system clipboard as plain text and echoes the same string back
 * in the success result.
 */
package com.tt.miniapp.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppbrandContext;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 设置剪切板的数据（不做什么特殊处理）
 */
public class SetClipboardDataApiHandler extends BaseApiHandler {
    @Override
    public void invoke() {
        try {
            JSONObject json = new JSONObject(mArgs);
            // A missing data field becomes an empty string, so the clipboard is then set to empty
            // text rather than left unchanged.
            String data = json.optString("data");
            ClipboardManager clipboardManager = (ClipboardManager) AppbrandContext.getInst().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The same string serves as both the clip label and the clip text.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(data, data));

            HashMap<String, Object> map = new HashMap<>();
            map.put("data", data);
            callbackOk(ApiErrorUtil.buildResult(map));
        } catch (Exception e) {
            callbackException(e);
        }
    }

    public SetClipboardDataApiHandler(String params, int callBackId, CodeMessageCallback callback) {
        super(params, callBackId, callback);
    }

    @Override
    public String getApiName() {
        return "setClipboardData";
    }
}
