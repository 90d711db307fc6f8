package com.tt.miniapp;

/**
 * Each field here copies the color resource id of the same name from
 * com.bytedance.miniapp.R.color, so code in this package can use the shorter R$color path. Adding
 * or renaming a color means changing both classes, because a field that names a missing source
 * field stops compilation.
 */
public final class R$color {
	/**
	 * Whether these values are built into callers depends on the source field. If the source field
	 * is a compile-time constant, its value is copied into this class and into any class that
	 * reads this field. Then a change to the source id only shows up after those classes are
	 * compiled again. If the source field is not a constant, the value is read once, when this
	 * class is first loaded.
	 */
	public static final int bdpapp_m_80000000 = com.bytedance.miniapp.R.color.bdpapp_m_80000000;
	public static final int bdpapp_m_black_1 = com.bytedance.miniapp.R.color.bdpapp_m_black_1;
	public static final int bdpapp_m_black_2 = com.bytedance.miniapp.R.color.bdpapp_m_black_2;
	public static final int bdpapp_m_black_3 = com.bytedance.miniapp.R.color.bdpapp_m_black_3;
	public static final int bdpapp_m_black_4 = com.bytedance.miniapp.R.color.bdpapp_m_black_4;
	public static final int bdpapp_m_black_5 = com.bytedance.miniapp.R.color.bdpapp_m_black_5;
	public static final int bdpapp_m_black_6 = com.bytedance.miniapp.R.color.bdpapp_m_black_6;
	public static final int bdpapp_m_black_7 = com.bytedance.miniapp.R.color.bdpapp_m_black_7;
	public static final int bdpapp_m_black_8 = com.bytedance.miniapp.R.color.bdpapp_m_black_8;
	/**
	 * The bdpapp_m_ fields and the microapp_m_ fields each point to their own source field. Two
	 * names that share a suffix are not aliases of each other, and nothing here makes them hold
	 * the same id.
	 */
	public static final int bdpapp_m_material_white_50 = com.bytedance.miniapp.R.color.bdpapp_m_material_white_50;
	public static final int bdpapp_m_more_menu_bg = com.bytedance.miniapp.R.color.bdpapp_m_more_menu_bg;
	public static final int bdpapp_m_red = com.bytedance.miniapp.R.color.bdpapp_m_red;
	public static final int bdpapp_m_ssxinheihui1 = com.bytedance.miniapp.R.color.bdpapp_m_ssxinheihui1;
	public static final int bdpapp_m_ssxinheihui2 = com.bytedance.miniapp.R.color.bdpapp_m_ssxinheihui2;
	public static final int bdpapp_m_ssxinlanse2 = com.bytedance.miniapp.R.color.bdpapp_m_ssxinlanse2;
	public static final int bdpapp_m_status_bar_color2 = com.bytedance.miniapp.R.color.bdpapp_m_status_bar_color2;
	public static final int bdpapp_m_text_normal = com.bytedance.miniapp.R.color.bdpapp_m_text_normal;
	public static final int bdpapp_m_titlebar_stroke_line_8 = com.bytedance.miniapp.R.color.bdpapp_m_titlebar_stroke_line_8;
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
	 * From here on the microapp_m_ set begins. Its entries keep the same alphabetical order as the
	 * source class, which makes it easier to check the two classes against each other when entries
	 * are added.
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
	/**
	 * Spellings such as "divder" and "commmit" must stay exactly as they are in the source class.
	 * Each field is tied to its source by its exact name, so fixing the spelling on one side only
	 * breaks the reference.
	 */
	public static final int microapp_m_divder_color = com.bytedance.miniapp.R.color.microapp_m_divder_color;
	public static final int microapp_m_divider = com.bytedance.miniapp.R.color.microapp_m_divider;
	public static final int microapp_m_feedback_alog_tips_color = com.bytedance.miniapp.R.color.microapp_m_feedback_alog_tips_color;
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
	 * Every value here is an int resource id, not a color value. To get the actual color, pass the
	 * id to a resource lookup, such as a Context or Resources call.
	 */
	public static final int microapp_m_zi6 = com.bytedance.miniapp.R.color.microapp_m_zi6;
}
