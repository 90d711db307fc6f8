/*
 * Re-exports, under the com.bytedance.pangolin.so package, the int color constants of
 * com.bytedance.miniapp.R.color, so code here can reach them through a local R$color name. Each
 * field is a static final int copied from the field of the same name in that class, and no value
 * is computed or combined with another. The class holds no state beyond these fields and needs no
 * calls in any order; reading a field triggers ordinary class initialization.
 */
package com.bytedance.pangolin.so;

/**
 * Holds only static final int fields and declares no methods, so each value is fixed once the
 * class is initialized and cannot be reassigned afterwards. The dollar sign is a legal identifier
 * character in Java, and other code has to use the name exactly as written.
 */
public final class R$color {
  /**
   * Every initializer in this class reads exactly one field of com.bytedance.miniapp.R.color with
   * the same simple name, so removing or renaming a color there breaks compilation here until the
   * matching line is changed too. The initializers do not depend on one another, so their order
   * has no effect at run time.
   */
  public static final int bdpapp_m_80000000 = com.bytedance.miniapp.R.color.bdpapp_m_80000000;

  /**
   * The fields from bdpapp_m_80000000 through bdpapp_m_white_76 share the bdpapp_m_ prefix. Their
   * numbered suffixes are copied from the source names as they stand, and this code gives them no
   * order or rank.
   */
  public static final int bdpapp_m_black_1 = com.bytedance.miniapp.R.color.bdpapp_m_black_1;

  public static final int bdpapp_m_black_2 = com.bytedance.miniapp.R.color.bdpapp_m_black_2;

  public static final int bdpapp_m_black_3 = com.bytedance.miniapp.R.color.bdpapp_m_black_3;

  public static final int bdpapp_m_black_4 = com.bytedance.miniapp.R.color.bdpapp_m_black_4;

  public static final int bdpapp_m_black_5 = com.bytedance.miniapp.R.color.bdpapp_m_black_5;

  public static final int bdpapp_m_black_6 = com.bytedance.miniapp.R.color.bdpapp_m_black_6;

  public static final int bdpapp_m_black_7 = com.bytedance.miniapp.R.color.bdpapp_m_black_7;

  public static final int bdpapp_m_black_8 = com.bytedance.miniapp.R.color.bdpapp_m_black_8;

  public static final int bdpapp_m_material_white_50 = com.bytedance.miniapp.R.color.bdpapp_m_material_white_50;

  public static final int bdpapp_m_more_menu_bg = com.bytedance.miniapp.R.color.bdpapp_m_more_menu_bg;

  public static final int bdpapp_m_red = com.bytedance.miniapp.R.color.bdpapp_m_red;

  /**
   * Names like this one are copied letter for letter from the source class. The initializer finds
   * its source field by that exact spelling, so an edit to the name on either side alone stops the
   * class from compiling.
   */
  public static final int bdpapp_m_ssxinheihui1 = com.bytedance.miniapp.R.color.bdpapp_m_ssxinheihui1;

  public static final int bdpapp_m_ssxinheihui2 = com.bytedance.miniapp.R.color.bdpapp_m_ssxinheihui2;

  public static final int bdpapp_m_ssxinlanse2 = com.bytedance.miniapp.R.color.bdpapp_m_ssxinlanse2;

  public static final int bdpapp_m_status_bar_color2 = com.bytedance.miniapp.R.color.bdpapp_m_status_bar_color2;

  public static final int bdpapp_m_text_normal = com.bytedance.miniapp.R.color.bdpapp_m_text_normal;

  public static final int bdpapp_m_titlebar_stroke_line_8 = com.bytedance.miniapp.R.color.bdpapp_m_titlebar_stroke_line_8;

  /**
   * A name that only adds a suffix to another, as here after titlebar_stroke_line_8, is a separate
   * field with its own source. Changing one line leaves the other untouched.
   */
  public static final int bdpapp_m_titlebar_stroke_line_84 = com.bytedance.miniapp.R.color.bdpapp_m_titlebar_stroke_line_84;

  public static final int bdpapp_m_transparent = com.bytedance.miniapp.R.color.bdpapp_m_transparent;

  public static final int bdpapp_m_transparent_84 = com.bytedance.miniapp.R.color.bdpapp_m_transparent_84;

  public static final int bdpapp_m_white = com.bytedance.miniapp.R.color.bdpapp_m_white;

  public static final int bdpapp_m_white_1 = com.bytedance.miniapp.R.color.bdpapp_m_white_1;

  public static final int bdpapp_m_white_2 = com.bytedance.miniapp.R.color.bdpapp_m_white_2;

  public static final int bdpapp_m_white_3 = com.bytedance.miniapp.R.color.bdpapp_m_white_3;

  public static final int bdpapp_m_white_4 = com.bytedance.miniapp.R.color.bdpapp_m_white_4;

  public static final int bdpapp_m_white_5 = com.bytedance.miniapp.R.color.bdpapp_m_white_5;

  public static final int bdpapp_m_white_76 = com.bytedance.miniapp.R.color.bdpapp_m_white_76;

  /**
   * The microapp_m_ group starts here and runs to the end of the class. Several of its names, such
   * as microapp_m_black_1 or microapp_m_red, match a bdpapp_m_ field apart from the prefix. Each
   * still reads its own source field, so nothing here makes the two equal.
   */
  public static final int microapp_m_80000000 = com.bytedance.miniapp.R.color.microapp_m_80000000;

  public static final int microapp_m_alert_dialog_item_color = com.bytedance.miniapp.R.color.microapp_m_alert_dialog_item_color;

  public static final int microapp_m_anchor_btn_shape = com.bytedance.miniapp.R.color.microapp_m_anchor_btn_shape;

  public static final int microapp_m_black = com.bytedance.miniapp.R.color.microapp_m_black;

  public static final int microapp_m_black_1 = com.bytedance.miniapp.R.color.microapp_m_black_1;

  public static final int microapp_m_black_2 = com.bytedance.miniapp.R.color.microapp_m_black_2;

  public static final int microapp_m_black_3 = com.bytedance.miniapp.R.color.microapp_m_black_3;

  public static final int microapp_m_black_4 = com.bytedance.miniapp.R.color.microapp_m_black_4;

  public static final int microapp_m_black_5 = com.bytedance.miniapp.R.color.microapp_m_black_5;

  public static final int microapp_m_black_6 = com.bytedance.miniapp.R.color.microapp_m_black_6;

  public static final int microapp_m_black_7 = com.bytedance.miniapp.R.color.microapp_m_black_7;

  /**
   * The fields are sorted by plain string order of their names, not by number. That is why
   * black_70_percent falls between black_7 and black_8. Keeping that order when adding lines makes
   * a name easy to find, but it changes nothing at run time.
   */
  public static final int microapp_m_black_70_percent = com.bytedance.miniapp.R.color.microapp_m_black_70_percent;

  public static final int microapp_m_black_8 = com.bytedance.miniapp.R.color.microapp_m_black_8;

  public static final int microapp_m_black_a06 = com.bytedance.miniapp.R.color.microapp_m_black_a06;

  public static final int microapp_m_black_a08 = com.bytedance.miniapp.R.color.microapp_m_black_a08;

  public static final int microapp_m_btn_light_red = com.bytedance.miniapp.R.color.microapp_m_btn_light_red;

  public static final int microapp_m_btn_red = com.bytedance.miniapp.R.color.microapp_m_btn_red;

  public static final int microapp_m_btn_unable_red = com.bytedance.miniapp.R.color.microapp_m_btn_unable_red;

  public static final int microapp_m_dark_divider = com.bytedance.miniapp.R.color.microapp_m_dark_divider;

  public static final int microapp_m_dark_white = com.bytedance.miniapp.R.color.microapp_m_dark_white;

  public static final int microapp_m_default_text_color = com.bytedance.miniapp.R.color.microapp_m_default_text_color;

  public static final int microapp_m_dialog_bg = com.bytedance.miniapp.R.color.microapp_m_dialog_bg;

  public static final int microapp_m_dialog_vi_et_highlight = com.bytedance.miniapp.R.color.microapp_m_dialog_vi_et_highlight;

  /**
   * This name and the next one, divider, are two distinct fields read from two distinct source
   * fields. Use each name exactly as it stands in the source class, because changing its letters
   * here without changing it there breaks compilation.
   */
  public static final int microapp_m_divder_color = com.bytedance.miniapp.R.color.microapp_m_divder_color;

  public static final int microapp_m_divider = com.bytedance.miniapp.R.color.microapp_m_divider;

  public static final int microapp_m_feedback_alog_tips_color = com.bytedance.miniapp.R.color.microapp_m_feedback_alog_tips_color;

  /**
   * This long name must match its source field character for character, repeated letters included.
   * It is copied by name only, and this class does no check of its value.
   */
  public static final int microapp_m_feedback_commmit_btn_unable_text_color = com.bytedance.miniapp.R.color.microapp_m_feedback_commmit_btn_unable_text_color;

  public static final int microapp_m_feedback_contact_error = com.bytedance.miniapp.R.color.microapp_m_feedback_contact_error;

  public static final int microapp_m_feedback_footer_text_color_blue = com.bytedance.miniapp.R.color.microapp_m_feedback_footer_text_color_blue;

  public static final int microapp_m_feedback_send_text_color_available = com.bytedance.miniapp.R.color.microapp_m_feedback_send_text_color_available;

  public static final int microapp_m_feedback_send_text_color_unavailable = com.bytedance.miniapp.R.color.microapp_m_feedback_send_text_color_unavailable;

  public static final int microapp_m_keyboard_confirm_txt_color = com.bytedance.miniapp.R.color.microapp_m_keyboard_confirm_txt_color;

  public static final int microapp_m_keyboard_edittext_bg_solid_color = com.bytedance.miniapp.R.color.microapp_m_keyboard_edittext_bg_solid_color;

  public static final int microapp_m_keyboard_edittext_bg_stroke_color = com.bytedance.miniapp.R.color.microapp_m_keyboard_edittext_bg_stroke_color;

  public static final int microapp_m_material_black_87 = com.bytedance.miniapp.R.color.microapp_m_material_black_87;

  public static final int microapp_m_material_default_window_bg = com.bytedance.miniapp.R.color.microapp_m_material_default_window_bg;

  public static final int microapp_m_material_white = com.bytedance.miniapp.R.color.microapp_m_material_white;

  public static final int microapp_m_material_white_50 = com.bytedance.miniapp.R.color.microapp_m_material_white_50;

  public static final int microapp_m_menu_divder_color = com.bytedance.miniapp.R.color.microapp_m_menu_divder_color;

  public static final int microapp_m_more_menu_bg = com.bytedance.miniapp.R.color.microapp_m_more_menu_bg;

  public static final int microapp_m_red = com.bytedance.miniapp.R.color.microapp_m_red;

  public static final int microapp_m_shade_white_a70 = com.bytedance.miniapp.R.color.microapp_m_shade_white_a70;

  public static final int microapp_m_ssxianzi3 = com.bytedance.miniapp.R.color.microapp_m_ssxianzi3;

  public static final int microapp_m_ssxinheihui1 = com.bytedance.miniapp.R.color.microapp_m_ssxinheihui1;

  public static final int microapp_m_ssxinheihui2 = com.bytedance.miniapp.R.color.microapp_m_ssxinheihui2;

  public static final int microapp_m_ssxinheihui3 = com.bytedance.miniapp.R.color.microapp_m_ssxinheihui3;

  /**
   * Each _press name, here and below, is a separate field beside its base name. A caller that
   * wants both values has to read both fields, because neither is derived from the other.
   */
  public static final int microapp_m_ssxinheihui3_press = com.bytedance.miniapp.R.color.microapp_m_ssxinheihui3_press;

  public static final int microapp_m_ssxinlanse2 = com.bytedance.miniapp.R.color.microapp_m_ssxinlanse2;

  public static final int microapp_m_ssxinlanse2_press = com.bytedance.miniapp.R.color.microapp_m_ssxinlanse2_press;

  public static final int microapp_m_ssxinzi1 = com.bytedance.miniapp.R.color.microapp_m_ssxinzi1;

  public static final int microapp_m_ssxinzi3 = com.bytedance.miniapp.R.color.microapp_m_ssxinzi3;

  public static final int microapp_m_ssxinzi3_press = com.bytedance.miniapp.R.color.microapp_m_ssxinzi3_press;

  public static final int microapp_m_ssxinzi6 = com.bytedance.miniapp.R.color.microapp_m_ssxinzi6;

  public static final int microapp_m_ssxinzi6_press = com.bytedance.miniapp.R.color.microapp_m_ssxinzi6_press;

  public static final int microapp_m_status_bar_color = com.bytedance.miniapp.R.color.microapp_m_status_bar_color;

  public static final int microapp_m_status_bar_color2 = com.bytedance.miniapp.R.color.microapp_m_status_bar_color2;

  /**
   * Both tab_diver fields are spelled as in the source class. As with every field here, their
   * spelling is the only link to the source value.
   */
  public static final int microapp_m_tab_diver_black = com.bytedance.miniapp.R.color.microapp_m_tab_diver_black;

  public static final int microapp_m_tab_diver_white = com.bytedance.miniapp.R.color.microapp_m_tab_diver_white;

  public static final int microapp_m_text_black = com.bytedance.miniapp.R.color.microapp_m_text_black;

  public static final int microapp_m_text_focus = com.bytedance.miniapp.R.color.microapp_m_text_focus;

  public static final int microapp_m_text_normal = com.bytedance.miniapp.R.color.microapp_m_text_normal;

  public static final int microapp_m_titlebar_stroke_line_8 = com.bytedance.miniapp.R.color.microapp_m_titlebar_stroke_line_8;

  public static final int microapp_m_titlebar_stroke_line_84 = com.bytedance.miniapp.R.color.microapp_m_titlebar_stroke_line_84;

  public static final int microapp_m_trans_black = com.bytedance.miniapp.R.color.microapp_m_trans_black;

  public static final int microapp_m_trans_half_black = com.bytedance.miniapp.R.color.microapp_m_trans_half_black;

  public static final int microapp_m_transparent = com.bytedance.miniapp.R.color.microapp_m_transparent;

  public static final int microapp_m_transparent_30 = com.bytedance.miniapp.R.color.microapp_m_transparent_30;

  public static final int microapp_m_transparent_84 = com.bytedance.miniapp.R.color.microapp_m_transparent_84;

  /**
   * The four video fields that start here are plain copies like the rest. Grouping them by prefix
   * only affects where they sit in the sorted order.
   */
  public static final int microapp_m_video_player_text = com.bytedance.miniapp.R.color.microapp_m_video_player_text;

  public static final int microapp_m_video_playerbg_color = com.bytedance.miniapp.R.color.microapp_m_video_playerbg_color;

  public static final int microapp_m_video_time_color = com.bytedance.miniapp.R.color.microapp_m_video_time_color;

  public static final int microapp_m_video_title_shadow = com.bytedance.miniapp.R.color.microapp_m_video_title_shadow;

  public static final int microapp_m_white = com.bytedance.miniapp.R.color.microapp_m_white;

  public static final int microapp_m_white_1 = com.bytedance.miniapp.R.color.microapp_m_white_1;

  public static final int microapp_m_white_2 = com.bytedance.miniapp.R.color.microapp_m_white_2;

  public static final int microapp_m_white_3 = com.bytedance.miniapp.R.color.microapp_m_white_3;

  public static final int microapp_m_white_4 = com.bytedance.miniapp.R.color.microapp_m_white_4;

  public static final int microapp_m_white_5 = com.bytedance.miniapp.R.color.microapp_m_white_5;

  public static final int microapp_m_white_6 = com.bytedance.miniapp.R.color.microapp_m_white_6;

  public static final int microapp_m_white_76 = com.bytedance.miniapp.R.color.microapp_m_white_76;

  public static final int microapp_m_white_84 = com.bytedance.miniapp.R.color.microapp_m_white_84;

  public static final int microapp_m_white_90 = com.bytedance.miniapp.R.color.microapp_m_white_90;

  /**
   * Last field of the class. A color added to com.bytedance.miniapp.R.color cannot be reached
   * through R$color until a matching line is added here, in sorted position if the order is kept.
   */
  public static final int microapp_m_zi6 = com.bytedance.miniapp.R.color.microapp_m_zi6;
}
