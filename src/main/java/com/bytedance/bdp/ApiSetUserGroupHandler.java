/*
 * Handles the setUserGroup call. It reads a groupId from the call arguments, gathers the host aid,
 * the running app's appId and that app's session, and POSTs them to the set-user-group URL as an
 * ApiTask on BdpExecutors.getSingleExecutor(). If the JSON reply has error 0, the group id is
 * stored in GroupIdManager and success is reported; any other reply is reported as a failure. If
 * aid, appId or session is empty, no request is sent; the call fails at once and an mp_start_error
 * event is reported.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.InitParamsEntity;
import com.tt.option.net.NetRequest;

import org.json.JSONObject;

public class ApiSetUserGroupHandler
  extends BaseApiHandler
{
  public ApiSetUserGroupHandler(String paramString, int paramInt, CodeMessageCallback paramCodeMessageCallback)
  {
    super(paramString, paramInt, paramCodeMessageCallback);
  }
  
  @Override
  public void invoke()
  {
    try
    {
      // optString yields an empty string when groupId is absent, and an empty id is still sent,
      // since only aid, appId and session are checked below.
      String groupId = new JSONObject(this.mArgs).optString("groupId");
      InitParamsEntity localInitParams = AppbrandContext.getInst().getInitParams();
      // Both ids fall back to empty strings, so the emptiness test below rejects missing values
      // instead of meeting null.
      String appId = "";
      String localAid;
      if (localInitParams != null) {
        localAid = localInitParams.getAppId();
      } else {
        localAid = "";
      }
      AppInfoEntity localAppInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
      if (localAppInfo != null) {
        appId = localAppInfo.appId;
      }
      String localSession = AppLauncher.getSession(appId);
      if ((!TextUtils.isEmpty(localSession)) && (!TextUtils.isEmpty(localAid)) && (!TextUtils.isEmpty(appId)))
      {
        final NetRequest localRequest = new NetRequest(HostUrls.getInst().getSetUserGroupUrl(), "POST", true);
        localRequest.addParam("aid", localAid);
        localRequest.addParam("appid", appId);
        localRequest.addParam("session", localSession);
        localRequest.addParam("group_id", groupId);
        // The blocking request is deferred into the supplier, and subscribeOn names
        // BdpExecutors.getSingleExecutor() to run it; the returned body string is what onSuccess
        // casts back to String.
        ApiTask localApiTask = ApiTask.create(new Supplier()
        {
          @Override
          public Object get()
          {
            String str = NetManager.getInst().request(localRequest).getBody();
            AppBrandLogger.d("ApiSetUserGroupCtrl", "requestResult = " + str);
            return str;
          }
        });
        localApiTask.subscribeOn(BdpExecutors.getSingleExecutor());
        localApiTask.subscribe(new ApiCallback.AsyncCallbackBase()
        {
          @Override
          public void onError(@NonNull Throwable paramAnonymousThrowable)
          {
            AppBrandLogger.e("ApiSetUserGroupCtrl", paramAnonymousThrowable);
            ApiSetUserGroupHandler.this.callbackException(paramAnonymousThrowable);
          }
          
          @Override
          public void onSuccess(@Nullable Object paramAnonymousObject)
          {
            String paramAnonymousString = (String)paramAnonymousObject;
            try
            {
              if (!TextUtils.isEmpty(paramAnonymousString))
              {
                JSONObject localJSONObject = new JSONObject(paramAnonymousString);
                // A reply without an error field defaults to -1 and so counts as failure; for
                // example {"error":3,"message":"bad"} fails with "bad errorCode = 3".
                int i = localJSONObject.optInt("error", -1);
                if (i == 0)
                {
                  // The group id is stored before success is reported, so it is already in place
                  // when the caller hears back.
                  GroupIdManager.getInstance().setGroupId(groupId);
                  ApiSetUserGroupHandler.this.callbackOk();
                  return;
                }
                String str = localJSONObject.optString("message");
                ApiSetUserGroupHandler.this.callbackFail(String.format("%s errorCode = %s", str, i));
                return;
              }
              ApiSetUserGroupHandler.this.callbackFail("requestResult is null");
              return;
            }
            catch (Exception localException)
            {
              AppBrandLogger.e("ApiSetUserGroupCtrl", localException);
              ApiSetUserGroupHandler.this.callbackException(localException);
            }
          }
        });
        // Returning here keeps the asynchronous path from falling through into the failure report
        // below.
        return;
      }
      // Every value goes into the message so the empty one can be spotted; the same text is the
      // failure message and the errMsg of the monitor event.
      String errorMessage = String.format("session = %s aId = %s appId = %s", localSession, localAid, appId);
      callbackFail(errorMessage);
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("errMsg", errorMessage);
      MonitorReporter.report("mp_start_error", 2006, localJSONObject);
      AppBrandLogger.e("ApiSetUserGroupCtrl", errorMessage);
      return;
    }
    catch (Exception localException)
    {
      // Reached when the arguments are not valid JSON or building the monitor payload throws.
      AppBrandLogger.e("ApiSetUserGroupCtrl", localException);
      callbackException(localException);
    }
  }
  
  @Override
  public String getApiName()
  {
    return "setUserGroup";
  }
}
