/*
 * Api handler whose name is set per instance and whose invoke reports success at once through
 * callbackOk.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.BaseApiHandler;

public class NamedApiHandler extends BaseApiHandler {
  public final String name;
  
  public NamedApiHandler(String paramString1, String paramString2, int paramInt, CodeMessageCallback paramCodeMessageCallback) {
    // The second string and the int go to the base handler; the first is kept only as the api
    // name.
    super(paramString2, paramInt, paramCodeMessageCallback);
    this.name = paramString1;
  }
  
  @Override
  public String getApiName() {
    return this.name;
  }
  
  @Override
  public void invoke() {
    callbackOk();
  }
}
