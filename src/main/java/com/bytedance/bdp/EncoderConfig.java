package com.bytedance.bdp;

/**
 * The settings a media encoder is made with (EncoderCallback keeps the one it was built with).
 */
public class EncoderConfig {
}
