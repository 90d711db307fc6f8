/*
 * Reads the two arguments of a file read call once, at construction, into final fields.
 */
package com.bytedance.bdp;

/**
 * The file read's arguments: filePath and encoding (null when missing or not a string; no
 * encoding reads bytes).
 */
public final class ApiParamParser {
    public final String filePath;
    public final String encoding;

    public ApiParamParser(ApiInvokeInfo apiInvokeInfo) {
        Object path = apiInvokeInfo.getParam("filePath", String.class);
        // The instanceof test turns both a missing argument and a value of another type into null,
        // so callers only need to test for null.
        filePath = path instanceof String ? (String) path : null;
        Object charset = apiInvokeInfo.getParam("encoding", String.class);
        encoding = charset instanceof String ? (String) charset : null;
    }
}
