/*
 * MediaEncoder.Callback subclass that only stores the EncoderConfig it is given.
 */
package com.bytedance.bdp;

public class EncoderCallback extends MediaEncoder.Callback {
    public final EncoderConfig config;

    public EncoderCallback(EncoderConfig config) {
        this.config = config;
    }
}
