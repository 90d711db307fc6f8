/*
 * Holds one timed auto-test event: an id, a timestamp and an optional value. It can be turned into
 * JSON, and equality and hashing cover all three fields.
 */
package com.tt.miniapp.autotest

import org.json.JSONObject

class AutoTestEvent(val id: String, val timestamp: Long, val value: Any?) {
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        jsonObject.put("timestamp", timestamp)
        // With org.json, putting a null removes the key, so a null value leaves no value entry.
        jsonObject.put("value", value)
        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoTestEvent) return false
        return id == other.id && timestamp == other.timestamp && value == other.value

    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AutoTestEvent(id=$id, timestamp=$timestamp, value=$value)"
    }


}
