/*
 * Base type for handlers bound to an ApiContextBase, which is handed to AppBaseHandler.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.ApiContextBase
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class ContextApiHandler(context: ApiContextBase) : AppBaseHandler<ApiContextBase>(context)
