/*
 * Reads the system property on every call, so a value set at runtime applies to the next URL
 * built.
 */
package com.bytedance.pangolin.empower;

/**
 * Base URL of the empower backend that maps an activity id to an ad slot id (rit).
 * The "empower.api.host" system property overrides the default.
 */
public class EPApiHost {
    public static final String DEFAULT_BASE_URL = "https://empower.example";

    public static String getBaseUrl() {
        return System.getProperty("empower.api.host", DEFAULT_BASE_URL);
    }
}
