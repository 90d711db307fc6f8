/*
 * Process-wide holder for the current wheel picker. The picker is kept through a weak reference,
 * so the holder does not keep it alive.
 */
package com.bytedance.bdp;

import com.tt.miniapp.component.nativeview.picker.wheel.WheelPicker;

import java.lang.ref.WeakReference;

public class PickerHolder {

    public WeakReference<WheelPicker> pickerRef;

    public PickerHolder() {
    }

    public static PickerHolder getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns null once the picker has been collected. setPicker must have run first, because
     * pickerRef starts out null.
     */
    public WheelPicker getPicker() {
        return pickerRef.get();
    }

    public void setPicker(WheelPicker picker) {
        pickerRef = new WeakReference<>(picker);
    }

    public static class SingletonHolder {
        public static PickerHolder instance = new PickerHolder();
    }

}
