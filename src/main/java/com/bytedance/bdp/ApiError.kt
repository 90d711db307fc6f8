/*
 * Holds an error code, message and optional cause for reporting.
 */
package com.bytedance.bdp

data class ApiError(
    var code: Int, var message: String,
    var throwable: Throwable?
) {

    override fun toString(): String {
        // Without a throwable, the part after "throwable:" is empty.
        return "code:$code,msg:$message" + ",throwable:${throwable?.stackTrace?.contentToString() ?: ""}"
    }
}
