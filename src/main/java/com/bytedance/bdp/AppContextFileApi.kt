/*
 * File API class built on BaseAppApi over an app-context entity, adding no members.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.BaseUuidEntity

class AppContextFileApi(appContext: BaseUuidEntity) : BaseAppApi(appContext)
