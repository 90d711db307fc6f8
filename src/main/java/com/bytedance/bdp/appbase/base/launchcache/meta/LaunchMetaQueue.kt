/*
 * Holds an unbounded LinkedBlockingQueue of LaunchMetaEntity; the constructor argument is not
 * stored.
 */
package com.bytedance.bdp.appbase.base.launchcache.meta

import com.bytedance.bdp.appbase.BaseUuidEntity
import java.util.concurrent.LinkedBlockingQueue

class LaunchMetaQueue(mAppContext: BaseUuidEntity) {
    /**
     * Meta 阻塞队列
     */
    private val metaQueue = LinkedBlockingQueue<LaunchMetaEntity>()
}
