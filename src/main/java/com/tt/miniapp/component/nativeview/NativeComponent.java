package com.tt.miniapp.component.nativeview;

import org.json.JSONObject;

/**
 * A native view placed in a mini-app page (NativeViewManager, NativeViewProvider.createNativeView).
 */
public interface NativeComponent {
    /** The page changed the component's params (its position is applied by the manager). */
    void update(JSONObject params);

    /** The component left the page. */
    void release();
}
