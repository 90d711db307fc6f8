/*
 * Shows the mini game's text input bar for a "showKeyboard" call and wires up its confirm button.
 * invoke parses the arguments on the calling thread, then does all view work in a post to the main
 * handler. There it finds the game activity's KeyboardInputView, adds a tagged confirm button
 * once, binds a fresh listener, fills the edit text and shows the bar. The static helpers serve
 * the confirm path: handleConfirm sends the edit text's content to the JS core, and hideKeyboard
 * asks the game activity to hide the bar.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.MiniGameActivity;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.view.keyboard.KeyboardInputView;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * showKeyboard: the game's input bar shows with the text to start from (defaultValue) and a confirm
 * button; confirm sends the text to the game ("onKeyboardConfirm") and closes the bar unless
 * confirmHold keeps it open.
 */
public class ApiKeyboardCtrl extends BaseApiHandler {
    private static final String CONFIRM_TAG = "microapp_keyboard_confirm";

    public ApiKeyboardCtrl(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "showKeyboard";
    }

    @Override
    public void invoke() {
        final JSONObject params;
        try {
            params = new JSONObject(mArgs);
        } catch (JSONException e) {
            // Bad argument JSON answers the call at once, before any view is touched.
            callbackException(e);
            return;
        }
        // Views may only change on the main thread, so the lookup and setup run there, and the
        // call is answered from inside this post.
        AppbrandContext.mainHandler.post(() -> {
            MiniappHostBase host = AppbrandContext.getInst().getCurrentActivity();
            if (host == null || !(host.getActivityProxy() instanceof MiniGameActivity)) {
                callbackFail("no game activity");
                return;
            }
            KeyboardInputView inputView = ((MiniGameActivity) host.getActivityProxy()).inputView;
            // The tag makes the button reusable: the first call adds it, and later calls find it
            // and only replace its click listener, so repeated calls never stack buttons.
            Button confirm = inputView.findViewWithTag(CONFIRM_TAG);
            if (confirm == null) {
                confirm = new Button(host);
                confirm.setTag(CONFIRM_TAG);
                confirm.setText(android.R.string.ok);
                inputView.addView(confirm);
            }
            // Each call binds a new listener that carries this call's confirmHold (false when
            // absent) and host.
            confirm.setOnClickListener(new KeyboardConfirmListener(this, inputView.editText, params.optBoolean("confirmHold"), host));
            // A missing defaultValue clears the field to "" rather than keeping the last text.
            inputView.editText.setText(params.optString("defaultValue"));
            inputView.setVisibility(View.VISIBLE);
            inputView.editText.requestFocus();
            callbackOk();
        });
    }

    /** Sends the bar's text to the game. */
    public static void handleConfirm(ApiKeyboardCtrl controller, EditText input) {
        JSONObject value = new JSONObject();
        try {
            // Example: typed text "hi" is sent as {"value":"hi"}.
            value.put("value", input.getText().toString());
        } catch (JSONException e) {
            // A string value: nothing to refuse.
        }
        AppbrandApplicationImpl.getInstance().getJsBridge().sendMsgToJsCore("onKeyboardConfirm", value.toString());
    }

    /** Closes the bar (the game hears onKeyboardComplete). */
    public static void hideKeyboard(ApiKeyboardCtrl controller, EditText input, Activity activity) {
        // Only a host whose proxy is a MiniGameActivity has the bar, so any other activity is left
        // alone.
        if (activity instanceof MiniappHostBase && ((MiniappHostBase) activity).getActivityProxy() instanceof MiniGameActivity) {
            ((MiniGameActivity) ((MiniappHostBase) activity).getActivityProxy()).hideKeyboardInputView();
        }
    }
}
