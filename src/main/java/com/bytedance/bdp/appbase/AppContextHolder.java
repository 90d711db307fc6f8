/*
 * Returns the host Application, fetching it from the BdpAppManager application service on the
 * first call and reusing the static field afterwards; a value assigned to the public field
 * directly skips the lookup.
 */
package com.bytedance.bdp.appbase;

import android.app.Application;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.hostimpl.Info;

public class AppContextHolder {
   public static Application application;

   public static Application getApplication() {
      if(application == null) {
         application = BdpAppManager.getInst().getService(Info.IApplicationService.class).getApplication();
      }

      return application;
   }
}
