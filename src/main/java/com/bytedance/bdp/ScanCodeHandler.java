/*
 * Uninstantiable holder for the scanner's nested permission-request type.
 */
package com.bytedance.bdp;

/**
 * The host's code scanner.
 */
public final class ScanCodeHandler {
    private ScanCodeHandler() {
    }

    /** The request whose camera permission the host checks before it scans. */
    public interface PermissionRequest {
    }
}
