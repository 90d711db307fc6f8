/*
 * Resolves every URL string to an empty string, ignoring the input.
 */
package com.bytedance.bdp;

public class NoOpStringProvider implements UrlResolver {
    @Override
    public String resolve(String urlString) {
        return "";
    }
}
