/*
 * Measures script loading as the first loadScriptEnd timestamp minus the first loadScriptBegin
 * timestamp. It counts only events whose value ends in -service.js and is not app-service.js.
 * Otherwise it returns -1.
 */
package com.tt.miniapp.autotest

/**
 * 计算script加载耗时
 */
object ScriptLoadDurationCalculator{

    operator fun invoke(map: Map<String, List<AutoTestEvent>>): Any {
        val endTime = map["loadScriptEnd"]?.firstOrNull{
            ServiceScriptFilter.isNonAppServiceScript(it.value.toString())
        }
        val startTime = map["loadScriptBegin"]?.firstOrNull{
            ServiceScriptFilter.isNonAppServiceScript(it.value.toString())
        }
        return if (endTime != null && startTime != null) {
            endTime.timestamp - startTime.timestamp
        } else -1
    }

}
