package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.JsonEntity;

import org.json.JSONObject;

public abstract class AbstractRequestHandler
  extends BaseRequestHandler
{
  public AbstractRequestHandler(RequestContext context, RequestConfig config)
  {
    super(context, config);
  }
  
  public abstract ApiResult handleRequest(RequestParams params, ApiInvokeInfo invokeInfo);
  
  /**
   * Final so every subclass gets the url check first: a missing or non-string url returns its
   * error and handleRequest is never called.
   */
  @Override
  public final ApiResult request(ApiInvokeInfo invokeInfo)
  {
    RequestParams params = new RequestParams(invokeInfo);
    if (params.getUrlError() != null) {
      return params.getUrlError();
    }
    return handleRequest(params, invokeInfo);
  }
  
  /**
   * Serialises only downloadTaskId; a null id is passed to the entity unchanged.
   */
  public static final class DownloadTaskParams
  {
    public Integer downloadTaskId;
    
    public static DownloadTaskParams create()
    {
      return new DownloadTaskParams();
    }
    
    public JsonEntity toEntity()
    {
      JsonEntity entity = new JsonEntity();
      entity.put("downloadTaskId", downloadTaskId);
      return entity;
    }
    
    public DownloadTaskParams setDownloadTaskId(Integer downloadTaskId)
    {
      this.downloadTaskId = downloadTaskId;
      return this;
    }
  }
  
  public final class RequestParams
  {
    public final String url;
    public final String filePath;
    public final JSONObject header;
    public ApiResult urlError;
    public final Boolean useCloud;
    
    /**
     * Only url is required. A missing url gives a "missing" error, a url of the wrong type gives
     * an "invalid" error, and in both cases url is null.
     */
    public RequestParams(ApiInvokeInfo invokeInfo)
    {
      String apiName = invokeInfo.getName();
      Object value = invokeInfo.getParam("url", String.class);
      if ((value instanceof String))
      {
        url = ((String)value);
      }
      else
      {
        if (value == null) {
          value = ApiHandler.paramErrors.missing(apiName, "url");
        } else {
          value = ApiHandler.paramErrors.invalid(apiName, "url", "String");
        }
        urlError = ((ApiResult)value);
        url = null;
      }
      // Optional fields of the wrong type are treated as absent: header and filePath become null
      // and useCloud becomes false.
      value = invokeInfo.getParam("header", JSONObject.class);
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
        useCloud = Boolean.FALSE;
      }
    }
    
    ApiResult getUrlError()
    {
      return urlError;
    }
  }
}
