package com.bytedance.pangolin.so;

/**
 * Every member mirrors the same-named member of com.bytedance.miniapp.R$styleable, so code in this
 * package can refer to those attribute arrays and indexes by these names. A new attribute needs a
 * matching member added here, with the same name on both sides.
 */
public final class R$styleable {
  /**
   * Each int[] member holds a reference to the source array, not a copy. Writing into one of these
   * arrays changes the array that the source class and its other readers see.
   */
  public static final int[] microapp_m_AppbrandSwitch = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch;

  public static final int microapp_m_AppbrandSwitch_as_switchMinWidth = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_switchMinWidth;

  public static final int microapp_m_AppbrandSwitch_as_switchPadding = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_switchPadding;

  public static final int microapp_m_AppbrandSwitch_as_thumb = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_thumb;

  public static final int microapp_m_AppbrandSwitch_as_track = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_track;

}
