/*
 * Lists a directory's entry names for a relative path and returns them with an ApiErrorCode.
 * Checks run in order: an empty path gives PARAM_ERROR, a path without read permission gives
 * READ_PERMISSION_DENIED, and only then is the real path looked up on disk.
 */
package com.bytedance.bdp

import android.text.TextUtils
import com.tt.miniapp.AppbrandApplicationImpl
import com.tt.miniapp.streamloader.StreamLoader
import java.io.File

/**
 * 列出目录内容；目录不在磁盘上时，从流式加载的包中列出
 */
fun listDirectory(request: ReadDirRequest): FileListResult2 {
    val relativePath = request.dirPath

    if (TextUtils.isEmpty(relativePath)) {
        return FileListResult2(ApiErrorCode.PARAM_ERROR)
    }

    val fileAccessPermission = AppbrandApplicationImpl
        .getInstance()
        .getService(FileAccessPermission::class.java)

    if (!fileAccessPermission.canRead(relativePath)) {
        return FileListResult2(ApiErrorCode.READ_PERMISSION_DENIED)
    }

    val file = File(fileAccessPermission.toRealPath(relativePath))
    if (file.exists()) {
        // An existing path that is a file gives NOT_DIRECTORY; a null from File.list() becomes an
        // empty list.
        if (file.isDirectory) {
            return FileListResult2(
                ApiErrorCode.SUCCESS,
                file.list()?.toList() ?: emptyList()
            )
        }
        return FileListResult2(ApiErrorCode.NOT_DIRECTORY)
    } else {
        if (FilePathUtil.isUnderDir(file, fileAccessPermission.cacheDir)) {
            // With no current load task the package can't be consulted, so the result is
            // NO_SUCH_FILE.
            StreamLoader.getLoadTask() ?: return FileListResult2(ApiErrorCode.NO_SUCH_FILE)
            val list = StreamLoader.listTTAPKG(fileAccessPermission.toRealPath(relativePath))
            // An empty listing counts as missing, not as an empty directory.
            if (list.isEmpty()) return FileListResult2(ApiErrorCode.NO_SUCH_FILE)
            return FileListResult2(
                ApiErrorCode.SUCCESS,
                list.toList()
            )
        }
        return FileListResult2(ApiErrorCode.NO_SUCH_FILE)
    }
}
