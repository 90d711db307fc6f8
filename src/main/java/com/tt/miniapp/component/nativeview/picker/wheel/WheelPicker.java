/*
 * Adds no behaviour of its own to NumberPicker, which provides the wheel and its selected value.
 */
package com.tt.miniapp.component.nativeview.picker.wheel;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * A picker's wheel of items; the selected one is its value.
 */
public class WheelPicker extends NumberPicker {
    public WheelPicker(Context context) {
        super(context);
    }
}
