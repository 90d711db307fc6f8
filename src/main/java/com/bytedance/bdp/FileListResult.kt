/*
 * Result of the file-listing calls; fileList defaults to null, as for a result that carries only
 * its error code.
 */
package com.bytedance.bdp

/**
 * Files of the app's sandbox: each with its sandbox path, when it was made (seconds) and its size.
 */
class FileListResult(type: ApiErrorCode, val fileList: List<FileInfo>? = null) : BaseResult(type) {
    class FileInfo(val filePath: String, val createTime: Long, val size: Long)
}
