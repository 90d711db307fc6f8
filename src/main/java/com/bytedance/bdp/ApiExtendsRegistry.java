/*
 * Registers two service implementations with the shared BdpAppManager instance: EmptyApiExtension
 * for the plugin API and ExtendHostApiImpl for the host API.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.bdpapiextend.ExtendHostApi;
import com.bytedance.bdp.appbase.bdpapiextend.ExtendPluginApi;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;

public class ApiExtendsRegistry {
  public static void registerApiExtends() {
    BdpAppManager.getInst().registerService(ExtendPluginApi.class, new EmptyApiExtension());
    BdpAppManager.getInst().registerService(ExtendHostApi.class, new ExtendHostApiImpl());
  }
}
