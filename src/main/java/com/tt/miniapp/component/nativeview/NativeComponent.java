package com.tt.miniapp.component.nativeview;

/**
 * A native view placed in a mini-app page (NativeViewProvider.createNativeView).
 */
public interface NativeComponent {
}
