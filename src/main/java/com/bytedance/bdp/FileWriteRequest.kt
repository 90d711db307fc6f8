/*
 * Immutable request naming a target path, the data to write and its encoding, with equality and
 * hashing over all three fields.
 */
package com.bytedance.bdp

class FileWriteRequest(val filePath: String, val data: Any?, val encoding: String) {

    override fun toString(): String {
        return "Request(filePath='$filePath', data=$data, encoding='$encoding')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileWriteRequest) return false

        if (filePath != other.filePath) return false
        if (data != other.data) return false
        if (encoding != other.encoding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        // Null data hashes to 0, so two requests with null data and equal other fields match.
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + encoding.hashCode()
        return result
    }
}
