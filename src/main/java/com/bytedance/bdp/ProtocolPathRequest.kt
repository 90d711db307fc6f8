/*
 * Value holder for a protocol path to resolve. Equality, hashing and toString use only
 * protocolPath, so two requests with the same path are interchangeable as map keys.
 */
package com.bytedance.bdp

class ProtocolPathRequest(val protocolPath: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProtocolPathRequest) {
            return false
        }
        return protocolPath == other.protocolPath
    }

    override fun hashCode(): Int {
        return protocolPath.hashCode()
    }

    override fun toString(): String {
        return "ProtocolToAbsPathEntity.Request(protocolPath='$protocolPath')"
    }
}
