package com.bytedance.bdp;

/**
 * 标记接口
 */
public interface BdpMarker {
}
