/*
 * Request that pairs an old path with a new path, with value equality over both fields.
 */
package com.bytedance.bdp

class RenameRequest(val oldPath: String, val newPath: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RenameRequest) {
            return false
        }
        return oldPath == other.oldPath && newPath == other.newPath
    }

    override fun hashCode(): Int {
        // Order matters: swapping the two paths changes the hash and breaks equality.
        return 31 * oldPath.hashCode() + newPath.hashCode()
    }

    override fun toString(): String {
        return "Request(oldPath='$oldPath', newPath='$newPath')"
    }
}
