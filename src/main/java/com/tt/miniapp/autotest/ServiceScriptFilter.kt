package com.tt.miniapp.autotest

/**
 * 过滤除 app-service.js 外的 service 脚本
 */
object ServiceScriptFilter {
    /**
     * "app-service.js" itself is excluded; "foo-service.js" returns true.
     */
    fun isNonAppServiceScript(value: String): Boolean {
        return value.endsWith("-service.js") && (value != "app-service.js")
    }
}
