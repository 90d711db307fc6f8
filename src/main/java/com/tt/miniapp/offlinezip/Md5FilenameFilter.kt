/*
 * Accepts only names ending in .md5 and ignores the directory argument.
 */
package com.tt.miniapp.offlinezip

import java.io.File
import java.io.FilenameFilter

class Md5FilenameFilter(val holder: OfflineZipManager) : FilenameFilter {

    //过滤md5文件
    override fun accept(dir: File?, name: String): Boolean {
        return name.endsWith(".md5")
    }
}
