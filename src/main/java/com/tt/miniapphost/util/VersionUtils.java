/*
 * Encodes dotted version strings as longs whose numeric order matches version order.
 */
package com.tt.miniapphost.util;

/**
 * Versions as numbers, for comparing and stamping them.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    /**
     * "a.b.c" as a number that orders as the versions do (a * 1000000 + b * 1000 + c, each part
     * below 1000); a part that is no number counts 0, no version is 0.
     */
    public static long getVersion(String version) {
        long code = 0;
        String[] parts = version == null || version.isEmpty() ? new String[0] : version.split("\\.");
        for (int i = 0; i < 3; i++) {
            long part = 0;
            if (i < parts.length) {
                try {
                    // Parts above 999 are clamped to 999, so one part cannot spill into the next
                    // field.
                    part = Math.min(999, Long.parseLong(parts[i].trim()));
                } catch (NumberFormatException e) {
                    part = 0;
                }
            }
            // Shifts the parts in three decimal digits at a time: "2.10" gives 2010000.
            code = code * 1000 + part;
        }
        return code;
    }
}
