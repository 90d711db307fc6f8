/*
 * Returns the first start-key event's timestamp minus the first end-key event's timestamp. It
 * returns -1 if either key is missing or has no events.
 */
package com.tt.miniapp.autotest

/**
 * 指标耗时计算
 */
class EventIntervalCalculator(
        private val startKey : String,
        private val endKey : String) {
    operator fun invoke(map: Map<String, List<AutoTestEvent>>): Any {
        val startTime = map[startKey]?.firstOrNull()
        val endTime = map[endKey]?.firstOrNull()
        return if (startTime != null && endTime != null) {
            startTime.timestamp - endTime.timestamp
        } else -1
    }
}
