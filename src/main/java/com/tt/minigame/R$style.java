package com.tt.minigame;

/**
 * Each constant copies the matching style id from com.bytedance.miniapp.R$style, so code in this
 * package can name the styles without importing the other package.
 */
public final class R$style
{
  /**
   * These fields are not compile-time constants in Java terms, because the right-hand side is a
   * field of another class. They are read at class initialization, so a change in the source class
   * shows here after a rebuild without editing this file.
   */
  public static final int bdpapp_m_DialogTheme = com.bytedance.miniapp.R$style.bdpapp_m_DialogTheme;
  public static final int bdpapp_m_popup_toast_text = com.bytedance.miniapp.R$style.bdpapp_m_popup_toast_text;
  public static final int microapp_i_BottomDialogAnimation = com.bytedance.miniapp.R$style.microapp_i_BottomDialogAnimation;
  public static final int microapp_i_dialog_support_rtl = com.bytedance.miniapp.R$style.microapp_i_dialog_support_rtl;
  /**
   * The four activity styles come in plain and animated pairs, with a float variant of each.
   * Renaming one side of a pair means renaming its partner in the source class too.
   */
  public static final int microapp_i_mini_app_activity = com.bytedance.miniapp.R$style.microapp_i_mini_app_activity;
  public static final int microapp_i_mini_app_activity_anim = com.bytedance.miniapp.R$style.microapp_i_mini_app_activity_anim;
  public static final int microapp_i_mini_app_activity_float = com.bytedance.miniapp.R$style.microapp_i_mini_app_activity_float;
  public static final int microapp_i_mini_app_activity_float_anim = com.bytedance.miniapp.R$style.microapp_i_mini_app_activity_float_anim;
  public static final int microapp_i_mini_app_feedback_activity = com.bytedance.miniapp.R$style.microapp_i_mini_app_feedback_activity;
  public static final int microapp_i_move_host_front_activity = com.bytedance.miniapp.R$style.microapp_i_move_host_front_activity;
  public static final int microapp_i_open_schema_activity = com.bytedance.miniapp.R$style.microapp_i_open_schema_activity;
  public static final int microapp_i_titlemenudialog = com.bytedance.miniapp.R$style.microapp_i_titlemenudialog;
  public static final int microapp_i_transparentWindow = com.bytedance.miniapp.R$style.microapp_i_transparentWindow;
  public static final int microapp_i_unity_container_activity = com.bytedance.miniapp.R$style.microapp_i_unity_container_activity;
  public static final int microapp_m_BottomOptionsDialogTheme = com.bytedance.miniapp.R$style.microapp_m_BottomOptionsDialogTheme;
  public static final int microapp_m_ConcernGuideCustomDialog = com.bytedance.miniapp.R$style.microapp_m_ConcernGuideCustomDialog;
  public static final int microapp_m_ConcernGuideCustomDialogStyle = com.bytedance.miniapp.R$style.microapp_m_ConcernGuideCustomDialogStyle;
  public static final int microapp_m_DialogTheme = com.bytedance.miniapp.R$style.microapp_m_DialogTheme;
  public static final int microapp_m_FullScreenDialog = com.bytedance.miniapp.R$style.microapp_m_FullScreenDialog;
  public static final int microapp_m_MoreGamesDialog = com.bytedance.miniapp.R$style.microapp_m_MoreGamesDialog;
  public static final int microapp_m_alert_dialog_button = com.bytedance.miniapp.R$style.microapp_m_alert_dialog_button;
  public static final int microapp_m_common_delete_btn = com.bytedance.miniapp.R$style.microapp_m_common_delete_btn;
  /**
   * The numeric suffix is part of the resource name as declared in the source class. A rename
   * there breaks the compile here.
   */
  public static final int microapp_m_font_size_22 = com.bytedance.miniapp.R$style.microapp_m_font_size_22;
  public static final int microapp_m_font_size_24 = com.bytedance.miniapp.R$style.microapp_m_font_size_24;
  public static final int microapp_m_popup_toast_layout = com.bytedance.miniapp.R$style.microapp_m_popup_toast_layout;
  public static final int microapp_m_popup_toast_text = com.bytedance.miniapp.R$style.microapp_m_popup_toast_text;
  public static final int microapp_other_activity_anim = com.bytedance.miniapp.R$style.microapp_other_activity_anim;
}
