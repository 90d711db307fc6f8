/*
 * Native "showToast" module. It reads duration, title and icon from the JSON params, then posts to
 * the main handler. There it shows a toast through HostBridge on the current activity, or the
 * application context if no activity exists, and reports "ok". invoke returns null before the
 * toast appears.
 */
package com.bytedance.bdp;

import android.content.ContextWrapper;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.host.HostBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowToastApi extends NativeModule {
    public ShowToastApi(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String invoke(String params, final NativeModule.Callback callback) throws JSONException {
        JSONObject jSONObject = new JSONObject(params);
        // optLong returns 0 when duration is missing or not numeric, which later falls back to the
        // default. optString below returns an empty string for a missing title or icon.
        final long duration = jSONObject.optLong("duration");
        final String title = jSONObject.optString("title");
        final String icon = jSONObject.optString("icon");
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ContextWrapper currentContext = ShowToastApi.this.getCurrentActivity();
                // Falling back to the application context lets the toast still show when no
                // activity is current.
                if (currentContext == null) {
                    currentContext = AppbrandContext.getInst().getApplicationContext();
                }
                ContextWrapper context = currentContext;
                long toastDuration = duration;
                // Without a positive duration the toast is shown for 1500 ms.
                if (toastDuration <= 0) {
                    toastDuration = 1500;
                }
                HostBridge.getInstance().showToast(context, null, title, toastDuration, icon);
                NativeModule.Callback resultCallback = callback;
                // The callback is optional. When present it receives "ok" on the main thread after
                // showToast returns.
                if (resultCallback != null) {
                    resultCallback.onResult("ok");
                }
            }
        });
        return null;
    }

    @Override
    public String getName() {
        return "showToast";
    }
}
