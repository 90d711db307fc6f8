package com.bytedance.bdp;

/**
 * Kinds of failures reported by the runtime; each kind prefixes its error keys.
 */
public enum DownloadCategory {
    Download("download_");

    private final String prefix;

    DownloadCategory(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
