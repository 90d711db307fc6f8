/*
 * Defines a class with no fields whose only constructor instantiates a ConcurrentHashMap.
 */
package com.bytedance.bdp;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentCache {
    public ConcurrentCache() {
        new ConcurrentHashMap<>();
    }
}
