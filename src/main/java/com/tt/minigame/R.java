package com.tt.minigame;

public final class R {

    public static final class color {
        public static final int bdpapp_m_80000000 = com.bytedance.miniapp.R.color.bdpapp_m_80000000;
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
        public static final int microapp_m_zi6 = com.bytedance.miniapp.R.color.microapp_m_zi6;
    }

    /**
     * Every field here is a blank static final int filled in from com.bytedance.miniapp.R.dimen when
     * this class is initialized. Because the values are not compile-time constants, callers read them
     * at run time instead of having them inlined. A change in the source class's IDs therefore reaches
     * code that refers to these fields without recompiling that code. The same fact means none of
     * these fields can appear as a case label in a switch statement, since case labels need constant
     * expressions.
     */
    public static final class dimen {
        /**
         * Fields from here down to the bdpapp block's end mirror same-named fields in
         * com.bytedance.miniapp.R.dimen. Each name must match its source field exactly, including its
         * spelling, or the static block will not compile.
         */
        public static final int bdpapp_m_activity_horizontal_margin;
        public static final int bdpapp_m_alert_dialog_item_min_hight;
        public static final int bdpapp_m_alert_dialog_round_padding;
        public static final int bdpapp_m_anthor_bottom_land;
        public static final int bdpapp_m_anthor_bottom_port;
        public static final int bdpapp_m_capsule_height;
        public static final int bdpapp_m_capsule_margin_right;
        public static final int bdpapp_m_capsule_parent_height;
        public static final int bdpapp_m_capsule_width;
        public static final int bdpapp_m_common_margin;
        public static final int bdpapp_m_dialog_list_padding_vertical_material;
        public static final int bdpapp_m_favorite_guide_bar_bottom;
        public static final int bdpapp_m_favorite_guide_bar_overtab;
        public static final int bdpapp_m_favorite_guide_bar_radius;
        public static final int bdpapp_m_favorite_guide_tip_right_margin;
        public static final int bdpapp_m_favorite_guide_tip_top_margin;
        public static final int bdpapp_m_feedback_contact_scene_padding_left;
        public static final int bdpapp_m_feedback_faq_item_width;
        public static final int bdpapp_m_feedback_min_height;
        public static final int bdpapp_m_feedback_tip_padding_left;
        public static final int bdpapp_m_game_center_margin_right;
        public static final int bdpapp_m_game_center_width;
        public static final int bdpapp_m_modal_dialog_base_max_height;
        public static final int bdpapp_m_modal_dialog_base_minimum_height;
        public static final int bdpapp_m_modal_dialog_base_screen_width;
        public static final int bdpapp_m_modal_dialog_base_width;
        public static final int bdpapp_m_modal_dialog_minimum_height;
        public static final int bdpapp_m_more_menu_double_line_height;
        public static final int bdpapp_m_more_menu_land_width;
        public static final int bdpapp_m_more_menu_single_line_height;
        public static final int bdpapp_m_reenter_guide_dialog_image_height;
        public static final int bdpapp_m_reenter_guide_dialog_image_width;
        public static final int bdpapp_m_tab_diver_height;
        public static final int bdpapp_m_text_size_10;
        public static final int bdpapp_m_text_size_12;
        public static final int bdpapp_m_text_size_14;
        public static final int bdpapp_m_text_size_16;
        public static final int bdpapp_m_text_size_18;
        public static final int bdpapp_m_video_loading_image_size;
        /**
         * This second group uses the microapp_m_ prefix and mostly pairs one-to-one with the bdpapp_m_
         * group above. microapp_m_capsule_button_width, microapp_m_checkbox_size and
         * microapp_m_title_container_margin_when_center_align have no bdpapp_m_ counterpart here.
         * bdpapp_m_capsule_width has no microapp_m_ field of the same name.
         */
        public static final int microapp_m_activity_horizontal_margin;
        public static final int microapp_m_alert_dialog_item_min_hight;
        public static final int microapp_m_alert_dialog_round_padding;
        public static final int microapp_m_anthor_bottom_land;
        public static final int microapp_m_anthor_bottom_port;
        public static final int microapp_m_capsule_button_width;
        public static final int microapp_m_capsule_height;
        public static final int microapp_m_capsule_margin_right;
        public static final int microapp_m_capsule_parent_height;
        public static final int microapp_m_checkbox_size;
        public static final int microapp_m_common_margin;
        public static final int microapp_m_dialog_list_padding_vertical_material;
        public static final int microapp_m_favorite_guide_bar_bottom;
        public static final int microapp_m_favorite_guide_bar_overtab;
        public static final int microapp_m_favorite_guide_bar_radius;
        public static final int microapp_m_favorite_guide_tip_right_margin;
        public static final int microapp_m_favorite_guide_tip_top_margin;
        public static final int microapp_m_feedback_contact_scene_padding_left;
        public static final int microapp_m_feedback_faq_item_width;
        public static final int microapp_m_feedback_min_height;
        public static final int microapp_m_feedback_tip_padding_left;
        public static final int microapp_m_game_center_margin_right;
        public static final int microapp_m_game_center_width;
        public static final int microapp_m_modal_dialog_base_max_height;
        public static final int microapp_m_modal_dialog_base_minimum_height;
        public static final int microapp_m_modal_dialog_base_screen_width;
        public static final int microapp_m_modal_dialog_base_width;
        public static final int microapp_m_modal_dialog_minimum_height;
        public static final int microapp_m_more_menu_double_line_height;
        public static final int microapp_m_more_menu_land_width;
        public static final int microapp_m_more_menu_single_line_height;
        public static final int microapp_m_reenter_guide_dialog_image_height;
        public static final int microapp_m_reenter_guide_dialog_image_width;
        public static final int microapp_m_tab_diver_height;
        public static final int microapp_m_text_size_10;
        public static final int microapp_m_text_size_12;
        public static final int microapp_m_text_size_14;
        public static final int microapp_m_text_size_16;
        public static final int microapp_m_text_size_18;
        /**
         * This field has no bdpapp_m_ partner in this class, so the static block assigns it on its own
         * without a paired line.
         */
        public static final int microapp_m_title_container_margin_when_center_align;
        public static final int microapp_m_video_loading_image_size;

        static {
            // This assignment sits first, away from its alphabetical place, which is harmless because
            // no assignment reads another field of this class.
            microapp_m_checkbox_size = com.bytedance.miniapp.R.dimen.microapp_m_checkbox_size;
            bdpapp_m_activity_horizontal_margin = com.bytedance.miniapp.R.dimen.bdpapp_m_activity_horizontal_margin;
            microapp_m_activity_horizontal_margin = com.bytedance.miniapp.R.dimen.microapp_m_activity_horizontal_margin;
            microapp_m_alert_dialog_item_min_hight = com.bytedance.miniapp.R.dimen.microapp_m_alert_dialog_item_min_hight;
            bdpapp_m_alert_dialog_item_min_hight = com.bytedance.miniapp.R.dimen.bdpapp_m_alert_dialog_item_min_hight;
            microapp_m_alert_dialog_round_padding = com.bytedance.miniapp.R.dimen.microapp_m_alert_dialog_round_padding;
            bdpapp_m_alert_dialog_round_padding = com.bytedance.miniapp.R.dimen.bdpapp_m_alert_dialog_round_padding;
            microapp_m_anthor_bottom_land = com.bytedance.miniapp.R.dimen.microapp_m_anthor_bottom_land;
            bdpapp_m_anthor_bottom_land = com.bytedance.miniapp.R.dimen.bdpapp_m_anthor_bottom_land;
            microapp_m_anthor_bottom_port = com.bytedance.miniapp.R.dimen.microapp_m_anthor_bottom_port;
            bdpapp_m_anthor_bottom_port = com.bytedance.miniapp.R.dimen.bdpapp_m_anthor_bottom_port;
            // The two prefixes use different source names here: the microapp field copies
            // microapp_m_capsule_button_width, and the bdpapp field copies bdpapp_m_capsule_width.
            // Renaming either side must follow the source class's own field name.
            microapp_m_capsule_button_width = com.bytedance.miniapp.R.dimen.microapp_m_capsule_button_width;
            bdpapp_m_capsule_width = com.bytedance.miniapp.R.dimen.bdpapp_m_capsule_width;
            microapp_m_capsule_height = com.bytedance.miniapp.R.dimen.microapp_m_capsule_height;
            bdpapp_m_capsule_height = com.bytedance.miniapp.R.dimen.bdpapp_m_capsule_height;
            microapp_m_capsule_margin_right = com.bytedance.miniapp.R.dimen.microapp_m_capsule_margin_right;
            bdpapp_m_capsule_margin_right = com.bytedance.miniapp.R.dimen.bdpapp_m_capsule_margin_right;
            microapp_m_capsule_parent_height = com.bytedance.miniapp.R.dimen.microapp_m_capsule_parent_height;
            bdpapp_m_capsule_parent_height = com.bytedance.miniapp.R.dimen.bdpapp_m_capsule_parent_height;
            microapp_m_common_margin = com.bytedance.miniapp.R.dimen.microapp_m_common_margin;
            bdpapp_m_common_margin = com.bytedance.miniapp.R.dimen.bdpapp_m_common_margin;
            microapp_m_dialog_list_padding_vertical_material = com.bytedance.miniapp.R.dimen.microapp_m_dialog_list_padding_vertical_material;
            bdpapp_m_dialog_list_padding_vertical_material = com.bytedance.miniapp.R.dimen.bdpapp_m_dialog_list_padding_vertical_material;
            microapp_m_favorite_guide_bar_bottom = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_bar_bottom;
            bdpapp_m_favorite_guide_bar_bottom = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_bar_bottom;
            microapp_m_favorite_guide_bar_overtab = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_bar_overtab;
            bdpapp_m_favorite_guide_bar_overtab = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_bar_overtab;
            microapp_m_favorite_guide_bar_radius = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_bar_radius;
            bdpapp_m_favorite_guide_bar_radius = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_bar_radius;
            microapp_m_favorite_guide_tip_right_margin = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_tip_right_margin;
            bdpapp_m_favorite_guide_tip_right_margin = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_tip_right_margin;
            microapp_m_favorite_guide_tip_top_margin = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_tip_top_margin;
            bdpapp_m_favorite_guide_tip_top_margin = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_tip_top_margin;
            microapp_m_feedback_contact_scene_padding_left = com.bytedance.miniapp.R.dimen.microapp_m_feedback_contact_scene_padding_left;
            bdpapp_m_feedback_contact_scene_padding_left = com.bytedance.miniapp.R.dimen.bdpapp_m_feedback_contact_scene_padding_left;
            microapp_m_feedback_faq_item_width = com.bytedance.miniapp.R.dimen.microapp_m_feedback_faq_item_width;
            bdpapp_m_feedback_faq_item_width = com.bytedance.miniapp.R.dimen.bdpapp_m_feedback_faq_item_width;
            microapp_m_feedback_min_height = com.bytedance.miniapp.R.dimen.microapp_m_feedback_min_height;
            bdpapp_m_feedback_min_height = com.bytedance.miniapp.R.dimen.bdpapp_m_feedback_min_height;
            microapp_m_feedback_tip_padding_left = com.bytedance.miniapp.R.dimen.microapp_m_feedback_tip_padding_left;
            bdpapp_m_feedback_tip_padding_left = com.bytedance.miniapp.R.dimen.bdpapp_m_feedback_tip_padding_left;
            microapp_m_game_center_margin_right = com.bytedance.miniapp.R.dimen.microapp_m_game_center_margin_right;
            bdpapp_m_game_center_margin_right = com.bytedance.miniapp.R.dimen.bdpapp_m_game_center_margin_right;
            microapp_m_game_center_width = com.bytedance.miniapp.R.dimen.microapp_m_game_center_width;
            bdpapp_m_game_center_width = com.bytedance.miniapp.R.dimen.bdpapp_m_game_center_width;
            microapp_m_modal_dialog_base_max_height = com.bytedance.miniapp.R.dimen.microapp_m_modal_dialog_base_max_height;
            bdpapp_m_modal_dialog_base_max_height = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_base_max_height;
            microapp_m_modal_dialog_base_minimum_height = com.bytedance.miniapp.R.dimen.microapp_m_modal_dialog_base_minimum_height;
            bdpapp_m_modal_dialog_base_minimum_height = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_base_minimum_height;
            microapp_m_modal_dialog_base_screen_width = com.bytedance.miniapp.R.dimen.microapp_m_modal_dialog_base_screen_width;
            bdpapp_m_modal_dialog_base_screen_width = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_base_screen_width;
            microapp_m_modal_dialog_base_width = com.bytedance.miniapp.R.dimen.microapp_m_modal_dialog_base_width;
            bdpapp_m_modal_dialog_base_width = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_base_width;
            microapp_m_modal_dialog_minimum_height = com.bytedance.miniapp.R.dimen.microapp_m_modal_dialog_minimum_height;
            bdpapp_m_modal_dialog_minimum_height = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_minimum_height;
            microapp_m_more_menu_double_line_height = com.bytedance.miniapp.R.dimen.microapp_m_more_menu_double_line_height;
            bdpapp_m_more_menu_double_line_height = com.bytedance.miniapp.R.dimen.bdpapp_m_more_menu_double_line_height;
            microapp_m_more_menu_land_width = com.bytedance.miniapp.R.dimen.microapp_m_more_menu_land_width;
            bdpapp_m_more_menu_land_width = com.bytedance.miniapp.R.dimen.bdpapp_m_more_menu_land_width;
            microapp_m_more_menu_single_line_height = com.bytedance.miniapp.R.dimen.microapp_m_more_menu_single_line_height;
            bdpapp_m_more_menu_single_line_height = com.bytedance.miniapp.R.dimen.bdpapp_m_more_menu_single_line_height;
            microapp_m_reenter_guide_dialog_image_height = com.bytedance.miniapp.R.dimen.microapp_m_reenter_guide_dialog_image_height;
            bdpapp_m_reenter_guide_dialog_image_height = com.bytedance.miniapp.R.dimen.bdpapp_m_reenter_guide_dialog_image_height;
            microapp_m_reenter_guide_dialog_image_width = com.bytedance.miniapp.R.dimen.microapp_m_reenter_guide_dialog_image_width;
            bdpapp_m_reenter_guide_dialog_image_width = com.bytedance.miniapp.R.dimen.bdpapp_m_reenter_guide_dialog_image_width;
            microapp_m_tab_diver_height = com.bytedance.miniapp.R.dimen.microapp_m_tab_diver_height;
            bdpapp_m_tab_diver_height = com.bytedance.miniapp.R.dimen.bdpapp_m_tab_diver_height;
            microapp_m_text_size_10 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_10;
            bdpapp_m_text_size_10 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_10;
            microapp_m_text_size_12 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_12;
            bdpapp_m_text_size_12 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_12;
            microapp_m_text_size_14 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_14;
            bdpapp_m_text_size_14 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_14;
            microapp_m_text_size_16 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_16;
            bdpapp_m_text_size_16 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_16;
            microapp_m_text_size_18 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_18;
            bdpapp_m_text_size_18 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_18;
            // The source class must declare this field even though the bdpapp group has no matching
            // entry.
            microapp_m_title_container_margin_when_center_align = com.bytedance.miniapp.R.dimen.microapp_m_title_container_margin_when_center_align;
            microapp_m_video_loading_image_size = com.bytedance.miniapp.R.dimen.microapp_m_video_loading_image_size;
            bdpapp_m_video_loading_image_size = com.bytedance.miniapp.R.dimen.bdpapp_m_video_loading_image_size;
        }
    }

    /**
     * Every field here is a blank static final int copied from com.bytedance.miniapp.R.layout during
     * class initialization. They are not compile-time constants, so code using them reads the current
     * value from that class rather than a number fixed in at compile time. They also cannot be used as
     * switch case labels. Any code that needs a constant must refer to a class whose fields are
     * initialized inline.
     */
    public static final class layout {
        /**
         * Declarations are listed alphabetically, while the static block below assigns them in a
         * different order. The two lists must stay in step by name, not by position. Every field
         * declared here needs exactly one assignment below.
         */
        public static final int activity_tma_test;
        public static final int bdp_appmenu_dialog;
        /**
         * This name and microapp_m_layout_permmsion_item are kept with the spelling used in the source
         * class. Changing the spelling on one side only breaks compilation of the matching assignment.
         */
        public static final int bdpapp_m_layout_permmsion_item;
        public static final int bdpapp_m_permission_setting;
        public static final int bdpapp_m_popup_toast;
        public static final int bdpapp_m_shortcut_dialog;
        public static final int bdpapp_titlebar_common;
        public static final int microapp_m_activity_about;
        public static final int microapp_m_activity_about_info;
        public static final int microapp_m_activity_ad_site;
        public static final int microapp_m_activity_facialverify_protocol;
        public static final int microapp_m_activity_feedback_faq;
        public static final int microapp_m_activity_feedback_record_activity;
        public static final int microapp_m_activity_permission_setting;
        public static final int microapp_m_activity_project_settings;
        public static final int microapp_m_activity_subscription_settings;
        public static final int microapp_m_activity_ttappbrand;
        public static final int microapp_m_alert_dialog;
        public static final int microapp_m_appbrand_permission_dialog;
        public static final int microapp_m_camer_item_view;
        public static final int microapp_m_dialog_more_game;
        public static final int microapp_m_dialog_more_game_item;
        public static final int microapp_m_dialog_reenter;
        public static final int microapp_m_dialog_reenter_layout_0;
        public static final int microapp_m_dialog_reenter_layout_1;
        public static final int microapp_m_dialog_report_tip;
        public static final int microapp_m_dialog_verify_input;
        public static final int microapp_m_dialog_verify_prompt;
        public static final int microapp_m_favorite_guide_bar;
        public static final int microapp_m_favorite_guide_tip;
        public static final int microapp_m_feedback_faq_item;
        public static final int microapp_m_feedback_titlebar;
        public static final int microapp_m_folders_view_item;
        public static final int microapp_m_fragment;
        public static final int microapp_m_fragment_feedback_commit;
        public static final int microapp_m_fragment_feedback_detail;
        public static final int microapp_m_fragment_feedback_faq_list;
        public static final int microapp_m_fragment_report;
        public static final int microapp_m_fragment_report_option_item;
        public static final int microapp_m_fragment_report_original;
        public static final int microapp_m_fragment_webapp;
        public static final int microapp_m_fragment_webapp_titlebar;
        public static final int microapp_m_game_root_layout;
        public static final int microapp_m_game_titlebar;
        /**
         * This name is spelled as the source class spells it. The assignment below depends on that
         * exact field name existing in com.bytedance.miniapp.R.layout.
         */
        public static final int microapp_m_item_subscrioptions;
        public static final int microapp_m_item_view_permission;
        public static final int microapp_m_keyboard_input_layout;
        public static final int microapp_m_layout_anchor;
        public static final int microapp_m_layout_follow_dialog;
        public static final int microapp_m_layout_launch_loading;
        public static final int microapp_m_layout_live_window;
        public static final int microapp_m_layout_loading;
        public static final int microapp_m_layout_permmsion_item;
        public static final int microapp_m_layout_video_full_screen;
        public static final int microapp_m_layout_volume_ctrl;
        public static final int microapp_m_main;
        public static final int microapp_m_map_activity;
        public static final int microapp_m_map_dialog;
        public static final int microapp_m_media_view_item;
        public static final int microapp_m_modal_dialog;
        public static final int microapp_m_more_game_guide;
        public static final int microapp_m_picker_actionbar;
        public static final int microapp_m_plugin_bottom_progress;
        public static final int microapp_m_plugin_bottom_toolbar;
        public static final int microapp_m_plugin_center_toolbar;
        public static final int microapp_m_plugin_loading_layout;
        public static final int microapp_m_plugin_patch_ad_layout;
        public static final int microapp_m_plugin_poster;
        public static final int microapp_m_plugin_top_toolbar;
        public static final int microapp_m_popup_toast;
        public static final int microapp_m_popupwindow;
        public static final int microapp_m_preview_actionbar;
        public static final int microapp_m_preview_fragment_item;
        public static final int microapp_m_preview_main;
        public static final int microapp_m_select_dialog;
        public static final int microapp_m_select_dialog_item;
        public static final int microapp_m_select_dialog_multichoice;
        public static final int microapp_m_select_dialog_singlechoice;
        public static final int microapp_m_shortcut_dialog;
        public static final int microapp_m_subscribe_item;
        public static final int microapp_m_tab_item;
        public static final int microapp_m_title_menu;
        public static final int microapp_m_title_modal_dialog;
        public static final int microapp_m_titlebar;
        public static final int microapp_m_video_core_view;
        public static final int microapp_m_video_view_layout;
        public static final int microapp_m_view_check_item;
        public static final int microapp_m_view_permission_common;
        public static final int microapp_m_view_permission_facial_verify_dialog;
        public static final int microapp_m_view_permission_phone_num;
        public static final int microapp_m_view_permission_subscription;
        public static final int microapp_m_view_permission_user_info;
        /**
         * This is the only field here without a bdpapp_, bdp_, microapp_ or activity_ prefix. It still
         * comes from com.bytedance.miniapp.R.layout like the rest, not from any other resource class.
         */
        public static final int support_simple_spinner_dropdown_item;

        static {
            // This assignment comes first even though the field is declared last. The order is
            // harmless because each line only copies one value from the source class.
            support_simple_spinner_dropdown_item = com.bytedance.miniapp.R.layout.support_simple_spinner_dropdown_item;
            microapp_m_activity_about = com.bytedance.miniapp.R.layout.microapp_m_activity_about;
            microapp_m_activity_about_info = com.bytedance.miniapp.R.layout.microapp_m_activity_about_info;
            microapp_m_activity_ad_site = com.bytedance.miniapp.R.layout.microapp_m_activity_ad_site;
            microapp_m_activity_facialverify_protocol = com.bytedance.miniapp.R.layout.microapp_m_activity_facialverify_protocol;
            microapp_m_activity_feedback_faq = com.bytedance.miniapp.R.layout.microapp_m_activity_feedback_faq;
            microapp_m_activity_feedback_record_activity = com.bytedance.miniapp.R.layout.microapp_m_activity_feedback_record_activity;
            microapp_m_activity_permission_setting = com.bytedance.miniapp.R.layout.microapp_m_activity_permission_setting;
            // The bdpapp_ permission-setting layout is assigned next to the microapp_ activity layout
            // rather than in declaration order. Both come from separate fields in the source class, so
            // they can hold different IDs.
            bdpapp_m_permission_setting = com.bytedance.miniapp.R.layout.bdpapp_m_permission_setting;
            microapp_m_activity_project_settings = com.bytedance.miniapp.R.layout.microapp_m_activity_project_settings;
            microapp_m_activity_subscription_settings = com.bytedance.miniapp.R.layout.microapp_m_activity_subscription_settings;
            microapp_m_activity_ttappbrand = com.bytedance.miniapp.R.layout.microapp_m_activity_ttappbrand;
            microapp_m_alert_dialog = com.bytedance.miniapp.R.layout.microapp_m_alert_dialog;
            microapp_m_appbrand_permission_dialog = com.bytedance.miniapp.R.layout.microapp_m_appbrand_permission_dialog;
            // This field is declared first but assigned here in the middle. Its position has no
            // effect, since the block only needs each field set once before initialization ends.
            activity_tma_test = com.bytedance.miniapp.R.layout.activity_tma_test;
            microapp_m_camer_item_view = com.bytedance.miniapp.R.layout.microapp_m_camer_item_view;
            microapp_m_dialog_more_game = com.bytedance.miniapp.R.layout.microapp_m_dialog_more_game;
            microapp_m_dialog_more_game_item = com.bytedance.miniapp.R.layout.microapp_m_dialog_more_game_item;
            microapp_m_more_game_guide = com.bytedance.miniapp.R.layout.microapp_m_more_game_guide;
            microapp_m_dialog_reenter = com.bytedance.miniapp.R.layout.microapp_m_dialog_reenter;
            microapp_m_dialog_reenter_layout_0 = com.bytedance.miniapp.R.layout.microapp_m_dialog_reenter_layout_0;
            microapp_m_dialog_reenter_layout_1 = com.bytedance.miniapp.R.layout.microapp_m_dialog_reenter_layout_1;
            microapp_m_dialog_report_tip = com.bytedance.miniapp.R.layout.microapp_m_dialog_report_tip;
            microapp_m_dialog_verify_input = com.bytedance.miniapp.R.layout.microapp_m_dialog_verify_input;
            microapp_m_dialog_verify_prompt = com.bytedance.miniapp.R.layout.microapp_m_dialog_verify_prompt;
            microapp_m_favorite_guide_bar = com.bytedance.miniapp.R.layout.microapp_m_favorite_guide_bar;
            microapp_m_favorite_guide_tip = com.bytedance.miniapp.R.layout.microapp_m_favorite_guide_tip;
            microapp_m_feedback_faq_item = com.bytedance.miniapp.R.layout.microapp_m_feedback_faq_item;
            microapp_m_feedback_titlebar = com.bytedance.miniapp.R.layout.microapp_m_feedback_titlebar;
            microapp_m_folders_view_item = com.bytedance.miniapp.R.layout.microapp_m_folders_view_item;
            microapp_m_fragment = com.bytedance.miniapp.R.layout.microapp_m_fragment;
            microapp_m_fragment_feedback_commit = com.bytedance.miniapp.R.layout.microapp_m_fragment_feedback_commit;
            microapp_m_fragment_feedback_detail = com.bytedance.miniapp.R.layout.microapp_m_fragment_feedback_detail;
            microapp_m_fragment_feedback_faq_list = com.bytedance.miniapp.R.layout.microapp_m_fragment_feedback_faq_list;
            microapp_m_fragment_report = com.bytedance.miniapp.R.layout.microapp_m_fragment_report;
            microapp_m_fragment_report_option_item = com.bytedance.miniapp.R.layout.microapp_m_fragment_report_option_item;
            microapp_m_fragment_report_original = com.bytedance.miniapp.R.layout.microapp_m_fragment_report_original;
            microapp_m_fragment_webapp = com.bytedance.miniapp.R.layout.microapp_m_fragment_webapp;
            microapp_m_fragment_webapp_titlebar = com.bytedance.miniapp.R.layout.microapp_m_fragment_webapp_titlebar;
            microapp_m_game_root_layout = com.bytedance.miniapp.R.layout.microapp_m_game_root_layout;
            microapp_m_game_titlebar = com.bytedance.miniapp.R.layout.microapp_m_game_titlebar;
            microapp_m_item_subscrioptions = com.bytedance.miniapp.R.layout.microapp_m_item_subscrioptions;
            microapp_m_item_view_permission = com.bytedance.miniapp.R.layout.microapp_m_item_view_permission;
            microapp_m_keyboard_input_layout = com.bytedance.miniapp.R.layout.microapp_m_keyboard_input_layout;
            microapp_m_layout_anchor = com.bytedance.miniapp.R.layout.microapp_m_layout_anchor;
            microapp_m_layout_follow_dialog = com.bytedance.miniapp.R.layout.microapp_m_layout_follow_dialog;
            microapp_m_layout_launch_loading = com.bytedance.miniapp.R.layout.microapp_m_layout_launch_loading;
            microapp_m_layout_live_window = com.bytedance.miniapp.R.layout.microapp_m_layout_live_window;
            microapp_m_layout_loading = com.bytedance.miniapp.R.layout.microapp_m_layout_loading;
            microapp_m_layout_permmsion_item = com.bytedance.miniapp.R.layout.microapp_m_layout_permmsion_item;
            // The bdpapp_ and microapp_ permission item layouts are copied from two separate source
            // fields. Code choosing between the prefixes gets whatever IDs the source class assigns to
            // each.
            bdpapp_m_layout_permmsion_item = com.bytedance.miniapp.R.layout.bdpapp_m_layout_permmsion_item;
            microapp_m_layout_video_full_screen = com.bytedance.miniapp.R.layout.microapp_m_layout_video_full_screen;
            microapp_m_layout_volume_ctrl = com.bytedance.miniapp.R.layout.microapp_m_layout_volume_ctrl;
            microapp_m_main = com.bytedance.miniapp.R.layout.microapp_m_main;
            microapp_m_map_activity = com.bytedance.miniapp.R.layout.microapp_m_map_activity;
            microapp_m_map_dialog = com.bytedance.miniapp.R.layout.microapp_m_map_dialog;
            microapp_m_media_view_item = com.bytedance.miniapp.R.layout.microapp_m_media_view_item;
            microapp_m_modal_dialog = com.bytedance.miniapp.R.layout.microapp_m_modal_dialog;
            microapp_m_picker_actionbar = com.bytedance.miniapp.R.layout.microapp_m_picker_actionbar;
            microapp_m_plugin_bottom_progress = com.bytedance.miniapp.R.layout.microapp_m_plugin_bottom_progress;
            microapp_m_plugin_bottom_toolbar = com.bytedance.miniapp.R.layout.microapp_m_plugin_bottom_toolbar;
            microapp_m_plugin_center_toolbar = com.bytedance.miniapp.R.layout.microapp_m_plugin_center_toolbar;
            microapp_m_plugin_loading_layout = com.bytedance.miniapp.R.layout.microapp_m_plugin_loading_layout;
            microapp_m_plugin_patch_ad_layout = com.bytedance.miniapp.R.layout.microapp_m_plugin_patch_ad_layout;
            microapp_m_plugin_poster = com.bytedance.miniapp.R.layout.microapp_m_plugin_poster;
            microapp_m_plugin_top_toolbar = com.bytedance.miniapp.R.layout.microapp_m_plugin_top_toolbar;
            microapp_m_popup_toast = com.bytedance.miniapp.R.layout.microapp_m_popup_toast;
            // The bdpapp_ popup toast copies its own source field, separate from the microapp_ one on
            // the line above. Keep the two lines pointing at their own names.
            bdpapp_m_popup_toast = com.bytedance.miniapp.R.layout.bdpapp_m_popup_toast;
            microapp_m_popupwindow = com.bytedance.miniapp.R.layout.microapp_m_popupwindow;
            microapp_m_preview_actionbar = com.bytedance.miniapp.R.layout.microapp_m_preview_actionbar;
            microapp_m_preview_fragment_item = com.bytedance.miniapp.R.layout.microapp_m_preview_fragment_item;
            microapp_m_preview_main = com.bytedance.miniapp.R.layout.microapp_m_preview_main;
            microapp_m_select_dialog = com.bytedance.miniapp.R.layout.microapp_m_select_dialog;
            microapp_m_select_dialog_item = com.bytedance.miniapp.R.layout.microapp_m_select_dialog_item;
            microapp_m_select_dialog_multichoice = com.bytedance.miniapp.R.layout.microapp_m_select_dialog_multichoice;
            microapp_m_select_dialog_singlechoice = com.bytedance.miniapp.R.layout.microapp_m_select_dialog_singlechoice;
            // The bdpapp_ shortcut dialog is assigned before the microapp_ one, the reverse of the
            // usual microapp-then-bdpapp pairing. This reversal has no effect on the values.
            bdpapp_m_shortcut_dialog = com.bytedance.miniapp.R.layout.bdpapp_m_shortcut_dialog;
            microapp_m_shortcut_dialog = com.bytedance.miniapp.R.layout.microapp_m_shortcut_dialog;
            microapp_m_subscribe_item = com.bytedance.miniapp.R.layout.microapp_m_subscribe_item;
            microapp_m_tab_item = com.bytedance.miniapp.R.layout.microapp_m_tab_item;
            microapp_m_title_menu = com.bytedance.miniapp.R.layout.microapp_m_title_menu;
            microapp_m_title_modal_dialog = com.bytedance.miniapp.R.layout.microapp_m_title_modal_dialog;
            microapp_m_titlebar = com.bytedance.miniapp.R.layout.microapp_m_titlebar;
            bdpapp_titlebar_common = com.bytedance.miniapp.R.layout.bdpapp_titlebar_common;
            microapp_m_video_core_view = com.bytedance.miniapp.R.layout.microapp_m_video_core_view;
            microapp_m_video_view_layout = com.bytedance.miniapp.R.layout.microapp_m_video_view_layout;
            microapp_m_view_check_item = com.bytedance.miniapp.R.layout.microapp_m_view_check_item;
            microapp_m_view_permission_common = com.bytedance.miniapp.R.layout.microapp_m_view_permission_common;
            microapp_m_view_permission_facial_verify_dialog = com.bytedance.miniapp.R.layout.microapp_m_view_permission_facial_verify_dialog;
            microapp_m_view_permission_phone_num = com.bytedance.miniapp.R.layout.microapp_m_view_permission_phone_num;
            microapp_m_view_permission_subscription = com.bytedance.miniapp.R.layout.microapp_m_view_permission_subscription;
            microapp_m_view_permission_user_info = com.bytedance.miniapp.R.layout.microapp_m_view_permission_user_info;
            // This is the last assignment in the block even though its field is declared second. Every
            // field declared above is assigned by this point, which the compiler checks for blank
            // finals.
            bdp_appmenu_dialog = com.bytedance.miniapp.R.layout.bdp_appmenu_dialog;
        }
    }

    /**
     * Each constant copies the matching style id from com.bytedance.miniapp.R.style, so code in this
     * package can name the styles without importing the other package.
     */
    public static final class style {
        /**
         * These fields are not compile-time constants in Java terms, because the right-hand side is a
         * field of another class. They are read at class initialization, so a change in the source class
         * shows here after a rebuild without editing this file.
         */
        public static final int bdpapp_m_DialogTheme = com.bytedance.miniapp.R.style.bdpapp_m_DialogTheme;
        public static final int bdpapp_m_popup_toast_text = com.bytedance.miniapp.R.style.bdpapp_m_popup_toast_text;
        public static final int microapp_i_BottomDialogAnimation = com.bytedance.miniapp.R.style.microapp_i_BottomDialogAnimation;
        public static final int microapp_i_dialog_support_rtl = com.bytedance.miniapp.R.style.microapp_i_dialog_support_rtl;
        /**
         * The four activity styles come in plain and animated pairs, with a float variant of each.
         * Renaming one side of a pair means renaming its partner in the source class too.
         */
        public static final int microapp_i_mini_app_activity = com.bytedance.miniapp.R.style.microapp_i_mini_app_activity;
        public static final int microapp_i_mini_app_activity_anim = com.bytedance.miniapp.R.style.microapp_i_mini_app_activity_anim;
        public static final int microapp_i_mini_app_activity_float = com.bytedance.miniapp.R.style.microapp_i_mini_app_activity_float;
        public static final int microapp_i_mini_app_activity_float_anim = com.bytedance.miniapp.R.style.microapp_i_mini_app_activity_float_anim;
        public static final int microapp_i_mini_app_feedback_activity = com.bytedance.miniapp.R.style.microapp_i_mini_app_feedback_activity;
        public static final int microapp_i_move_host_front_activity = com.bytedance.miniapp.R.style.microapp_i_move_host_front_activity;
        public static final int microapp_i_open_schema_activity = com.bytedance.miniapp.R.style.microapp_i_open_schema_activity;
        public static final int microapp_i_titlemenudialog = com.bytedance.miniapp.R.style.microapp_i_titlemenudialog;
        public static final int microapp_i_transparentWindow = com.bytedance.miniapp.R.style.microapp_i_transparentWindow;
        public static final int microapp_i_unity_container_activity = com.bytedance.miniapp.R.style.microapp_i_unity_container_activity;
        public static final int microapp_m_BottomOptionsDialogTheme = com.bytedance.miniapp.R.style.microapp_m_BottomOptionsDialogTheme;
        public static final int microapp_m_ConcernGuideCustomDialog = com.bytedance.miniapp.R.style.microapp_m_ConcernGuideCustomDialog;
        public static final int microapp_m_ConcernGuideCustomDialogStyle = com.bytedance.miniapp.R.style.microapp_m_ConcernGuideCustomDialogStyle;
        public static final int microapp_m_DialogTheme = com.bytedance.miniapp.R.style.microapp_m_DialogTheme;
        public static final int microapp_m_FullScreenDialog = com.bytedance.miniapp.R.style.microapp_m_FullScreenDialog;
        public static final int microapp_m_MoreGamesDialog = com.bytedance.miniapp.R.style.microapp_m_MoreGamesDialog;
        public static final int microapp_m_alert_dialog_button = com.bytedance.miniapp.R.style.microapp_m_alert_dialog_button;
        public static final int microapp_m_common_delete_btn = com.bytedance.miniapp.R.style.microapp_m_common_delete_btn;
        /**
         * The numeric suffix is part of the resource name as declared in the source class. A rename
         * there breaks the compile here.
         */
        public static final int microapp_m_font_size_22 = com.bytedance.miniapp.R.style.microapp_m_font_size_22;
        public static final int microapp_m_font_size_24 = com.bytedance.miniapp.R.style.microapp_m_font_size_24;
        public static final int microapp_m_popup_toast_layout = com.bytedance.miniapp.R.style.microapp_m_popup_toast_layout;
        public static final int microapp_m_popup_toast_text = com.bytedance.miniapp.R.style.microapp_m_popup_toast_text;
        public static final int microapp_other_activity_anim = com.bytedance.miniapp.R.style.microapp_other_activity_anim;
    }

    public static final class string {
        public static final int microapp_g_startgame = com.bytedance.miniapp.R.string.microapp_g_startgame;
        public static final int microapp_g_game_stuck_msg = com.bytedance.miniapp.R.string.microapp_g_game_stuck_msg;
        public static final int microapp_g_game_stuck_continue = com.bytedance.miniapp.R.string.microapp_g_game_stuck_continue;
        public static final int microapp_g_game_stuck_restart = com.bytedance.miniapp.R.string.microapp_g_game_stuck_restart;
        public static final int microapp_g_volume_call = com.bytedance.miniapp.R.string.microapp_g_volume_call;
        public static final int microapp_g_volume_music = com.bytedance.miniapp.R.string.microapp_g_volume_music;
        public static final int microapp_g_exit_msg = com.bytedance.miniapp.R.string.microapp_g_exit_msg;
        public static final int microapp_g_exit_confirm_msg = com.bytedance.miniapp.R.string.microapp_g_exit_confirm_msg;
        public static final int microapp_g_exit_confirm = com.bytedance.miniapp.R.string.microapp_g_exit_confirm;
        public static final int microapp_g_exit_cancel = com.bytedance.miniapp.R.string.microapp_g_exit_cancel;
        public static final int microapp_g_health_op_btn_cancel = com.bytedance.miniapp.R.string.microapp_g_health_op_btn_cancel;
        public static final int microapp_g_health_op_btn_known = com.bytedance.miniapp.R.string.microapp_g_health_op_btn_known;
        public static final int microapp_g_health_op_failed = com.bytedance.miniapp.R.string.microapp_g_health_op_failed;
        public static final int microapp_g_health_op_tip = com.bytedance.miniapp.R.string.microapp_g_health_op_tip;
        public static final int microapp_g_health_ot_btn = com.bytedance.miniapp.R.string.microapp_g_health_ot_btn;
        public static final int microapp_g_health_ot_title = com.bytedance.miniapp.R.string.microapp_g_health_ot_title;
        public static final int microapp_g_health_vg_btn_exit = com.bytedance.miniapp.R.string.microapp_g_health_vg_btn_exit;
        public static final int microapp_g_health_vg_btn_l = com.bytedance.miniapp.R.string.microapp_g_health_vg_btn_l;
        public static final int microapp_g_health_vg_btn_v = com.bytedance.miniapp.R.string.microapp_g_health_vg_btn_v;
        public static final int microapp_g_health_vg_desc = com.bytedance.miniapp.R.string.microapp_g_health_vg_desc;
        public static final int microapp_g_health_vg_title = com.bytedance.miniapp.R.string.microapp_g_health_vg_title;
        public static final int microapp_g_health_vi_btn_submit = com.bytedance.miniapp.R.string.microapp_g_health_vi_btn_submit;
        public static final int microapp_g_health_vi_btn_submit_now = com.bytedance.miniapp.R.string.microapp_g_health_vi_btn_submit_now;
        public static final int microapp_g_health_vi_card_empty = com.bytedance.miniapp.R.string.microapp_g_health_vi_card_empty;
        public static final int microapp_g_health_vi_card_ill = com.bytedance.miniapp.R.string.microapp_g_health_vi_card_ill;
        public static final int microapp_g_health_vi_name_empty = com.bytedance.miniapp.R.string.microapp_g_health_vi_name_empty;
        public static final int microapp_g_health_vi_name_ill = com.bytedance.miniapp.R.string.microapp_g_health_vi_name_ill;
        public static final int microapp_g_health_vi_res_exp = com.bytedance.miniapp.R.string.microapp_g_health_vi_res_exp;
        public static final int microapp_g_health_vi_res_succeed = com.bytedance.miniapp.R.string.microapp_g_health_vi_res_succeed;
        public static final int microapp_g_more_game_loading = com.bytedance.miniapp.R.string.microapp_g_more_game_loading;
        public static final int microapp_g_health_vi_res_failed = com.bytedance.miniapp.R.string.microapp_g_health_vi_res_failed;
        public static final int microapp_g_health_vi_res_network = com.bytedance.miniapp.R.string.microapp_g_health_vi_res_network;
        public static final int microapp_g_more_game_default_desc = com.bytedance.miniapp.R.string.microapp_g_more_game_default_desc;
    }

    public static final class drawable {
        public static final int microapp_m_start_game_bg = com.bytedance.miniapp.R.drawable.microapp_m_start_game_bg;
        public static final int microapp_m_vconsole = com.bytedance.miniapp.R.drawable.microapp_m_vconsole;
        public static final int microapp_g_volume_call = com.bytedance.miniapp.R.drawable.microapp_g_volume_call;
        public static final int microapp_g_volume_music = com.bytedance.miniapp.R.drawable.microapp_g_volume_music;
        public static final int microapp_m_dialog_more_game_bg = com.bytedance.miniapp.R.drawable.microapp_m_dialog_more_game_bg;
        public static final int microapp_m_dialog_more_game_btn_bg = com.bytedance.miniapp.R.drawable.microapp_m_dialog_more_game_btn_bg;
        public static final int microapp_m_dialog_more_game_list_bg = com.bytedance.miniapp.R.drawable.microapp_m_dialog_more_game_list_bg;
        public static final int microapp_m_dialog_more_game_list_scrollbar = com.bytedance.miniapp.R.drawable.microapp_m_dialog_more_game_list_scrollbar;
        public static final int microapp_m_favorite_guide_close = com.bytedance.miniapp.R.drawable.microapp_m_favorite_guide_close;
        public static final int microapp_m_more_game_close = com.bytedance.miniapp.R.drawable.microapp_m_more_game_close;
    }

    public static final class id {
        public static final int microapp_m_hint_music = com.bytedance.miniapp.R.id.microapp_m_hint_music;
        public static final int microapp_m_seek_music = com.bytedance.miniapp.R.id.microapp_m_seek_music;
        public static final int microapp_m_hint_call = com.bytedance.miniapp.R.id.microapp_m_hint_call;
        public static final int microapp_m_seek_call = com.bytedance.miniapp.R.id.microapp_m_seek_call;
        public static final int btn_exit = com.bytedance.miniapp.R.id.btn_exit;
        public static final int btn_help = com.bytedance.miniapp.R.id.btn_help;
        public static final int btn_left = com.bytedance.miniapp.R.id.btn_left;
        public static final int btn_middle_div = com.bytedance.miniapp.R.id.btn_middle_div;
        public static final int btn_right = com.bytedance.miniapp.R.id.btn_right;
        public static final int btn_submit = com.bytedance.miniapp.R.id.btn_submit;
        public static final int btn_submit_pro = com.bytedance.miniapp.R.id.btn_submit_pro;
        public static final int btn_submit_txt = com.bytedance.miniapp.R.id.btn_submit_txt;
        public static final int btn_up_div = com.bytedance.miniapp.R.id.btn_up_div;
        public static final int close_button = com.bytedance.miniapp.R.id.close_button;
        public static final int et_card = com.bytedance.miniapp.R.id.et_card;
        public static final int et_name = com.bytedance.miniapp.R.id.et_name;
        public static final int ib_close = com.bytedance.miniapp.R.id.ib_close;
        public static final int iv_card_clear = com.bytedance.miniapp.R.id.iv_card_clear;
        public static final int iv_name_clear = com.bytedance.miniapp.R.id.iv_name_clear;
        public static final int ll_toast = com.bytedance.miniapp.R.id.ll_toast;
        public static final int text_view = com.bytedance.miniapp.R.id.text_view;
        public static final int tv_content = com.bytedance.miniapp.R.id.tv_content;
        public static final int tv_title = com.bytedance.miniapp.R.id.tv_title;
        public static final int tv_toast = com.bytedance.miniapp.R.id.tv_toast;
        public static final int v_input_anchor = com.bytedance.miniapp.R.id.v_input_anchor;
        public static final int microapp_m_iv_game_icon = com.bytedance.miniapp.R.id.microapp_m_iv_game_icon;
        public static final int microapp_m_iv_more_game_close = com.bytedance.miniapp.R.id.microapp_m_iv_more_game_close;
        public static final int microapp_m_rv_more_games = com.bytedance.miniapp.R.id.microapp_m_rv_more_games;
        public static final int microapp_m_tv_game_desc = com.bytedance.miniapp.R.id.microapp_m_tv_game_desc;
        public static final int microapp_m_tv_game_name = com.bytedance.miniapp.R.id.microapp_m_tv_game_name;
        public static final int microapp_m_tv_game_play = com.bytedance.miniapp.R.id.microapp_m_tv_game_play;
        public static final int microapp_m_tv_more_game_title = com.bytedance.miniapp.R.id.microapp_m_tv_more_game_title;
    }
}
