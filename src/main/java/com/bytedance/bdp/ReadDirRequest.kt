/*
 * Carries the directory path to read, printed by toString.
 */
package com.bytedance.bdp

data class ReadDirRequest(val dirPath: String) {

    override fun toString(): String {
        return "ReadDirEntity.Request(dirPath='$dirPath')"
    }
}
