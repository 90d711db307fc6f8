/*
 * Records one dispatch, with its start and end times and an optional stack trace. It can be turned
 * into JSON and is compared by all four fields. Only stackTrace is mutable, and it takes part in
 * equals and hashCode. Changing it after the event is stored in a hash set, or used as a map key,
 * means the event can no longer be found there.
 */
package com.tt.miniapp.autotest

import org.json.JSONObject

class AutoTestLoopEvent(
    val dispatch: String?,
    val startTime: Long,
    val endTime: Long,
    var stackTrace: String?
) {
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("dispatch", dispatch)
        jsonObject.put("startTime", startTime)
        jsonObject.put("endTime", endTime)
        jsonObject.put("stackTrace", stackTrace)
        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoTestLoopEvent) return false
        return dispatch == other.dispatch && startTime == other.startTime && endTime == other.endTime && stackTrace == other.stackTrace
    }

    override fun hashCode(): Int {
        var result = dispatch?.hashCode() ?: 0
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (stackTrace?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AutoTestLoopEvent(dispatch=$dispatch, startTime=$startTime, endTime=$endTime, stackTrace=$stackTrace)"
    }


}
