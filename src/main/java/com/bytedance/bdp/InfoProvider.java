/*
 * Declares a key and a string value that implementations supply.
 */
package com.bytedance.bdp;

public interface InfoProvider {
    public String getValue();

    public String getKey();
}
