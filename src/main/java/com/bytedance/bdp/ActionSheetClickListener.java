/*
 * Turns a click on the action sheet into the module's result string, which goes to the callback
 * once per click.
 */
package com.bytedance.bdp;

import android.content.DialogInterface;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.util.JsonBuilder;

/**
 * The action sheet's answer: the tapped item ({"tapIndex": n}) or a cancel.
 */
public class ActionSheetClickListener implements DialogInterface.OnClickListener {
    private final NativeModule module;
    private final NativeModule.Callback callback;

    public ActionSheetClickListener(NativeModule module, NativeModule.Callback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // DialogInterface passes negative values for its own buttons (e.g. BUTTON_NEGATIVE is -2),
        // so any negative counts as cancel. Values from 0 up are list positions; e.g. tapping the
        // third item gives tapIndex 2.
        ApiCallResult result = which < 0
                ? ApiCallResult.Builder.createFail(module.getName()).appendMessage("cancel").build()
                : ApiCallResult.Builder.createOk(module.getName()).setData(new JsonBuilder().put("tapIndex", which).build()).build();
        callback.onResult(result.toString());
    }
}
