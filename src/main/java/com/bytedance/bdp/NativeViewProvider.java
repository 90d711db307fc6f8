/*
 * Contract for a source of native views in the web view: it reports whether it is available, which
 * type names it supports and which views it manages, and builds native components and renderers.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.view.View;

import com.tt.frontendapiinterface.ComponentCallback;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapp.view.webcore.NativeNestWebView;

public interface NativeViewProvider {
  com.tt.miniapp.component.nativeview.NativeComponent createNativeView(String paramString, int paramInt1, int paramInt2, AbsoluteLayout paramAbsoluteLayout, NativeNestWebView paramNativeNestWebView, ComponentCallback paramComponentCallback);
  
  VisibilityListener createRenderer(Context paramContext);
  
  WebViewRenderer createWebViewRenderer(Context paramContext);
  
  boolean isAvailable();
  
  boolean isManagedView(View paramView);
  
  boolean isSupported(String paramString);
}
