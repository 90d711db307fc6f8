/*
 * Error-code result that may carry file names; fileList stays null unless the two-argument
 * constructor sets it.
 */
package com.bytedance.bdp

class FileListResult2 : BaseResult{
    constructor(type: ApiErrorCode) : super(type)
    constructor(type: ApiErrorCode, fileList: List<String>) : this(type) {
        this.fileList = fileList
    }

    override fun toString(): String {
        return "Result(type=${resultType}, fileList=$fileList)"
    }

    var fileList: List<String>? = null
}
