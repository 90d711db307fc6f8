package com.bytedance.bdp;

/**
 * The image loader when the business side gives none: images load through the host (HostBridge).
 */
public class DefaultImageLoader implements ImageLoader {
}
