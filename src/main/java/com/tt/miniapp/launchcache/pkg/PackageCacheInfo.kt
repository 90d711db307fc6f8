/*
 * Holds one mini-app package cache entry, with app info and listener fixed at construction and
 * other fields set later.
 */
package com.tt.miniapp.launchcache.pkg

import com.tt.miniapphost.entity.AppInfoEntity

import java.io.File

class PackageCacheInfo(val appInfo: AppInfoEntity, val listener: LoadListener) {
    /**
     * Every field below starts false, null, zero or empty until a caller assigns it.
     */
    var ready = false
    var version: String? = null
    var size = 0L
    var extras: Map<String, String>? = null
    var name = ""
    var count = 0
    var retries = 0
    var startTime = 0L
    var file: File? = null
    var checksum = ""
}
