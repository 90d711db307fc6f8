/*
 * Carries a file-stat outcome: the ApiErrorCode kept by BaseResult plus optional JSON stat data,
 * which stays null when only the code is given.
 */
package com.bytedance.bdp

import org.json.JSONObject

class StatFileResult : BaseResult {

    @JvmField
    var stat: JSONObject? = null

    constructor(type: ApiErrorCode) : super(type)

    constructor(type: ApiErrorCode, stat: JSONObject) : this(type) {
        this.stat = stat
    }

    fun getStat(): JSONObject? {
        return stat
    }

    override fun toString(): String {
        return "StatFileEntity.Result(type=" + resultType +
                ", stat=" + stat + ")"
    }
}
