/*
 * Gives access to a whole SandboxJsonObject entity or to a single typed value by key.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

public interface ValueProvider {
    SandboxJsonObject getEntity();

    <T> T getValue(String key);
}
