/*
 * Declares, without implementing, the file storage operations an API context's handler must offer.
 * These cover locating its root, temp and cache folders, checking and deleting paths, and turning
 * an API path into a real file path.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.ApiContextBase
import com.bytedance.bdp.appbase.base.AppBaseHandler
import java.io.File

abstract class StorageFileProvider(context: ApiContextBase) : AppBaseHandler<ApiContextBase?>(context) {

    abstract fun getRootDir(): File

    /**
     * 获取临时文件夹
     */
    abstract fun getTempDir(): File

    /**
     * 获取缓存文件夹
     */
    abstract fun getCacheDir(): File

    /**
     * 查询文件名
     *
     * @param filePath 文件路径
     */
    abstract fun getFileName(filePath: String): String?

    /**
     * 查询所查询的文件是否存在
     */
    abstract fun existsPath(filePath: String): Boolean
    abstract fun isFileValid(file: File): Boolean
    /**
     * These arguments are nullable, so implementations must accept null.
     */
    abstract fun deletePath(path: String?): Boolean
    abstract fun deleteFile(file: File?): Boolean
    abstract fun getFilePath(apiPath: String): String?
}
