/*
 * Abstract base that ties an ApiContextBase to AppBaseHandler for context-bound services.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.AppBaseHandler
import com.bytedance.bdp.appbase.base.ApiContextBase

abstract class BaseContextService(context: ApiContextBase) : AppBaseHandler<ApiContextBase>(context)
