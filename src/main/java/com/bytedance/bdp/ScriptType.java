/*
 * Three script kinds; each constant's string label is passed but never stored.
 */
package com.bytedance.bdp;

public enum ScriptType {
    PARSER("parser"),
    SCRIPT("script"),
    OTHER("other");

    ScriptType(String str) {
    }
}
