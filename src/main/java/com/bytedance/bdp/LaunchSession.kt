/*
 * Holds mutable state for one app launch. The app info and download listener are fixed at
 * construction, and every other field starts as zero, empty, false or null.
 */
package com.bytedance.bdp

import com.tt.miniapphost.entity.AppInfoEntity
import java.io.File

class LaunchSession(val appInfo: AppInfoEntity, val listener: DownloadListener) {
    var limit: Int = 0
    var retryCount: Int = 0
    var cacheDir: File? = null
    var duration: Long = 0
    var label: String = ""
    var ready = false
    var startTime: Long = 0
    var extras: Map<String, String>? = null
    var sessionKey: String = ""
    var token: String? = null
}
