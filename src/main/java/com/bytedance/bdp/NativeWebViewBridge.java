/*
 * Web bridge for a native web view that, when built, calls prepare on the app's ServiceBase
 * service.
 */
package com.bytedance.bdp;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.component.nativeview.NativeWebView;
import com.tt.miniapp.webbridge.WebBridge;

public class NativeWebViewBridge extends WebBridge {
  public NativeWebViewBridge(NativeWebView paramNativeWebView) {
    super(paramNativeWebView);
    AppbrandApplicationImpl.getInstance().getService(ServiceBase.class).prepare();
  }
}
