/*
 * Reads the text of the first item on the system clipboard and returns it under the "data" key;
 * the call always reports success, with an empty string when no text can be read.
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

public class GetClipboardDataApi extends BaseApiHandler {
    public GetClipboardDataApi(String para, int callBackId, CodeMessageCallback apiCallback) {
        super(para, callBackId, apiCallback);
    }

    @Override
    public void invoke() {
        ClipboardManager clipboardManager = (ClipboardManager) AppbrandContext.getInst().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboardManager.getPrimaryClip();
        String result = "";
        // No clip, a clip with zero items, or a first item whose getText returns null all leave
        // result as the empty string.
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence charSequence = clip.getItemAt(0).getText();
            if (charSequence != null) {
                result = charSequence.toString();
            }
        }

        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("data", result);
        callbackOk(ApiErrorUtil.buildResult(resultMap));
    }

    @Override
    public String getApiName() {
        return "getClipboardData";
    }
}
