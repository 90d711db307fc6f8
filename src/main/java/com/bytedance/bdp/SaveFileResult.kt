/*
 * Result of saving a file: the base result type plus a saved path and a file URI, both null until
 * set.
 */
package com.bytedance.bdp

class SaveFileResult(type: ApiErrorCode) : BaseResult(type) {
    var savedFilePath: String? = null
    var fileUri: String? = null

    constructor(type: ApiErrorCode, savedFilePath: String) : this(type) {
        this.savedFilePath = savedFilePath
    }

    override fun toString(): String {
        // Prints only the type and savedFilePath, not fileUri.
        return "SaveFileEntity.Result(type=" + resultType + ", savedFilePath='" + savedFilePath + "')"
    }
}
