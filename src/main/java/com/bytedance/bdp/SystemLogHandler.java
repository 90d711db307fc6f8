/*
 * Handles the systemLog web-bridge call by reading a tag and a data object from params. It queues
 * a SystemLogTask with that data on BdpExecutors.getSingleExecutor() and sends an app event named
 * by the tag, carrying the data's fields.
 */
package com.bytedance.bdp;

import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class SystemLogHandler
  extends WebBridgeHandler
{
  public SystemLogHandler(WebViewManager.WebViewHost paramWebViewHost, String paramString, int paramInt)
  {
    super(paramWebViewHost, paramString, paramInt);
  }
  
  @Override
  public String execute()
  {
    try
    {
      Object localObject = new JSONObject(this.params);
      String str = ((JSONObject)localObject).optString("tag");
      localObject = ((JSONObject)localObject).optJSONObject("data");
      ThreadUtils.execute(new SystemLogTask(this, (JSONObject)localObject), BdpExecutors.getSingleExecutor(), true);
      AppEventBuilder localAppEventBuilder = new AppEventBuilder(str);
      localAppEventBuilder.putAll((JSONObject)localObject);
      localAppEventBuilder.send();
    }
    catch (Exception localException)
    {
      AppBrandLogger.e("SystemLogHandler", "", localException);
    }
    // An empty string is returned alike after success or after a logged exception.
    return "";
  }
  
  @Override
  public String getApiName()
  {
    return "systemLog";
  }
}
