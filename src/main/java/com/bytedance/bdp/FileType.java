/*
 * The two kinds a file request can name; nothing else is told apart.
 */
package com.bytedance.bdp;

/** What a file request names: a directory or a file. */
public enum FileType {
    DIR,
    FILE
}
