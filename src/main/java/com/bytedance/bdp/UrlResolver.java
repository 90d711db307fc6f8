/*
 * Maps an input string to its resolved form.
 */
package com.bytedance.bdp;

public interface UrlResolver {
    String resolve(String str);
}
