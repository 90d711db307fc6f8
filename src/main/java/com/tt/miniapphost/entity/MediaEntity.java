/*
 * Immutable pair of location and type, stored as given, with no check that the path exists or that
 * the type matches it.
 */
package com.tt.miniapphost.entity;

/**
 * One picked image or video: where it is (a content URI or file path) and its MIME type.
 */
public class MediaEntity {
    public final String path;
    public final String mimeType;

    public MediaEntity(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }
}
