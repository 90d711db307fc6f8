/*
 * A white, horizontal LinearLayout with 8 dp of padding that holds one plain-text EditText
 * stretched to its full width. Callers reach the field through the public field or through
 * getEditText, to read and watch what is typed.
 */
package com.tt.miniapp.view.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The input bar above the soft keyboard while a game takes text.
 */
public class KeyboardInputView extends LinearLayout {
    public final EditText editText;

    public KeyboardInputView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextColor(Color.BLACK);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }
}
