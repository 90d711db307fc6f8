package com.tt.frontendapiinterface;

/**
 * Callback of a native component created for the mini app (NativeViewProvider.createNativeView).
 */
public interface ComponentCallback {
}
