/*
 * Abstract context-bound handler whose subclasses return extra headers as a name-to-value map.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity
import com.bytedance.bdp.appbase.base.AppBaseHandler

abstract class ExtraHeaderProvider(context: BaseUuidEntity): AppBaseHandler<BaseUuidEntity>(context) {
    abstract fun getExtraHeaders(): Map<String, String>
}
