package com.bytedance.bdp;

/**
 * Base of the runtime's app services; a Result is what such a service hands back (see
 * ResultFilter).
 */
public abstract class BaseAppProvider {
    public static class Result {
    }
}
