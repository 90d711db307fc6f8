package com.bytedance.bdp;

/**
 * A picker screen of the host's own (MediaPicker.getChooser).
 */
public interface MediaChooser {
}
