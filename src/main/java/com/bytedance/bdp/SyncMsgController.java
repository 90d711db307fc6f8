/*
 * Base for synchronous API calls: each keeps its raw argument string in params and returns a
 * serialized ApiCallResult string from execute. Subclasses supply the API name and the work. The
 * build methods wrap data, a message or a throwable into an ok or fail result tagged with that
 * name, and the deprecated map-based builders feed into buildResult.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapphost.AppBrandLogger;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class SyncMsgController
{
  public String params;
  
  public SyncMsgController(String paramString)
  {
    this.params = paramString;
  }
  
  public abstract String execute();
  
  public abstract String getApiName();
  
  public String joinKeyValue(String paramString1, String paramString2)
  {
    // Joins with a colon, so ("a", "b") gives "a:b".
    return paramString1 + ":" + paramString2;
  }
  
  @Deprecated
  public String buildResultMessage(boolean paramBoolean, String paramString)
  {
    return buildResultMap(paramBoolean, null, paramString, null);
  }
  
  @Deprecated
  public String buildResultMap(boolean paramBoolean, @Nullable HashMap<String, Object> paramHashMap, @Nullable String paramString, @Nullable Throwable paramThrowable)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject();
      // A null or empty map yields an empty data object rather than none.
      if ((paramHashMap != null) && (paramHashMap.size() > 0))
      {
        for (String str : paramHashMap.keySet())
        {
          localJSONObject.put(str, paramHashMap.get(str));
        }
      }
      return buildResult(paramBoolean, localJSONObject, paramString, paramThrowable);
    }
    catch (Exception localException)
    {
      // Any failure while copying entries or building the result is logged, and the method returns
      // an empty string instead of a result.
      AppBrandLogger.stacktrace(6, "SyncMsgCtrl", localException.getStackTrace());
    }
    return "";
  }
  
  public String buildJsonResult(JSONObject paramJSONObject)
  {
    ApiCallResult.Builder localBuilder = ApiCallResult.Builder.createOk(getApiName());
    localBuilder.setData(paramJSONObject);
    return localBuilder.build().toString();
  }
  
  /**
   * Always builds a fail result, with the string becoming its message.
   */
  public String buildStringResult(String paramString)
  {
    ApiCallResult.Builder localBuilder = ApiCallResult.Builder.createFail(getApiName());
    localBuilder.appendMessage(paramString);
    return localBuilder.build().toString();
  }
  
  public String buildResult(boolean paramBoolean, JSONObject paramJSONObject, @Nullable String paramString, @Nullable Throwable paramThrowable)
  {
    ApiCallResult.Builder localBuilder;
    // A non-empty message takes precedence and the throwable is then dropped; the throwable is
    // appended only when the message is empty, so (false, data, "", e) yields a fail result
    // carrying e.
    if (paramBoolean)
    {
      localBuilder = ApiCallResult.Builder.createOk(getApiName());
      if (TextUtils.isEmpty(paramString))
      {
        if (paramThrowable != null) {
          localBuilder.appendThrowable(paramThrowable);
        }
      }
      else {
        localBuilder.appendMessage(paramString);
      }
    }
    else
    {
      localBuilder = ApiCallResult.Builder.createFail(getApiName());
      if (TextUtils.isEmpty(paramString))
      {
        if (paramThrowable != null) {
          localBuilder.appendThrowable(paramThrowable);
        }
      }
      else {
        localBuilder.appendMessage(paramString);
      }
    }
    // Data is set on both branches, even when the object is empty.
    localBuilder.setData(paramJSONObject);
    return localBuilder.build().toString();
  }
  
  public String buildOkResult()
  {
    return ApiCallResult.Builder.createOk(getApiName()).build().toString();
  }
}
