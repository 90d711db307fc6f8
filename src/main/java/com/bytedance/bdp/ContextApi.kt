/*
 * Concrete context API that adds nothing to AbstractAppContextApi.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity

class ContextApi(context: BaseUuidEntity) : AbstractAppContextApi(context)
