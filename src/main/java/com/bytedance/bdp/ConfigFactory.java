/*
 * Builds a ConfigBuilder from the application context held by AppbrandContext and the host info
 * supplied by HostBridge.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.host.HostBridge;

public class ConfigFactory {

  public ConfigBuilder createConfig() {
    ConfigBuilder.Builder builder = new ConfigBuilder.Builder();
    builder.setContext(AppbrandContext.getInst().getApplicationContext());
    builder.setHostInfo(HostBridge.getInstance().getHostInfo());
    return builder.build();
  }
}
