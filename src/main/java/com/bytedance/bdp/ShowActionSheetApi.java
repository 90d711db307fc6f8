/*
 * Native "showActionSheet" module. It copies the itemList strings from the JSON params, then posts
 * to the main handler to show an action sheet on the current activity. A click listener holding
 * the callback receives the selection. invoke always returns null.
 */
package com.bytedance.bdp;

import android.app.Activity;

import com.tt.miniapp.view.dialog.DialogSizeUtils;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowActionSheetApi extends NativeModule {
    public ShowActionSheetApi(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String invoke(String params, final NativeModule.Callback callback) throws JSONException {
        // Without an itemList array, nothing is posted, and the callback is never called.
        JSONArray itemList = new JSONObject(params).optJSONArray("itemList");
        if (itemList != null) {
            int length = itemList.length();
            final String[] items = new String[length];
            for (int i = 0; i < length; i++) {
                items[i] = itemList.getString(i);
            }
            // The dialog is shown on the main thread. The items are copied beforehand, so the
            // posted task does not read the JSON.
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ShowActionSheetApi.this.getCurrentActivity();
                    // With no current activity at run time the sheet is skipped, and the callback
                    // is not invoked.
                    if (activity != null && items != null) {
                        DialogSizeUtils.showActionSheet(activity, items, new ActionSheetClickListener(ShowActionSheetApi.this, callback));
                    }
                }
            });
            return null;
        }
        return null;
    }

    @Override
    public String getName() {
        return "showActionSheet";
    }
}
