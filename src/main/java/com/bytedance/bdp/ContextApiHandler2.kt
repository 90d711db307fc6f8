/*
 * Declares an abstract handler over an ApiContextBase whose subclasses must report whether their
 * API is asynchronous, synchronous and cacheable.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.ApiContextBase
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class ContextApiHandler2(context: ApiContextBase) : AppBaseHandler<ApiContextBase>(context) {
    abstract fun isAsyncApi(): Boolean
    abstract fun isSyncApi(): Boolean
    abstract fun isCacheable(): Boolean
}
