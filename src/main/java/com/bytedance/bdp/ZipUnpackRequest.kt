/*
 * Value holding a zip file path and a target path; toString prints both.
 */
package com.bytedance.bdp

data class ZipUnpackRequest(val zipFilePath: String, val targetPath: String) {
    override fun toString(): String {
        return "Request(zipFilePath='$zipFilePath', targetPath='$targetPath')"
    }
}
