/*
 * Concrete ContextApiBase for an ApiContextBase, adding no behavior.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.ApiContextBase

class ContextApi2(context: ApiContextBase) : ContextApiBase(context)
