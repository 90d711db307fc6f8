/*
 * Provider exposing a factory that builds, from an API name and parameter string, either a
 * synchronous controller or a callback-driven API handler.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.BaseApiHandler;

public interface AppServiceProvider {

  @Deprecated
  interface HandlerFactory {
    SyncMsgController createHandler(String apiName, String param);

    BaseApiHandler createApiHandler(String apiName, String param, int callbackId, CodeMessageCallback callback);
  }

  HandlerFactory getHandlerFactory();
}
