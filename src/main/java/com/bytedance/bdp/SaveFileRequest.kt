/*
 * Request pairing a destination path with a temporary file path; equality and hashing use both
 * strings, so requests with the same pair act as one set element or map key.
 */
package com.bytedance.bdp

class SaveFileRequest(val filePath: String, val tempFilePath: String) {
    override fun toString(): String {
        return "SaveFileEntity.Request(filePath='$filePath', tempFilePath=$tempFilePath)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveFileRequest) return false

        if (filePath != other.filePath) return false
        if (tempFilePath != other.tempFilePath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        // The hash is 31 * hash(filePath) + hash(tempFilePath).
        result = 31 * result + tempFilePath.hashCode()
        return result
    }
}
