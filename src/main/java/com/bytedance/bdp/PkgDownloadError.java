/*
 * Failures of a package download, each with a numeric code from 100 to 109 that is used to build
 * its error key.
 */
package com.bytedance.bdp;

public enum PkgDownloadError {
    FILE_NOT_FOUND(100, "文件不存在"),
    NETWORK_ERROR(101, "网络错误"),
    MAGIC_STRING_ERROR(102, "ttpkg包头中不包含TTPKG"),
    INVALID_URL(103, "下载地址不合法"),
    PKG_FILE_OFFSET_WRONG(104, "文件偏移量错误"),
    APP_ID_NULL(105, "AppInfo中的appId字段为空"),
    APP_VERSION_NULL(106, "AppInfo中的version字段为空"),
    PKG_MD5_ERROR(107, "ttpkg校验MD5失败"),
    UNKNOWN(108, "出现未知异常"),
    UNSUPPORT_TTAPKG_VERSION(109, "不支持的小程序包版本");

    public int code;

    PkgDownloadError(int i, String str) {
        this.code = i;
    }

    public String getErrorKey() {
        // For example, NETWORK_ERROR gives the Download category prefix followed by "101".
        return DownloadCategory.Download.getPrefix() + this.code;
    }
}
