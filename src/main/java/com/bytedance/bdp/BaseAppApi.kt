/*
 * Empty abstract base for app APIs, a handler bound to a BaseUuidEntity.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class BaseAppApi(mAppContext: BaseUuidEntity) : AppBaseHandler<BaseUuidEntity>(mAppContext) {
}
