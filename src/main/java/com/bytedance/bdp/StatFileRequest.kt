/*
 * Holds a stat request's path, and bases equality and hash only on that path, so two requests with
 * equal paths compare equal.
 */
package com.bytedance.bdp

class StatFileRequest(@JvmField val path: String) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is StatFileRequest -> false
            path != other.path -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return "StatFileEntity.Request(path='$path')"
    }
}
