/*
 * Lists network outcome codes, and getCode gives the number as text, so NETWORK_DNS_ERROR yields
 * "102".
 */
package com.bytedance.bdp;

public enum NetworkStatus {
    SUCCESS(0, "执行成功"),
    NETWORK_NOT_AVAILABLE(100, "网络不可用"),
    NETWORK_CHANGED_ERROR(101, "网络状态变化"),
    NETWORK_DNS_ERROR(102, "DNS解析失败"),
    NETWORK_CONNECT_ERROR(103, "网络链接过程的失败(timeout+aborted+refused+reset)"),
    NETWORK_UNKNOWN_ERROR(104, "SDK没有匹配的网络错误");

    public int code;

    private NetworkStatus(int code, String label) {
        this.code = code;
    }

    public String getCode() {
        return String.valueOf(this.code);
    }
}
