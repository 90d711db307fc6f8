/*
 * Wraps an EditText as a page component. update applies "value" and "placeholder" from the page,
 * and every text change made by the user is published back as "onTextAreaInput" with this
 * component's id. The updating flag keeps changes that update itself makes from being published.
 */
package com.tt.miniapp.component.nativeview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tt.miniapp.WebViewManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page's text area: an editable text whose value the page sets ("value", "placeholder") and
 * hears as the user types ("onTextAreaInput": {inputId, value}).
 */
public class InputView extends FrameLayout implements NativeComponent {
    private final int inputId;
    private final WebViewManager.WebViewHost host;
    private final EditText editText;
    /**
     * True only while update applies the page's params.
     */
    private boolean updating;

    public InputView(Context context, int inputId, WebViewManager.WebViewHost host) {
        super(context);
        this.inputId = inputId;
        this.host = host;
        editText = new EditText(context);
        addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set by update also triggers this watcher; skipping it then keeps the page
                // from hearing its own value echoed back as input.
                if (!updating) {
                    publishValue();
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /** The height the text area takes: its set height, else the text's. */
    public int getInputHeight() {
        // A positive layout height wins; no params, 0, MATCH_PARENT (-1) or WRAP_CONTENT (-2) fall
        // back to the EditText's measured height, which is 0 before the first measure.
        return getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : editText.getMeasuredHeight();
    }

    @Override
    public void update(JSONObject params) {
        updating = true;
        // Keys that are absent leave the current text and hint as they are.
        if (params.has("value")) {
            editText.setText(params.optString("value"));
        }
        if (params.has("placeholder")) {
            editText.setHint(params.optString("placeholder"));
        }
        updating = false;
    }

    @Override
    public void release() {
        // Only gives up focus; taking the view off the layer is left to NativeViewManager.
        editText.clearFocus();
    }

    private void publishValue() {
        try {
            // For example, inputId 4 with the text "hi" publishes {"inputId":4,"value":"hi"}.
            host.publish("onTextAreaInput", new JSONObject().put("inputId", inputId).put("value", editText.getText().toString()).toString());
        } catch (JSONException ignored) {
            // A number and a string under string keys: nothing to refuse.
        }
    }
}
