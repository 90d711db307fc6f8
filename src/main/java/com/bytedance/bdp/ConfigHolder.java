/*
 * Holds one nullable JsonWrapper2 config, which starts out null.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

public class ConfigHolder {

    @Nullable
    public JsonWrapper2 config = null;
}
