/*
 * Carries the file path whose existence is checked, printed by toString.
 */
package com.bytedance.bdp

/**
 * 判断文件是否存在的request
 */
data class AccessFileRequest(val filePath: String) {

    override fun toString(): String {
        return "AccessFileEntity.Request(filePath='$filePath')"
    }
}
