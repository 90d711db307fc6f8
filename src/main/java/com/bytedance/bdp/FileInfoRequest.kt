/*
 * Holds an immutable pair of file path and file type whose equality, hashing and text form all
 * depend on both fields, so it can serve as a value key.
 */
package com.bytedance.bdp

class FileInfoRequest {
    /**
     * 文件路径
     */
    @JvmField
    val filePath: String

    /**
     * 文件类型
     */
    @JvmField
    val fileType: FileType

    constructor(filePath: String, fileType: FileType) {
        this.filePath = filePath
        this.fileType = fileType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileInfoRequest) return false
        if (filePath != other.filePath || fileType != other.fileType) return false
        return true
    }

    /**
     * Combines the hashes as 31 * pathHash + typeHash, matching equals, which compares both
     * fields.
     */
    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + fileType.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetFileInfoEntity.Request(filePath='$filePath', fileType=$fileType)"
    }

}
