/*
 * Abstract base that ties an ApiContextBase to AppBaseHandler for context-bound handlers.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.AppBaseHandler
import com.bytedance.bdp.appbase.base.ApiContextBase

abstract class BaseContextHandler(context: ApiContextBase) : AppBaseHandler<ApiContextBase>(context)
