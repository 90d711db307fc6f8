package com.bytedance.bdp;

/**
 * Where a player draws its frames (PlayerControl.setRenderTarget).
 */
public class RenderTarget {
}
