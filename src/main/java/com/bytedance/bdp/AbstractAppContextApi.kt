/*
 * Abstract base that passes an app-context entity straight to AppBaseHandler for subclass
 * handlers.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class AbstractAppContextApi(appContext: BaseUuidEntity)
  : AppBaseHandler<BaseUuidEntity>(appContext)
