/*
 * Turns an API call into checked request parameters before a subclass handles it. handle builds a
 * RequestParams from the call and, when url is missing or not a String, returns that error without
 * calling handleRequest. RequestParams also reads the optional header, filePath and useCloud
 * values. DownloadTaskParams is a small builder that puts a download task id into a
 * SandboxJsonObject under the key downloadTaskId.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;

import org.json.JSONObject;

public abstract class AbstractRequestHandler
  extends ApiHandlerBase
{
  public AbstractRequestHandler(SandboxAppApiRuntime context, ApiInfoEntity config)
  {
    super(context, config);
  }
  
  public abstract ApiCallResult handleRequest(RequestParams params, ApiInvokeInfo invokeInfo);
  
  /**
   * Final, so no subclass can override it and skip the url check; handleRequest only runs once url
   * holds a String.
   */
  @Override
  public final ApiCallResult handle(ApiInvokeInfo invokeInfo)
  {
    RequestParams params = new RequestParams(invokeInfo);
    if (params.getUrlError() != null) {
      return params.getUrlError();
    }
    return handleRequest(params, invokeInfo);
  }
  
  public static final class DownloadTaskParams
  {
    public Integer downloadTaskId;
    
    public static DownloadTaskParams create()
    {
      return new DownloadTaskParams();
    }
    
    public SandboxJsonObject toEntity()
    {
      SandboxJsonObject entity = new SandboxJsonObject();
      entity.put("downloadTaskId", downloadTaskId);
      return entity;
    }
    
    public DownloadTaskParams setDownloadTaskId(Integer downloadTaskId)
    {
      this.downloadTaskId = downloadTaskId;
      return this;
    }
  }
  
  /**
   * Not static, so it can only be created through an enclosing handler instance.
   */
  public final class RequestParams
  {
    public final String url;
    public final String filePath;
    public final JSONObject header;
    public ApiCallResult urlError;
    public final Boolean useCloud;
    
    public RequestParams(ApiInvokeInfo invokeInfo)
    {
      String apiName = invokeInfo.getApiName();
      // A null value gives a "param is required" result for url, and any other non-String value,
      // such as the number 42, gives a type-invalid result naming String; either one becomes
      // urlError and url stays null.
      Object value = invokeInfo.getParam("url", String.class);
      if ((value instanceof String))
      {
        url = ((String)value);
      }
      else
      {
        if (value == null) {
          value = ApiHandler.buildParamsIsRequired(apiName, "url");
        } else {
          value = ApiHandler.buildParamTypeInvalid(apiName, "url", "String");
        }
        urlError = ((ApiCallResult)value);
        url = null;
      }
      value = invokeInfo.getParam("header", JSONObject.class);
      // The header and filePath values are optional: a wrong type is treated the same as an absent
      // one and leaves the field null.
      if ((value instanceof JSONObject)) {
        header = ((JSONObject)value);
      } else {
        header = null;
      }
      value = invokeInfo.getParam("filePath", String.class);
      if ((value instanceof String)) {
        filePath = ((String)value);
      } else {
        filePath = null;
      }
      value = invokeInfo.getParam("useCloud", Boolean.class);
      if ((value instanceof Boolean)) {
        useCloud = ((Boolean)value);
      } else {
        // A missing or non-Boolean useCloud defaults to FALSE, so this field is never null.
        useCloud = Boolean.FALSE;
      }
    }
    
    ApiCallResult getUrlError()
    {
      return urlError;
    }
  }
}
