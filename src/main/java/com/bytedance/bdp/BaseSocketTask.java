/*
 * Validates the parameters of a socket-creation API call before handing them to a subclass. handle
 * wraps the call info in a SocketRequest, whose constructor reads url, header, protocols and
 * socketType. It records a fallback error result for a missing, mistyped or empty url or for an
 * unknown socketType. When a fallback is set, it is returned and createTask is skipped.
 * SocketTaskBuilder collects a task id and socket type into a JSON result.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseSocketTask extends ApiHandlerBase {
   public BaseSocketTask(SandboxAppApiRuntime context, ApiInfoEntity config) {
      super(context, config);
   }

   @Override
   public final ApiCallResult handle(ApiInvokeInfo apiInvokeInfo) {
      final SocketRequest socketRequest = new SocketRequest(apiInvokeInfo);
      // getFallback is called twice, but both calls read the same field, so the non-null check and
      // the returned value agree.
      return SocketRequest.getFallback(socketRequest) != null ? SocketRequest.getFallback(socketRequest) : this.createTask(socketRequest, apiInvokeInfo);
   }

   public abstract ApiCallResult createTask(SocketRequest socketRequest, ApiInvokeInfo apiInvokeInfo);

   public final class SocketRequest {
      public final String url;
      public final JSONObject header;
      public final JSONArray protocols;
      public final String socketType;
      public ApiCallResult fallback;

      public SocketRequest(ApiInvokeInfo apiInvokeInfo) {
         String apiName = apiInvokeInfo.getApiName();
         Object curUrl = apiInvokeInfo.getParam("url", String.class);
         if (curUrl instanceof String) {
            this.url = (String)curUrl;
         } else {
            // A null result means the param was absent; any other non-String value is reported as
            // a type error.
            this.fallback = curUrl == null ? ApiHandler.buildParamsIsRequired(apiName, "url") : ApiHandler.buildParamTypeInvalid(apiName, "url", "String");
            this.url = null;
         }

         String curUrl1 = this.url;
         boolean isVer = curUrl1 != null && curUrl1.equals("");
         if (isVer) {
            this.fallback = ApiHandler.buildParamInvalid(apiName, "url");
         }

         Object headerObj = apiInvokeInfo.getParam("header", JSONObject.class);
         if (headerObj instanceof JSONObject) {
            this.header = (JSONObject)headerObj;
         } else {
            this.header = null;
         }

         Object protocolsObj = apiInvokeInfo.getParam("protocols", JSONArray.class);
         if (protocolsObj instanceof JSONArray) {
            this.protocols = (JSONArray)protocolsObj;
         } else {
            this.protocols = null;
         }

         Object socketTypeObj = apiInvokeInfo.getParam("socketType", String.class);
         if (socketTypeObj instanceof String) {
            this.socketType = (String)socketTypeObj;
         } else {
            // An absent or non-String socketType defaults to tradition, which then passes the
            // check below.
            this.socketType = "tradition";
         }

         String cType = this.socketType;
         // Only ttnet and tradition are accepted. A later failing check overwrites an earlier
         // fallback, so an empty url together with socketType udp reports the socketType error,
         // not the url error.
         boolean isContains = cType != null && (cType.equals("ttnet") || this.socketType.equals("tradition"));
         if (!isContains) {
            this.fallback = ApiHandler.buildParamInvalid(apiName, "socketType");
         }

      }

      public static ApiCallResult getFallback(SocketRequest socketRequest) {
         return socketRequest.fallback;
      }
   }

   public static final class SocketTaskBuilder {
      public Integer socketTaskId;
      public String socketType;

      public static SocketTaskBuilder create() {
         return new SocketTaskBuilder();
      }

      public SandboxJsonObject toEntity() {
         SandboxJsonObject resultMap = new SandboxJsonObject();
         resultMap.put("socketTaskId", this.socketTaskId);
         resultMap.put("socketType", this.socketType);
         return resultMap;
      }

      public SocketTaskBuilder setSocketTaskId(Integer socketTaskId) {
         this.socketTaskId = socketTaskId;
         return this;
      }

      public SocketTaskBuilder setSocketType(String socketType) {
         this.socketType = socketType;
         return this;
      }
   }
}
