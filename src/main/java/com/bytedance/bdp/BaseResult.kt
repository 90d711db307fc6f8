/*
 * Carries an API outcome code, plus any exception caught while producing it.
 */
package com.bytedance.bdp

open class BaseResult(val resultType: ApiErrorCode) {
    var error: Throwable? = null

    override fun toString(): String {
        return "BaseResult(type=$resultType)"
    }
}
