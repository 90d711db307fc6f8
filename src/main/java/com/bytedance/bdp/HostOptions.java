/*
 * A holder class that cannot be instantiated, grouping the option interfaces a host implements.
 */
package com.bytedance.bdp;

/**
 * Option types a host may hand to the runtime through SystemDepend.
 */
public final class HostOptions {
    private HostOptions() {
    }

    /**
     * A host handler of system options; none is required.
     */
    public interface Handler {
    }
}
