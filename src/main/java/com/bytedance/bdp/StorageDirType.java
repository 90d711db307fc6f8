/*
 * Maps each storage directory kind to a fixed string identifier, available as the public value
 * field or through getValue().
 */
package com.bytedance.bdp;

public enum StorageDirType {
    DIR_TEMP("dirTemp"),
    DIR_USER("dirUser"),
    DIR_CODE_ROOT("dirCodeRoot"),
    DIR_SDCARD_ROOT("dirSdCardRoot");

    public final String value;
    StorageDirType(String value) { this.value = value; }
    public final String getValue() { return value; }
}
