/*
 * Handler registered under AppContextHandler; its constructor passes the context up and creates a
 * LaunchMetaQueue without keeping a reference to it.
 */
package com.bytedance.bdp.appbase.base.launchcache.meta

import com.bytedance.bdp.AppContextHandler
import com.bytedance.bdp.appbase.BaseUuidEntity

class LaunchMetaService : AppContextHandler {
    constructor(appContext: BaseUuidEntity) : super(appContext) {
        LaunchMetaQueue(appContext)
    }
}
