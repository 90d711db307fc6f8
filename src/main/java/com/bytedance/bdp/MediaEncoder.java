/*
 * Holds only an empty abstract nested Callback class for subclasses.
 */
package com.bytedance.bdp;

/**
 * A media encoder of the runtime; its callbacks extend Callback.
 */
public class MediaEncoder {
    public abstract static class Callback {
    }
}
