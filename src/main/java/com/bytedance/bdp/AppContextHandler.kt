/*
 * Abstract handler base that binds AppBaseHandler to a BaseUuidEntity context and adds nothing
 * else.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class AppContextHandler(mAppContext: BaseUuidEntity) : AppBaseHandler<BaseUuidEntity>(mAppContext)
