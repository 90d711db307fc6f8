package com.tt.miniapp;

/**
 * The runtime's resource ids for the code of this package, one nested class per resource type.
 * Every field aliases the field of the same name in the generated com.bytedance.miniapp.R.
 */
public final class R {
    /**
     * Each field here copies the color resource id of the same name from
     * com.bytedance.miniapp.R.color, so code in this package can use the shorter R.color path. Adding
     * or renaming a color means changing both classes, because a field that names a missing source
     * field stops compilation.
     */
    public static final class color {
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

    /**
     * Dimension resource ids for this package, each copied from the same-named field of
     * com.bytedance.miniapp.R.dimen. Code here can then refer to com.tt.miniapp.R.dimen while the ids
     * themselves are defined in the other class.
     */
    public static final class dimen {
        /**
         * Each field is a blank final assigned in the static block, so it is not a compile-time
         * constant. Callers read the value at run time instead of having it inlined, which means these
         * ids cannot be used as switch case labels.
         */
        public static final int bdpapp_m_activity_horizontal_margin;
        /**
         * Spelling must match the source field exactly, because the initializer below reads the field
         * of the same name.
         */
        public static final int bdpapp_m_alert_dialog_item_min_hight;
        public static final int bdpapp_m_alert_dialog_round_padding;
        /**
         * Spelling must match the source field name, as for every field in this class.
         */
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
        /**
         * The bdpapp group also has modal_dialog_minimum_height, which the microapp group does not.
         * Keep the two groups separate rather than assuming they mirror each other.
         */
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
         * The microapp group has capsule_button_width, checkbox_size and
         * title_container_margin_when_center_align in place of bdpapp's capsule_width and
         * modal_dialog_minimum_height. Its field list is its own, not a renamed copy of the bdpapp
         * list.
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
        public static final int microapp_m_title_container_margin_when_center_align;
        public static final int microapp_m_video_loading_image_size;

        static {
            bdpapp_m_activity_horizontal_margin = com.bytedance.miniapp.R.dimen.bdpapp_m_activity_horizontal_margin;
            bdpapp_m_alert_dialog_item_min_hight = com.bytedance.miniapp.R.dimen.bdpapp_m_alert_dialog_item_min_hight;
            bdpapp_m_alert_dialog_round_padding = com.bytedance.miniapp.R.dimen.bdpapp_m_alert_dialog_round_padding;
            bdpapp_m_anthor_bottom_land = com.bytedance.miniapp.R.dimen.bdpapp_m_anthor_bottom_land;
            bdpapp_m_anthor_bottom_port = com.bytedance.miniapp.R.dimen.bdpapp_m_anthor_bottom_port;
            bdpapp_m_capsule_height = com.bytedance.miniapp.R.dimen.bdpapp_m_capsule_height;
            bdpapp_m_capsule_margin_right = com.bytedance.miniapp.R.dimen.bdpapp_m_capsule_margin_right;
            bdpapp_m_capsule_parent_height = com.bytedance.miniapp.R.dimen.bdpapp_m_capsule_parent_height;
            bdpapp_m_capsule_width = com.bytedance.miniapp.R.dimen.bdpapp_m_capsule_width;
            bdpapp_m_common_margin = com.bytedance.miniapp.R.dimen.bdpapp_m_common_margin;
            bdpapp_m_dialog_list_padding_vertical_material = com.bytedance.miniapp.R.dimen.bdpapp_m_dialog_list_padding_vertical_material;
            bdpapp_m_favorite_guide_bar_bottom = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_bar_bottom;
            bdpapp_m_favorite_guide_bar_overtab = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_bar_overtab;
            bdpapp_m_favorite_guide_bar_radius = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_bar_radius;
            bdpapp_m_favorite_guide_tip_right_margin = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_tip_right_margin;
            bdpapp_m_favorite_guide_tip_top_margin = com.bytedance.miniapp.R.dimen.bdpapp_m_favorite_guide_tip_top_margin;
            bdpapp_m_feedback_contact_scene_padding_left = com.bytedance.miniapp.R.dimen.bdpapp_m_feedback_contact_scene_padding_left;
            bdpapp_m_feedback_faq_item_width = com.bytedance.miniapp.R.dimen.bdpapp_m_feedback_faq_item_width;
            bdpapp_m_feedback_min_height = com.bytedance.miniapp.R.dimen.bdpapp_m_feedback_min_height;
            bdpapp_m_feedback_tip_padding_left = com.bytedance.miniapp.R.dimen.bdpapp_m_feedback_tip_padding_left;
            bdpapp_m_game_center_margin_right = com.bytedance.miniapp.R.dimen.bdpapp_m_game_center_margin_right;
            bdpapp_m_game_center_width = com.bytedance.miniapp.R.dimen.bdpapp_m_game_center_width;
            bdpapp_m_modal_dialog_base_max_height = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_base_max_height;
            bdpapp_m_modal_dialog_base_minimum_height = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_base_minimum_height;
            bdpapp_m_modal_dialog_base_screen_width = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_base_screen_width;
            bdpapp_m_modal_dialog_base_width = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_base_width;
            // This is the only bdpapp entry with no microapp counterpart.
            bdpapp_m_modal_dialog_minimum_height = com.bytedance.miniapp.R.dimen.bdpapp_m_modal_dialog_minimum_height;
            bdpapp_m_more_menu_double_line_height = com.bytedance.miniapp.R.dimen.bdpapp_m_more_menu_double_line_height;
            bdpapp_m_more_menu_land_width = com.bytedance.miniapp.R.dimen.bdpapp_m_more_menu_land_width;
            bdpapp_m_more_menu_single_line_height = com.bytedance.miniapp.R.dimen.bdpapp_m_more_menu_single_line_height;
            bdpapp_m_reenter_guide_dialog_image_height = com.bytedance.miniapp.R.dimen.bdpapp_m_reenter_guide_dialog_image_height;
            bdpapp_m_reenter_guide_dialog_image_width = com.bytedance.miniapp.R.dimen.bdpapp_m_reenter_guide_dialog_image_width;
            bdpapp_m_tab_diver_height = com.bytedance.miniapp.R.dimen.bdpapp_m_tab_diver_height;
            bdpapp_m_text_size_10 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_10;
            bdpapp_m_text_size_12 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_12;
            bdpapp_m_text_size_14 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_14;
            bdpapp_m_text_size_16 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_16;
            bdpapp_m_text_size_18 = com.bytedance.miniapp.R.dimen.bdpapp_m_text_size_18;
            bdpapp_m_video_loading_image_size = com.bytedance.miniapp.R.dimen.bdpapp_m_video_loading_image_size;
            microapp_m_activity_horizontal_margin = com.bytedance.miniapp.R.dimen.microapp_m_activity_horizontal_margin;
            microapp_m_alert_dialog_item_min_hight = com.bytedance.miniapp.R.dimen.microapp_m_alert_dialog_item_min_hight;
            microapp_m_alert_dialog_round_padding = com.bytedance.miniapp.R.dimen.microapp_m_alert_dialog_round_padding;
            microapp_m_anthor_bottom_land = com.bytedance.miniapp.R.dimen.microapp_m_anthor_bottom_land;
            microapp_m_anthor_bottom_port = com.bytedance.miniapp.R.dimen.microapp_m_anthor_bottom_port;
            // This one and microapp_m_checkbox_size exist only in the microapp group.
            microapp_m_capsule_button_width = com.bytedance.miniapp.R.dimen.microapp_m_capsule_button_width;
            microapp_m_capsule_height = com.bytedance.miniapp.R.dimen.microapp_m_capsule_height;
            microapp_m_capsule_margin_right = com.bytedance.miniapp.R.dimen.microapp_m_capsule_margin_right;
            microapp_m_capsule_parent_height = com.bytedance.miniapp.R.dimen.microapp_m_capsule_parent_height;
            microapp_m_checkbox_size = com.bytedance.miniapp.R.dimen.microapp_m_checkbox_size;
            microapp_m_common_margin = com.bytedance.miniapp.R.dimen.microapp_m_common_margin;
            microapp_m_dialog_list_padding_vertical_material = com.bytedance.miniapp.R.dimen.microapp_m_dialog_list_padding_vertical_material;
            microapp_m_favorite_guide_bar_bottom = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_bar_bottom;
            microapp_m_favorite_guide_bar_overtab = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_bar_overtab;
            microapp_m_favorite_guide_bar_radius = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_bar_radius;
            microapp_m_favorite_guide_tip_right_margin = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_tip_right_margin;
            microapp_m_favorite_guide_tip_top_margin = com.bytedance.miniapp.R.dimen.microapp_m_favorite_guide_tip_top_margin;
            microapp_m_feedback_contact_scene_padding_left = com.bytedance.miniapp.R.dimen.microapp_m_feedback_contact_scene_padding_left;
            microapp_m_feedback_faq_item_width = com.bytedance.miniapp.R.dimen.microapp_m_feedback_faq_item_width;
            microapp_m_feedback_min_height = com.bytedance.miniapp.R.dimen.microapp_m_feedback_min_height;
            microapp_m_feedback_tip_padding_left = com.bytedance.miniapp.R.dimen.microapp_m_feedback_tip_padding_left;
            microapp_m_game_center_margin_right = com.bytedance.miniapp.R.dimen.microapp_m_game_center_margin_right;
            microapp_m_game_center_width = com.bytedance.miniapp.R.dimen.microapp_m_game_center_width;
            microapp_m_modal_dialog_base_max_height = com.bytedance.miniapp.R.dimen.microapp_m_modal_dialog_base_max_height;
            microapp_m_modal_dialog_base_minimum_height = com.bytedance.miniapp.R.dimen.microapp_m_modal_dialog_base_minimum_height;
            microapp_m_modal_dialog_base_screen_width = com.bytedance.miniapp.R.dimen.microapp_m_modal_dialog_base_screen_width;
            microapp_m_modal_dialog_base_width = com.bytedance.miniapp.R.dimen.microapp_m_modal_dialog_base_width;
            microapp_m_more_menu_double_line_height = com.bytedance.miniapp.R.dimen.microapp_m_more_menu_double_line_height;
            microapp_m_more_menu_land_width = com.bytedance.miniapp.R.dimen.microapp_m_more_menu_land_width;
            microapp_m_more_menu_single_line_height = com.bytedance.miniapp.R.dimen.microapp_m_more_menu_single_line_height;
            microapp_m_reenter_guide_dialog_image_height = com.bytedance.miniapp.R.dimen.microapp_m_reenter_guide_dialog_image_height;
            microapp_m_reenter_guide_dialog_image_width = com.bytedance.miniapp.R.dimen.microapp_m_reenter_guide_dialog_image_width;
            microapp_m_tab_diver_height = com.bytedance.miniapp.R.dimen.microapp_m_tab_diver_height;
            microapp_m_text_size_10 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_10;
            microapp_m_text_size_12 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_12;
            microapp_m_text_size_14 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_14;
            microapp_m_text_size_16 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_16;
            microapp_m_text_size_18 = com.bytedance.miniapp.R.dimen.microapp_m_text_size_18;
            // This id exists only in the microapp group.
            microapp_m_title_container_margin_when_center_align = com.bytedance.miniapp.R.dimen.microapp_m_title_container_margin_when_center_align;
            microapp_m_video_loading_image_size = com.bytedance.miniapp.R.dimen.microapp_m_video_loading_image_size;
        }
    }

    /**
     * Layout resource ids for this package, each copied from the same-named field of
     * com.bytedance.miniapp.R.layout, so code in this package can inflate layouts through local names.
     * The fields are blank finals set in the static block. They are therefore not compile-time
     * constants and are resolved when this class is initialized.
     */
    public static final class layout {
        /**
         * The list mixes bdpapp, bdp, microapp and unprefixed names. Every entry must still match a
         * field of the same name in the source class.
         */
        public static final int activity_tma_test;
        public static final int bdp_appmenu_dialog;
        /**
         * The odd spelling must stay as written, because it mirrors the field read in the initializer.
         * microapp_m_layout_permmsion_item has the same spelling.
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
        /**
         * The name must match the source field exactly; do not correct its spelling here alone.
         */
        public static final int microapp_m_camer_item_view;
        public static final int microapp_m_dialog_reenter;
        /**
         * The _0 and _1 variants are separate ids. They are listed beside microapp_m_dialog_reenter,
         * and each needs its own assignment below.
         */
        public static final int microapp_m_dialog_reenter_layout_0;
        public static final int microapp_m_dialog_reenter_layout_1;
        public static final int microapp_m_dialog_report_tip;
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
         * The spelling mirrors the source field name and must stay unchanged unless both classes
         * change together.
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
        public static final int microapp_m_main;
        public static final int microapp_m_map_activity;
        public static final int microapp_m_map_dialog;
        public static final int microapp_m_media_view_item;
        public static final int microapp_m_modal_dialog;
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
         * This name carries no bdpapp or microapp prefix, but it is still taken from
         * com.bytedance.miniapp.R.layout, the same as every other field here.
         */
        public static final int support_simple_spinner_dropdown_item;

        static {
            activity_tma_test = com.bytedance.miniapp.R.layout.activity_tma_test;
            bdp_appmenu_dialog = com.bytedance.miniapp.R.layout.bdp_appmenu_dialog;
            // The bdpapp layouts are assigned first, in declaration order. Order does not change the
            // result, because each line reads an independent static field.
            bdpapp_m_layout_permmsion_item = com.bytedance.miniapp.R.layout.bdpapp_m_layout_permmsion_item;
            bdpapp_m_permission_setting = com.bytedance.miniapp.R.layout.bdpapp_m_permission_setting;
            bdpapp_m_popup_toast = com.bytedance.miniapp.R.layout.bdpapp_m_popup_toast;
            bdpapp_m_shortcut_dialog = com.bytedance.miniapp.R.layout.bdpapp_m_shortcut_dialog;
            bdpapp_titlebar_common = com.bytedance.miniapp.R.layout.bdpapp_titlebar_common;
            microapp_m_activity_about = com.bytedance.miniapp.R.layout.microapp_m_activity_about;
            microapp_m_activity_about_info = com.bytedance.miniapp.R.layout.microapp_m_activity_about_info;
            microapp_m_activity_ad_site = com.bytedance.miniapp.R.layout.microapp_m_activity_ad_site;
            microapp_m_activity_facialverify_protocol = com.bytedance.miniapp.R.layout.microapp_m_activity_facialverify_protocol;
            microapp_m_activity_feedback_faq = com.bytedance.miniapp.R.layout.microapp_m_activity_feedback_faq;
            microapp_m_activity_feedback_record_activity = com.bytedance.miniapp.R.layout.microapp_m_activity_feedback_record_activity;
            microapp_m_activity_permission_setting = com.bytedance.miniapp.R.layout.microapp_m_activity_permission_setting;
            microapp_m_activity_project_settings = com.bytedance.miniapp.R.layout.microapp_m_activity_project_settings;
            microapp_m_activity_subscription_settings = com.bytedance.miniapp.R.layout.microapp_m_activity_subscription_settings;
            microapp_m_activity_ttappbrand = com.bytedance.miniapp.R.layout.microapp_m_activity_ttappbrand;
            microapp_m_alert_dialog = com.bytedance.miniapp.R.layout.microapp_m_alert_dialog;
            microapp_m_appbrand_permission_dialog = com.bytedance.miniapp.R.layout.microapp_m_appbrand_permission_dialog;
            microapp_m_camer_item_view = com.bytedance.miniapp.R.layout.microapp_m_camer_item_view;
            microapp_m_dialog_reenter = com.bytedance.miniapp.R.layout.microapp_m_dialog_reenter;
            microapp_m_dialog_reenter_layout_0 = com.bytedance.miniapp.R.layout.microapp_m_dialog_reenter_layout_0;
            microapp_m_dialog_reenter_layout_1 = com.bytedance.miniapp.R.layout.microapp_m_dialog_reenter_layout_1;
            microapp_m_dialog_report_tip = com.bytedance.miniapp.R.layout.microapp_m_dialog_report_tip;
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
            microapp_m_layout_video_full_screen = com.bytedance.miniapp.R.layout.microapp_m_layout_video_full_screen;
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
            microapp_m_popupwindow = com.bytedance.miniapp.R.layout.microapp_m_popupwindow;
            microapp_m_preview_actionbar = com.bytedance.miniapp.R.layout.microapp_m_preview_actionbar;
            microapp_m_preview_fragment_item = com.bytedance.miniapp.R.layout.microapp_m_preview_fragment_item;
            microapp_m_preview_main = com.bytedance.miniapp.R.layout.microapp_m_preview_main;
            microapp_m_select_dialog = com.bytedance.miniapp.R.layout.microapp_m_select_dialog;
            microapp_m_select_dialog_item = com.bytedance.miniapp.R.layout.microapp_m_select_dialog_item;
            microapp_m_select_dialog_multichoice = com.bytedance.miniapp.R.layout.microapp_m_select_dialog_multichoice;
            microapp_m_select_dialog_singlechoice = com.bytedance.miniapp.R.layout.microapp_m_select_dialog_singlechoice;
            microapp_m_shortcut_dialog = com.bytedance.miniapp.R.layout.microapp_m_shortcut_dialog;
            microapp_m_subscribe_item = com.bytedance.miniapp.R.layout.microapp_m_subscribe_item;
            microapp_m_tab_item = com.bytedance.miniapp.R.layout.microapp_m_tab_item;
            microapp_m_title_menu = com.bytedance.miniapp.R.layout.microapp_m_title_menu;
            microapp_m_title_modal_dialog = com.bytedance.miniapp.R.layout.microapp_m_title_modal_dialog;
            microapp_m_titlebar = com.bytedance.miniapp.R.layout.microapp_m_titlebar;
            microapp_m_video_core_view = com.bytedance.miniapp.R.layout.microapp_m_video_core_view;
            microapp_m_video_view_layout = com.bytedance.miniapp.R.layout.microapp_m_video_view_layout;
            microapp_m_view_check_item = com.bytedance.miniapp.R.layout.microapp_m_view_check_item;
            microapp_m_view_permission_common = com.bytedance.miniapp.R.layout.microapp_m_view_permission_common;
            microapp_m_view_permission_facial_verify_dialog = com.bytedance.miniapp.R.layout.microapp_m_view_permission_facial_verify_dialog;
            microapp_m_view_permission_phone_num = com.bytedance.miniapp.R.layout.microapp_m_view_permission_phone_num;
            microapp_m_view_permission_subscription = com.bytedance.miniapp.R.layout.microapp_m_view_permission_subscription;
            microapp_m_view_permission_user_info = com.bytedance.miniapp.R.layout.microapp_m_view_permission_user_info;
            // The last assignment completes the set. No field in this class may be read as assigned
            // before this block has finished.
            support_simple_spinner_dropdown_item = com.bytedance.miniapp.R.layout.support_simple_spinner_dropdown_item;
        }
    }

    /**
     * Every field is an alias. Its value is read from the field of the same name in the other R.string
     * class named on its line, so no resource ID is chosen here. To add a string, it must first exist
     * in that class; then a matching line goes here. A name that is absent there stops this file from
     * compiling.
     */
    public static final class string {
        /**
         * If the referenced field is a compile-time constant, this field becomes one too, and the Java
         * compiler copies the number into every class that reads it. Those readers keep the old number
         * until they are recompiled against the changed source. If the referenced field is not a
         * constant, the value is fixed when this class is initialized, and the field cannot be used as a
         * switch case label.
         */
        public static final int bdpapp_m_ad_site_phone_number_permission_hint =
                com.bytedance.miniapp.R.string.bdpapp_m_ad_site_phone_number_permission_hint;

        /**
         * Field names keep the exact case of the names they alias, so the upper-case part must match the
         * source field letter for letter.
         */
        public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA =
                com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA;

        public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT =
                com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT;

        public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE =
                com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE;

        public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION =
                com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION;

        public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE =
                com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE;

        public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO =
                com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO;

        /**
         * No initializer here refers to another field of this class, so declarations can be reordered or
         * removed one at a time without changing any other value.
         */
        public static final int bdpapp_m_about = com.bytedance.miniapp.R.string.bdpapp_m_about;

        public static final int bdpapp_m_acquire_album =
                com.bytedance.miniapp.R.string.bdpapp_m_acquire_album;

        public static final int bdpapp_m_acquire_camera =
                com.bytedance.miniapp.R.string.bdpapp_m_acquire_camera;

        public static final int bdpapp_m_acquire_geo_info =
                com.bytedance.miniapp.R.string.bdpapp_m_acquire_geo_info;

        public static final int bdpapp_m_acquire_microphone =
                com.bytedance.miniapp.R.string.bdpapp_m_acquire_microphone;

        public static final int bdpapp_m_acquire_public_info =
                com.bytedance.miniapp.R.string.bdpapp_m_acquire_public_info;

        public static final int bdpapp_m_acquire_your_binding_phonenum =
                com.bytedance.miniapp.R.string.bdpapp_m_acquire_your_binding_phonenum;

        public static final int bdpapp_m_acquire_your_phonenum =
                com.bytedance.miniapp.R.string.bdpapp_m_acquire_your_phonenum;

        public static final int bdpapp_m_acquire_your_receive_address =
                com.bytedance.miniapp.R.string.bdpapp_m_acquire_your_receive_address;

        public static final int bdpapp_m_add_short_cut =
                com.bytedance.miniapp.R.string.bdpapp_m_add_short_cut;

        public static final int bdpapp_m_added_desktop =
                com.bytedance.miniapp.R.string.bdpapp_m_added_desktop;

        /**
         * The prefix and suffix entries are two separate IDs. Nothing in this class joins them.
         */
        public static final int bdpapp_m_address_authorize_description_prefix =
                com.bytedance.miniapp.R.string.bdpapp_m_address_authorize_description_prefix;

        public static final int bdpapp_m_address_authorize_description_suffix =
                com.bytedance.miniapp.R.string.bdpapp_m_address_authorize_description_suffix;

        public static final int bdpapp_m_address_receive_mail =
                com.bytedance.miniapp.R.string.bdpapp_m_address_receive_mail;

        public static final int bdpapp_m_album = com.bytedance.miniapp.R.string.bdpapp_m_album;

        public static final int bdpapp_m_album_authorize_description =
                com.bytedance.miniapp.R.string.bdpapp_m_album_authorize_description;

        public static final int bdpapp_m_backhome = com.bytedance.miniapp.R.string.bdpapp_m_backhome;

        public static final int bdpapp_m_brand_no_permission_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_brand_no_permission_tip;

        public static final int bdpapp_m_brand_permission_ok =
                com.bytedance.miniapp.R.string.bdpapp_m_brand_permission_ok;

        public static final int bdpapp_m_brand_permission_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_brand_permission_tip;

        public static final int bdpapp_m_brand_title_permission_cancel =
                com.bytedance.miniapp.R.string.bdpapp_m_brand_title_permission_cancel;

        public static final int bdpapp_m_camera_authorize_description =
                com.bytedance.miniapp.R.string.bdpapp_m_camera_authorize_description;

        public static final int bdpapp_m_city_area = com.bytedance.miniapp.R.string.bdpapp_m_city_area;

        public static final int bdpapp_m_click_back_live_room =
                com.bytedance.miniapp.R.string.bdpapp_m_click_back_live_room;

        public static final int bdpapp_m_close_debug =
                com.bytedance.miniapp.R.string.bdpapp_m_close_debug;

        public static final int bdpapp_m_collect = com.bytedance.miniapp.R.string.bdpapp_m_collect;

        public static final int bdpapp_m_create_timeline_diagram =
                com.bytedance.miniapp.R.string.bdpapp_m_create_timeline_diagram;

        public static final int bdpapp_m_debug_mode = com.bytedance.miniapp.R.string.bdpapp_m_debug_mode;

        public static final int bdpapp_m_endandupload =
                com.bytedance.miniapp.R.string.bdpapp_m_endandupload;

        public static final int bdpapp_m_facial_verify =
                com.bytedance.miniapp.R.string.bdpapp_m_facial_verify;

        public static final int bdpapp_m_facial_verify_desc =
                com.bytedance.miniapp.R.string.bdpapp_m_facial_verify_desc;

        public static final int bdpapp_m_facial_verify_protocol_text =
                com.bytedance.miniapp.R.string.bdpapp_m_facial_verify_protocol_text;

        public static final int bdpapp_m_feedback_faq_list_title =
                com.bytedance.miniapp.R.string.bdpapp_m_feedback_faq_list_title;

        public static final int bdpapp_m_geo_location =
                com.bytedance.miniapp.R.string.bdpapp_m_geo_location;

        public static final int bdpapp_m_know = com.bytedance.miniapp.R.string.bdpapp_m_know;

        public static final int bdpapp_m_live_finished =
                com.bytedance.miniapp.R.string.bdpapp_m_live_finished;

        public static final int bdpapp_m_miniapp_request_permission =
                com.bytedance.miniapp.R.string.bdpapp_m_miniapp_request_permission;

        public static final int bdpapp_m_miniapp_request_your_permission =
                com.bytedance.miniapp.R.string.bdpapp_m_miniapp_request_your_permission;

        public static final int bdpapp_m_more_menu_cancel =
                com.bytedance.miniapp.R.string.bdpapp_m_more_menu_cancel;

        public static final int bdpapp_m_open_debug = com.bytedance.miniapp.R.string.bdpapp_m_open_debug;

        public static final int bdpapp_m_permission_camera_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_camera_tip;

        public static final int bdpapp_m_permission_cancel =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_cancel;

        public static final int bdpapp_m_permission_contacts_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_contacts_tip;

        public static final int bdpapp_m_permission_device_id_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_device_id_tip;

        public static final int bdpapp_m_permission_go_to_settings =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_go_to_settings;

        public static final int bdpapp_m_permission_location_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_location_tip;

        public static final int bdpapp_m_permission_microphone_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_microphone_tip;

        public static final int bdpapp_m_permission_multi_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_multi_tip;

        public static final int bdpapp_m_permission_request =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_request;

        public static final int bdpapp_m_permission_storage_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_permission_storage_tip;

        public static final int bdpapp_m_phone_number =
                com.bytedance.miniapp.R.string.bdpapp_m_phone_number;

        public static final int bdpapp_m_protocol_detail =
                com.bytedance.miniapp.R.string.bdpapp_m_protocol_detail;

        public static final int bdpapp_m_record_authorize_description =
                com.bytedance.miniapp.R.string.bdpapp_m_record_authorize_description;

        public static final int bdpapp_m_record_problem =
                com.bytedance.miniapp.R.string.bdpapp_m_record_problem;

        public static final int bdpapp_m_remove_collect =
                com.bytedance.miniapp.R.string.bdpapp_m_remove_collect;

        public static final int bdpapp_m_restart_program =
                com.bytedance.miniapp.R.string.bdpapp_m_restart_program;

        public static final int bdpapp_m_screen_record =
                com.bytedance.miniapp.R.string.bdpapp_m_screen_record;

        public static final int bdpapp_m_screen_record_tip =
                com.bytedance.miniapp.R.string.bdpapp_m_screen_record_tip;

        /**
         * setting and the settings entry below alias two different source fields. Dropping either one as
         * a duplicate changes the ID seen by any code that reads it.
         */
        public static final int bdpapp_m_setting = com.bytedance.miniapp.R.string.bdpapp_m_setting;

        public static final int bdpapp_m_settings = com.bytedance.miniapp.R.string.bdpapp_m_settings;

        public static final int bdpapp_m_share = com.bytedance.miniapp.R.string.bdpapp_m_share;

        public static final int bdpapp_m_short_cut_more =
                com.bytedance.miniapp.R.string.bdpapp_m_short_cut_more;

        public static final int bdpapp_m_short_cut_tip1 =
                com.bytedance.miniapp.R.string.bdpapp_m_short_cut_tip1;

        public static final int bdpapp_m_short_cut_tip2 =
                com.bytedance.miniapp.R.string.bdpapp_m_short_cut_tip2;

        public static final int bdpapp_m_shortcut_tutorial =
                com.bytedance.miniapp.R.string.bdpapp_m_shortcut_tutorial;

        public static final int bdpapp_m_subscribe_message =
                com.bytedance.miniapp.R.string.bdpapp_m_subscribe_message;

        public static final int bdpapp_m_subscribe_message_permission =
                com.bytedance.miniapp.R.string.bdpapp_m_subscribe_message_permission;

        public static final int bdpapp_m_subscribe_message_permission_desc =
                com.bytedance.miniapp.R.string.bdpapp_m_subscribe_message_permission_desc;

        public static final int bdpapp_m_try_add_short_cut =
                com.bytedance.miniapp.R.string.bdpapp_m_try_add_short_cut;

        public static final int bdpapp_m_user_info = com.bytedance.miniapp.R.string.bdpapp_m_user_info;

        public static final int bdpapp_m_user_location_authorize_description =
                com.bytedance.miniapp.R.string.bdpapp_m_user_location_authorize_description;

        public static final int bdpapp_m_your_toutiao_account_prefix =
                com.bytedance.miniapp.R.string.bdpapp_m_your_toutiao_account_prefix;

        public static final int bdpapp_m_your_toutiao_account_suffix =
                com.bytedance.miniapp.R.string.bdpapp_m_your_toutiao_account_suffix;

        /**
         * The microapp_m_ fields form a second set next to the bdpapp_m_ fields above, and many names
         * repeat after the prefix. Each field still aliases its own source field, so changing a
         * reference from one prefix to the other points at a different resource entry even when the rest
         * of the name is the same.
         */
        public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA =
                com.bytedance.miniapp.R.string.microapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA;

        public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT =
                com.bytedance.miniapp.R.string.microapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT;

        public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE =
                com.bytedance.miniapp.R.string.microapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE;

        public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION =
                com.bytedance.miniapp.R.string.microapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION;

        public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE =
                com.bytedance.miniapp.R.string.microapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE;

        public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO =
                com.bytedance.miniapp.R.string.microapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO;

        public static final int microapp_m_about = com.bytedance.miniapp.R.string.microapp_m_about;

        public static final int microapp_m_about_back_miniapp =
                com.bytedance.miniapp.R.string.microapp_m_about_back_miniapp;

        public static final int microapp_m_about_developer =
                com.bytedance.miniapp.R.string.microapp_m_about_developer;

        public static final int microapp_m_about_headline_platform =
                com.bytedance.miniapp.R.string.microapp_m_about_headline_platform;

        public static final int microapp_m_about_service_category =
                com.bytedance.miniapp.R.string.microapp_m_about_service_category;

        public static final int microapp_m_about_subject_information =
                com.bytedance.miniapp.R.string.microapp_m_about_subject_information;

        public static final int microapp_m_about_update_time =
                com.bytedance.miniapp.R.string.microapp_m_about_update_time;

        public static final int microapp_m_about_url = com.bytedance.miniapp.R.string.microapp_m_about_url;

        public static final int microapp_m_about_version_info =
                com.bytedance.miniapp.R.string.microapp_m_about_version_info;

        public static final int microapp_m_accept_send_message =
                com.bytedance.miniapp.R.string.microapp_m_accept_send_message;

        public static final int microapp_m_acquire_album =
                com.bytedance.miniapp.R.string.microapp_m_acquire_album;

        public static final int microapp_m_acquire_camera =
                com.bytedance.miniapp.R.string.microapp_m_acquire_camera;

        public static final int microapp_m_acquire_geo_info =
                com.bytedance.miniapp.R.string.microapp_m_acquire_geo_info;

        public static final int microapp_m_acquire_microphone =
                com.bytedance.miniapp.R.string.microapp_m_acquire_microphone;

        public static final int microapp_m_acquire_public_info =
                com.bytedance.miniapp.R.string.microapp_m_acquire_public_info;

        public static final int microapp_m_acquire_your_binding_phonenum =
                com.bytedance.miniapp.R.string.microapp_m_acquire_your_binding_phonenum;

        public static final int microapp_m_acquire_your_phonenum =
                com.bytedance.miniapp.R.string.microapp_m_acquire_your_phonenum;

        public static final int microapp_m_acquire_your_receive_address =
                com.bytedance.miniapp.R.string.microapp_m_acquire_your_receive_address;

        /**
         * The same name also exists with the bdpapp_m_ prefix at the top of the file. Position in this
         * list carries no meaning.
         */
        public static final int microapp_m_ad_site_phone_number_permission_hint =
                com.bytedance.miniapp.R.string.microapp_m_ad_site_phone_number_permission_hint;

        public static final int microapp_m_add_short_cut =
                com.bytedance.miniapp.R.string.microapp_m_add_short_cut;

        public static final int microapp_m_added_desktop =
                com.bytedance.miniapp.R.string.microapp_m_added_desktop;

        public static final int microapp_m_address_authorize_description_prefix =
                com.bytedance.miniapp.R.string.microapp_m_address_authorize_description_prefix;

        public static final int microapp_m_address_authorize_description_suffix =
                com.bytedance.miniapp.R.string.microapp_m_address_authorize_description_suffix;

        public static final int microapp_m_address_receive_mail =
                com.bytedance.miniapp.R.string.microapp_m_address_receive_mail;

        public static final int microapp_m_agreement_dialog_cancel =
                com.bytedance.miniapp.R.string.microapp_m_agreement_dialog_cancel;

        public static final int microapp_m_agreement_dialog_confirm =
                com.bytedance.miniapp.R.string.microapp_m_agreement_dialog_confirm;

        public static final int microapp_m_album = com.bytedance.miniapp.R.string.microapp_m_album;

        public static final int microapp_m_album_authorize_description =
                com.bytedance.miniapp.R.string.microapp_m_album_authorize_description;

        public static final int microapp_m_all_dir_name =
                com.bytedance.miniapp.R.string.microapp_m_all_dir_name;

        public static final int microapp_m_all_image = com.bytedance.miniapp.R.string.microapp_m_all_image;

        public static final int microapp_m_all_video = com.bytedance.miniapp.R.string.microapp_m_all_video;

        public static final int microapp_m_allow_send_message =
                com.bytedance.miniapp.R.string.microapp_m_allow_send_message;

        public static final int microapp_m_always_keep_choice =
                com.bytedance.miniapp.R.string.microapp_m_always_keep_choice;

        public static final int microapp_m_anchor_add = com.bytedance.miniapp.R.string.microapp_m_anchor_add;

        public static final int microapp_m_anchor_remove =
                com.bytedance.miniapp.R.string.microapp_m_anchor_remove;

        public static final int microapp_m_anchor_request_share_info_fail =
                com.bytedance.miniapp.R.string.microapp_m_anchor_request_share_info_fail;

        public static final int microapp_m_backhome = com.bytedance.miniapp.R.string.microapp_m_backhome;

        public static final int microapp_m_basebundle_update_success =
                com.bytedance.miniapp.R.string.microapp_m_basebundle_update_success;

        public static final int microapp_m_brand_no_permission_tip =
                com.bytedance.miniapp.R.string.microapp_m_brand_no_permission_tip;

        public static final int microapp_m_brand_permission_ok =
                com.bytedance.miniapp.R.string.microapp_m_brand_permission_ok;

        public static final int microapp_m_brand_permission_tip =
                com.bytedance.miniapp.R.string.microapp_m_brand_permission_tip;

        public static final int microapp_m_brand_title_permission_cancel =
                com.bytedance.miniapp.R.string.microapp_m_brand_title_permission_cancel;

        public static final int microapp_m_camera_authorize_description =
                com.bytedance.miniapp.R.string.microapp_m_camera_authorize_description;

        public static final int microapp_m_choose_file_need_upload =
                com.bytedance.miniapp.R.string.microapp_m_choose_file_need_upload;

        public static final int microapp_m_city_area = com.bytedance.miniapp.R.string.microapp_m_city_area;

        public static final int microapp_m_click_back_live_room =
                com.bytedance.miniapp.R.string.microapp_m_click_back_live_room;

        public static final int microapp_m_click_restart =
                com.bytedance.miniapp.R.string.microapp_m_click_restart;

        public static final int microapp_m_click_to_retry =
                com.bytedance.miniapp.R.string.microapp_m_click_to_retry;

        public static final int microapp_m_close_debug =
                com.bytedance.miniapp.R.string.microapp_m_close_debug;

        public static final int microapp_m_close_profile =
                com.bytedance.miniapp.R.string.microapp_m_close_profile;

        /**
         * confirm and determine are separate aliases of separate source fields, and one cannot stand in
         * for the other without changing the ID that is read.
         */
        public static final int microapp_m_confirm = com.bytedance.miniapp.R.string.microapp_m_confirm;

        public static final int microapp_m_confirm_upload =
                com.bytedance.miniapp.R.string.microapp_m_confirm_upload;

        public static final int microapp_m_count_string =
                com.bytedance.miniapp.R.string.microapp_m_count_string;

        public static final int microapp_m_current_device_in_blacklist =
                com.bytedance.miniapp.R.string.microapp_m_current_device_in_blacklist;

        public static final int microapp_m_current_device_lower_then_miniversion =
                com.bytedance.miniapp.R.string.microapp_m_current_device_lower_then_miniversion;

        public static final int microapp_m_day = com.bytedance.miniapp.R.string.microapp_m_day;

        public static final int microapp_m_debug_mode = com.bytedance.miniapp.R.string.microapp_m_debug_mode;

        public static final int microapp_m_determine = com.bytedance.miniapp.R.string.microapp_m_determine;

        public static final int microapp_m_done = com.bytedance.miniapp.R.string.microapp_m_done;

        public static final int microapp_m_endandupload =
                com.bytedance.miniapp.R.string.microapp_m_endandupload;

        public static final int microapp_m_facial_verify =
                com.bytedance.miniapp.R.string.microapp_m_facial_verify;

        public static final int microapp_m_facial_verify_desc =
                com.bytedance.miniapp.R.string.microapp_m_facial_verify_desc;

        public static final int microapp_m_facial_verify_protocol_text =
                com.bytedance.miniapp.R.string.microapp_m_facial_verify_protocol_text;

        public static final int microapp_m_favorite_fail =
                com.bytedance.miniapp.R.string.microapp_m_favorite_fail;

        public static final int microapp_m_favorite_guide_add =
                com.bytedance.miniapp.R.string.microapp_m_favorite_guide_add;

        public static final int microapp_m_favorite_guide_tip =
                com.bytedance.miniapp.R.string.microapp_m_favorite_guide_tip;

        public static final int microapp_m_favorite_miniapp_need_after_login =
                com.bytedance.miniapp.R.string.microapp_m_favorite_miniapp_need_after_login;

        public static final int microapp_m_favorite_success =
                com.bytedance.miniapp.R.string.microapp_m_favorite_success;

        public static final int microapp_m_favorite_to_my_favorite_list =
                com.bytedance.miniapp.R.string.microapp_m_favorite_to_my_favorite_list;

        public static final int microapp_m_feedback_commit_contact_information =
                com.bytedance.miniapp.R.string.microapp_m_feedback_commit_contact_information;

        public static final int microapp_m_feedback_commit_contact_information_hint =
                com.bytedance.miniapp.R.string.microapp_m_feedback_commit_contact_information_hint;

        public static final int microapp_m_feedback_commit_hint =
                com.bytedance.miniapp.R.string.microapp_m_feedback_commit_hint;

        public static final int microapp_m_feedback_commit_submit_feedback_title =
                com.bytedance.miniapp.R.string.microapp_m_feedback_commit_submit_feedback_title;

        public static final int microapp_m_feedback_faq_commit_send =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_commit_send;

        public static final int microapp_m_feedback_faq_contact_error_message =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_contact_error_message;

        public static final int microapp_m_feedback_faq_detail_feedback =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_detail_feedback;

        public static final int microapp_m_feedback_faq_detail_feedback_prefix =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_detail_feedback_prefix;

        public static final int microapp_m_feedback_faq_detail_related_question_tip =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_detail_related_question_tip;

        public static final int microapp_m_feedback_faq_detail_thanks =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_detail_thanks;

        public static final int microapp_m_feedback_faq_detail_title =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_detail_title;

        public static final int microapp_m_feedback_faq_detail_useful =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_detail_useful;

        public static final int microapp_m_feedback_faq_detail_useless =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_detail_useless;

        public static final int microapp_m_feedback_faq_list_tip =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_list_tip;

        public static final int microapp_m_feedback_faq_list_title =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_list_title;

        public static final int microapp_m_feedback_faq_report_title =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_report_title;

        public static final int microapp_m_feedback_faq_scene =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_scene;

        public static final int microapp_m_feedback_faq_select_scene =
                com.bytedance.miniapp.R.string.microapp_m_feedback_faq_select_scene;

        public static final int microapp_m_feedback_loading =
                com.bytedance.miniapp.R.string.microapp_m_feedback_loading;

        public static final int microapp_m_feedback_number_counts =
                com.bytedance.miniapp.R.string.microapp_m_feedback_number_counts;

        public static final int microapp_m_feedback_posting =
                com.bytedance.miniapp.R.string.microapp_m_feedback_posting;

        public static final int microapp_m_feedback_submit_feedback_error_toast =
                com.bytedance.miniapp.R.string.microapp_m_feedback_submit_feedback_error_toast;

        public static final int microapp_m_feedback_submit_feedback_success_toast =
                com.bytedance.miniapp.R.string.microapp_m_feedback_submit_feedback_success_toast;

        public static final int microapp_m_follow = com.bytedance.miniapp.R.string.microapp_m_follow;

        public static final int microapp_m_game_has_banned =
                com.bytedance.miniapp.R.string.microapp_m_game_has_banned;

        public static final int microapp_m_generating_publish_content =
                com.bytedance.miniapp.R.string.microapp_m_generating_publish_content;

        public static final int microapp_m_geo_location =
                com.bytedance.miniapp.R.string.microapp_m_geo_location;

        public static final int microapp_m_has_banned =
                com.bytedance.miniapp.R.string.microapp_m_has_banned;

        public static final int microapp_m_hour = com.bytedance.miniapp.R.string.microapp_m_hour;

        public static final int microapp_m_isopening_sth =
                com.bytedance.miniapp.R.string.microapp_m_isopening_sth;

        public static final int microapp_m_keyboard_done =
                com.bytedance.miniapp.R.string.microapp_m_keyboard_done;

        public static final int microapp_m_keyboard_go = com.bytedance.miniapp.R.string.microapp_m_keyboard_go;

        public static final int microapp_m_keyboard_next =
                com.bytedance.miniapp.R.string.microapp_m_keyboard_next;

        public static final int microapp_m_keyboard_search =
                com.bytedance.miniapp.R.string.microapp_m_keyboard_search;

        public static final int microapp_m_keyboard_send =
                com.bytedance.miniapp.R.string.microapp_m_keyboard_send;

        public static final int microapp_m_know = com.bytedance.miniapp.R.string.microapp_m_know;

        public static final int microapp_m_launch_to_app =
                com.bytedance.miniapp.R.string.microapp_m_launch_to_app;

        public static final int microapp_m_little_app_debug_info =
                com.bytedance.miniapp.R.string.microapp_m_little_app_debug_info;

        public static final int microapp_m_little_app_load_failed_retry_late =
                com.bytedance.miniapp.R.string.microapp_m_little_app_load_failed_retry_late;

        public static final int microapp_m_live_finished =
                com.bytedance.miniapp.R.string.microapp_m_live_finished;

        public static final int microapp_m_load_failed = com.bytedance.miniapp.R.string.microapp_m_load_failed;

        public static final int microapp_m_load_failed_no_permission =
                com.bytedance.miniapp.R.string.microapp_m_load_failed_no_permission;

        public static final int microapp_m_load_failed_preview_expired =
                com.bytedance.miniapp.R.string.microapp_m_load_failed_preview_expired;

        public static final int microapp_m_location = com.bytedance.miniapp.R.string.microapp_m_location;

        public static final int microapp_m_location_params_error =
                com.bytedance.miniapp.R.string.microapp_m_location_params_error;

        public static final int microapp_m_map_dialog_baidu =
                com.bytedance.miniapp.R.string.microapp_m_map_dialog_baidu;

        public static final int microapp_m_map_dialog_cancel =
                com.bytedance.miniapp.R.string.microapp_m_map_dialog_cancel;

        public static final int microapp_m_map_dialog_gaode =
                com.bytedance.miniapp.R.string.microapp_m_map_dialog_gaode;

        public static final int microapp_m_map_dialog_show_lines =
                com.bytedance.miniapp.R.string.microapp_m_map_dialog_show_lines;

        public static final int microapp_m_map_dialog_show_lines_close =
                com.bytedance.miniapp.R.string.microapp_m_map_dialog_show_lines_close;

        public static final int microapp_m_map_dialog_tencent =
                com.bytedance.miniapp.R.string.microapp_m_map_dialog_tencent;

        public static final int microapp_m_microapp = com.bytedance.miniapp.R.string.microapp_m_microapp;

        public static final int microapp_m_microgame = com.bytedance.miniapp.R.string.microapp_m_microgame;

        public static final int microapp_m_miniapp_request =
                com.bytedance.miniapp.R.string.microapp_m_miniapp_request;

        public static final int microapp_m_miniapp_request_permission =
                com.bytedance.miniapp.R.string.microapp_m_miniapp_request_permission;

        public static final int microapp_m_miniapp_request_your_permission =
                com.bytedance.miniapp.R.string.microapp_m_miniapp_request_your_permission;

        public static final int microapp_m_minute = com.bytedance.miniapp.R.string.microapp_m_minute;

        public static final int microapp_m_month = com.bytedance.miniapp.R.string.microapp_m_month;

        public static final int microapp_m_more_menu_cancel =
                com.bytedance.miniapp.R.string.microapp_m_more_menu_cancel;

        public static final int microapp_m_msg_amount_limit =
                com.bytedance.miniapp.R.string.microapp_m_msg_amount_limit;

        public static final int microapp_m_msg_size_limit =
                com.bytedance.miniapp.R.string.microapp_m_msg_size_limit;

        public static final int microapp_m_network_bad_check =
                com.bytedance.miniapp.R.string.microapp_m_network_bad_check;

        public static final int microapp_m_network_fail =
                com.bytedance.miniapp.R.string.microapp_m_network_fail;

        public static final int microapp_m_network_request_failed =
                com.bytedance.miniapp.R.string.microapp_m_network_request_failed;

        public static final int microapp_m_offline = com.bytedance.miniapp.R.string.microapp_m_offline;

        public static final int microapp_m_open_debug = com.bytedance.miniapp.R.string.microapp_m_open_debug;

        public static final int microapp_m_pay = com.bytedance.miniapp.R.string.microapp_m_pay;

        public static final int microapp_m_performance_cpu =
                com.bytedance.miniapp.R.string.microapp_m_performance_cpu;

        public static final int microapp_m_performance_miniapp_download_time =
                com.bytedance.miniapp.R.string.microapp_m_performance_miniapp_download_time;

        public static final int microapp_m_performance_miniapp_launch_time =
                com.bytedance.miniapp.R.string.microapp_m_performance_miniapp_launch_time;

        public static final int microapp_m_performance_page_fps =
                com.bytedance.miniapp.R.string.microapp_m_performance_page_fps;

        public static final int microapp_m_performance_page_re_render =
                com.bytedance.miniapp.R.string.microapp_m_performance_page_re_render;

        public static final int microapp_m_performance_page_render =
                com.bytedance.miniapp.R.string.microapp_m_performance_page_render;

        public static final int microapp_m_performance_page_router =
                com.bytedance.miniapp.R.string.microapp_m_performance_page_router;

        public static final int microapp_m_performance_set_storage_size =
                com.bytedance.miniapp.R.string.microapp_m_performance_set_storage_size;

        public static final int microapp_m_performance_title =
                com.bytedance.miniapp.R.string.microapp_m_performance_title;

        public static final int microapp_m_performance_total_memory =
                com.bytedance.miniapp.R.string.microapp_m_performance_total_memory;

        public static final int microapp_m_permission_camera_tip =
                com.bytedance.miniapp.R.string.microapp_m_permission_camera_tip;

        public static final int microapp_m_permission_cancel =
                com.bytedance.miniapp.R.string.microapp_m_permission_cancel;

        public static final int microapp_m_permission_contacts_tip =
                com.bytedance.miniapp.R.string.microapp_m_permission_contacts_tip;

        public static final int microapp_m_permission_device_id_tip =
                com.bytedance.miniapp.R.string.microapp_m_permission_device_id_tip;

        public static final int microapp_m_permission_go_to_settings =
                com.bytedance.miniapp.R.string.microapp_m_permission_go_to_settings;

        public static final int microapp_m_permission_location_tip =
                com.bytedance.miniapp.R.string.microapp_m_permission_location_tip;

        public static final int microapp_m_permission_microphone_tip =
                com.bytedance.miniapp.R.string.microapp_m_permission_microphone_tip;

        public static final int microapp_m_permission_multi_tip =
                com.bytedance.miniapp.R.string.microapp_m_permission_multi_tip;

        public static final int microapp_m_permission_privacy_policy =
                com.bytedance.miniapp.R.string.microapp_m_permission_privacy_policy;

        public static final int microapp_m_permission_privacy_policy_title =
                com.bytedance.miniapp.R.string.microapp_m_permission_privacy_policy_title;

        public static final int microapp_m_permission_request =
                com.bytedance.miniapp.R.string.microapp_m_permission_request;

        public static final int microapp_m_permission_storage_tip =
                com.bytedance.miniapp.R.string.microapp_m_permission_storage_tip;

        public static final int microapp_m_personal = com.bytedance.miniapp.R.string.microapp_m_personal;

        public static final int microapp_m_phone_number =
                com.bytedance.miniapp.R.string.microapp_m_phone_number;

        public static final int microapp_m_preview = com.bytedance.miniapp.R.string.microapp_m_preview;

        public static final int microapp_m_protocol_detail =
                com.bytedance.miniapp.R.string.microapp_m_protocol_detail;

        public static final int microapp_m_record_authorize_description =
                com.bytedance.miniapp.R.string.microapp_m_record_authorize_description;

        public static final int microapp_m_record_problem =
                com.bytedance.miniapp.R.string.microapp_m_record_problem;

        public static final int microapp_m_reject_no_ask =
                com.bytedance.miniapp.R.string.microapp_m_reject_no_ask;

        public static final int microapp_m_remove_favorite_fail =
                com.bytedance.miniapp.R.string.microapp_m_remove_favorite_fail;

        public static final int microapp_m_remove_favorite_from_favorite_list =
                com.bytedance.miniapp.R.string.microapp_m_remove_favorite_from_favorite_list;

        public static final int microapp_m_remove_favorite_success =
                com.bytedance.miniapp.R.string.microapp_m_remove_favorite_success;

        public static final int microapp_m_report_desc_hint =
                com.bytedance.miniapp.R.string.microapp_m_report_desc_hint;

        public static final int microapp_m_report_desc_title =
                com.bytedance.miniapp.R.string.microapp_m_report_desc_title;

        public static final int microapp_m_report_error_img_uploading =
                com.bytedance.miniapp.R.string.microapp_m_report_error_img_uploading;

        public static final int microapp_m_report_error_original_link =
                com.bytedance.miniapp.R.string.microapp_m_report_error_original_link;

        public static final int microapp_m_report_evidence_desc =
                com.bytedance.miniapp.R.string.microapp_m_report_evidence_desc;

        public static final int microapp_m_report_evidence_title =
                com.bytedance.miniapp.R.string.microapp_m_report_evidence_title;

        public static final int microapp_m_report_original_help =
                com.bytedance.miniapp.R.string.microapp_m_report_original_help;

        public static final int microapp_m_report_original_hint =
                com.bytedance.miniapp.R.string.microapp_m_report_original_hint;

        public static final int microapp_m_report_original_title =
                com.bytedance.miniapp.R.string.microapp_m_report_original_title;

        public static final int microapp_m_report_submit_failed =
                com.bytedance.miniapp.R.string.microapp_m_report_submit_failed;

        public static final int microapp_m_report_submit_succeed =
                com.bytedance.miniapp.R.string.microapp_m_report_submit_succeed;

        public static final int microapp_m_report_tip_infringement_desc =
                com.bytedance.miniapp.R.string.microapp_m_report_tip_infringement_desc;

        public static final int microapp_m_report_tip_plagiarize_desc =
                com.bytedance.miniapp.R.string.microapp_m_report_tip_plagiarize_desc;

        public static final int microapp_m_report_title = com.bytedance.miniapp.R.string.microapp_m_report_title;

        public static final int microapp_m_requesting_paying =
                com.bytedance.miniapp.R.string.microapp_m_requesting_paying;

        public static final int microapp_m_require_following_permission_with_appname =
                com.bytedance.miniapp.R.string.microapp_m_require_following_permission_with_appname;

        public static final int microapp_m_restart_game = com.bytedance.miniapp.R.string.microapp_m_restart_game;

        public static final int microapp_m_restart_program =
                com.bytedance.miniapp.R.string.microapp_m_restart_program;

        public static final int microapp_m_retry_later = com.bytedance.miniapp.R.string.microapp_m_retry_later;

        public static final int microapp_m_screen_record =
                com.bytedance.miniapp.R.string.microapp_m_screen_record;

        public static final int microapp_m_screen_record_tip =
                com.bytedance.miniapp.R.string.microapp_m_screen_record_tip;

        public static final int microapp_m_second = com.bytedance.miniapp.R.string.microapp_m_second;

        public static final int microapp_m_secrecy_tip =
                com.bytedance.miniapp.R.string.microapp_m_secrecy_tip;

        public static final int microapp_m_see_profile =
                com.bytedance.miniapp.R.string.microapp_m_see_profile;

        public static final int microapp_m_select = com.bytedance.miniapp.R.string.microapp_m_select;

        public static final int microapp_m_select_image_title =
                com.bytedance.miniapp.R.string.microapp_m_select_image_title;

        public static final int microapp_m_select_null = com.bytedance.miniapp.R.string.microapp_m_select_null;

        public static final int microapp_m_select_title = com.bytedance.miniapp.R.string.microapp_m_select_title;

        public static final int microapp_m_select_video_title =
                com.bytedance.miniapp.R.string.microapp_m_select_video_title;

        public static final int microapp_m_setting = com.bytedance.miniapp.R.string.microapp_m_setting;

        public static final int microapp_m_settings = com.bytedance.miniapp.R.string.microapp_m_settings;

        public static final int microapp_m_share = com.bytedance.miniapp.R.string.microapp_m_share;

        public static final int microapp_m_share_fail = com.bytedance.miniapp.R.string.microapp_m_share_fail;

        public static final int microapp_m_short_cut_more =
                com.bytedance.miniapp.R.string.microapp_m_short_cut_more;

        public static final int microapp_m_short_cut_tip1 =
                com.bytedance.miniapp.R.string.microapp_m_short_cut_tip1;

        public static final int microapp_m_short_cut_tip2 =
                com.bytedance.miniapp.R.string.microapp_m_short_cut_tip2;

        public static final int microapp_m_shortcut_tutorial =
                com.bytedance.miniapp.R.string.microapp_m_shortcut_tutorial;

        public static final int microapp_m_string_following =
                com.bytedance.miniapp.R.string.microapp_m_string_following;

        public static final int microapp_m_string_has_followed =
                com.bytedance.miniapp.R.string.microapp_m_string_has_followed;

        public static final int microapp_m_string_loading_dialog =
                com.bytedance.miniapp.R.string.microapp_m_string_loading_dialog;

        public static final int microapp_m_subscribe_message =
                com.bytedance.miniapp.R.string.microapp_m_subscribe_message;

        public static final int microapp_m_subscribe_message_manager =
                com.bytedance.miniapp.R.string.microapp_m_subscribe_message_manager;

        public static final int microapp_m_subscribe_message_notify =
                com.bytedance.miniapp.R.string.microapp_m_subscribe_message_notify;

        public static final int microapp_m_subscribe_message_permission_desc =
                com.bytedance.miniapp.R.string.microapp_m_subscribe_message_permission_desc;

        public static final int microapp_m_subscribe_message_permission_title =
                com.bytedance.miniapp.R.string.microapp_m_subscribe_message_permission_title;

        public static final int microapp_m_subscribe_message_update_no_network =
                com.bytedance.miniapp.R.string.microapp_m_subscribe_message_update_no_network;

        public static final int microapp_m_take_picture =
                com.bytedance.miniapp.R.string.microapp_m_take_picture;

        public static final int microapp_m_take_video = com.bytedance.miniapp.R.string.microapp_m_take_video;

        public static final int microapp_m_tip_localtest_jssdk_upgrade_info =
                com.bytedance.miniapp.R.string.microapp_m_tip_localtest_jssdk_upgrade_info;

        public static final int microapp_m_tip_localtest_jssdk_upgrade_restart =
                com.bytedance.miniapp.R.string.microapp_m_tip_localtest_jssdk_upgrade_restart;

        public static final int microapp_m_try_add_short_cut =
                com.bytedance.miniapp.R.string.microapp_m_try_add_short_cut;

        public static final int microapp_m_trying_loading =
                com.bytedance.miniapp.R.string.microapp_m_trying_loading;

        public static final int microapp_m_unknown = com.bytedance.miniapp.R.string.microapp_m_unknown;

        public static final int microapp_m_upload_failed_retry =
                com.bytedance.miniapp.R.string.microapp_m_upload_failed_retry;

        public static final int microapp_m_upload_success_thanks =
                com.bytedance.miniapp.R.string.microapp_m_upload_success_thanks;

        public static final int microapp_m_user_info = com.bytedance.miniapp.R.string.microapp_m_user_info;

        public static final int microapp_m_user_location_authorize_description =
                com.bytedance.miniapp.R.string.microapp_m_user_location_authorize_description;

        public static final int microapp_m_userd_for_littleapp_pay_notification =
                com.bytedance.miniapp.R.string.microapp_m_userd_for_littleapp_pay_notification;

        public static final int microapp_m_vdom_version_code_switch =
                com.bytedance.miniapp.R.string.microapp_m_vdom_version_code_switch;

        public static final int microapp_m_video = com.bytedance.miniapp.R.string.microapp_m_video;

        public static final int microapp_m_video_dir_name =
                com.bytedance.miniapp.R.string.microapp_m_video_dir_name;

        public static final int microapp_m_video_exception_deleted =
                com.bytedance.miniapp.R.string.microapp_m_video_exception_deleted;

        public static final int microapp_m_video_exception_transcode =
                com.bytedance.miniapp.R.string.microapp_m_video_exception_transcode;

        public static final int microapp_m_video_retry_tips =
                com.bytedance.miniapp.R.string.microapp_m_video_retry_tips;

        public static final int microapp_m_video_retry_tips_in_small_size =
                com.bytedance.miniapp.R.string.microapp_m_video_retry_tips_in_small_size;

        public static final int microapp_m_video_retry_tips_neterror =
                com.bytedance.miniapp.R.string.microapp_m_video_retry_tips_neterror;

        public static final int microapp_m_video_retry_tips_neterror_in_small_size =
                com.bytedance.miniapp.R.string.microapp_m_video_retry_tips_neterror_in_small_size;

        public static final int microapp_m_year = com.bytedance.miniapp.R.string.microapp_m_year;

        public static final int microapp_m_your_toutiao_account_prefix =
                com.bytedance.miniapp.R.string.microapp_m_your_toutiao_account_prefix;

        public static final int microapp_m_your_toutiao_account_suffix =
                com.bytedance.miniapp.R.string.microapp_m_your_toutiao_account_suffix;
        public static final int microapp_m_host_loading = com.bytedance.miniapp.R.string.microapp_m_host_loading;
        public static final int microapp_m_host_installed = com.bytedance.miniapp.R.string.microapp_m_host_installed;
        public static final int microapp_m_host_failed = com.bytedance.miniapp.R.string.microapp_m_host_failed;
        public static final int microapp_m_health_tip = com.bytedance.miniapp.R.string.microapp_m_health_tip;
        public static final int microapp_m_facial_verify_agree = com.bytedance.miniapp.R.string.microapp_m_facial_verify_agree;
        public static final int microapp_g_more_game_title = com.bytedance.miniapp.R.string.microapp_g_more_game_title;
    }

    public static final class id {
        public static final int video_poster_layout = com.bytedance.miniapp.R.id.video_poster_layout;
        public static final int microapp_m_video_poster_image = com.bytedance.miniapp.R.id.microapp_m_video_poster_image;
        public static final int microapp_m_video_poster_play = com.bytedance.miniapp.R.id.microapp_m_video_poster_play;
        public static final int microapp_m_game_root = com.bytedance.miniapp.R.id.microapp_m_game_root;
        public static final int microapp_m_titleBar_content = com.bytedance.miniapp.R.id.microapp_m_titleBar_content;
        public static final int microapp_m_titlebar_capsule_back = com.bytedance.miniapp.R.id.microapp_m_titlebar_capsule_back;
        public static final int microapp_m_page_close2 = com.bytedance.miniapp.R.id.microapp_m_page_close2;
        public static final int microapp_m_titlebar_capsule_more = com.bytedance.miniapp.R.id.microapp_m_titlebar_capsule_more;
        public static final int microapp_m_host_name = com.bytedance.miniapp.R.id.microapp_m_host_name;
        public static final int microapp_m_host_progress = com.bytedance.miniapp.R.id.microapp_m_host_progress;
        public static final int microapp_m_host_status = com.bytedance.miniapp.R.id.microapp_m_host_status;
        public static final int microapp_m_health_tip = com.bytedance.miniapp.R.id.microapp_m_health_tip;
        public static final int tv_name = com.bytedance.miniapp.R.id.tv_name;
        public static final int cb_permission = com.bytedance.miniapp.R.id.cb_permission;
        public static final int iv_permission_checkbox_fg = com.bytedance.miniapp.R.id.iv_permission_checkbox_fg;
        public static final int microapp_m_cover = com.bytedance.miniapp.R.id.microapp_m_cover;
        public static final int microapp_m_name = com.bytedance.miniapp.R.id.microapp_m_name;
        public static final int microapp_m_path = com.bytedance.miniapp.R.id.microapp_m_path;
        public static final int microapp_m_size = com.bytedance.miniapp.R.id.microapp_m_size;
        public static final int microapp_m_indicator = com.bytedance.miniapp.R.id.microapp_m_indicator;
        public static final int microapp_m_item_position = com.bytedance.miniapp.R.id.microapp_m_item_position;
        public static final int microapp_m_layout_project_settings = com.bytedance.miniapp.R.id.microapp_m_layout_project_settings;
        public static final int microapp_m_ll_buttons_container = com.bytedance.miniapp.R.id.microapp_m_ll_buttons_container;
        public static final int microapp_m_page_close = com.bytedance.miniapp.R.id.microapp_m_page_close;
        public static final int microapp_m_page_title = com.bytedance.miniapp.R.id.microapp_m_page_title;
        public static final int microapp_m_permission_switch = com.bytedance.miniapp.R.id.microapp_m_permission_switch;
        public static final int microapp_m_rv_subscriptions = com.bytedance.miniapp.R.id.microapp_m_rv_subscriptions;
        public static final int microapp_m_settings_scroll = com.bytedance.miniapp.R.id.microapp_m_settings_scroll;
        public static final int microapp_m_subscription_accept_text = com.bytedance.miniapp.R.id.microapp_m_subscription_accept_text;
        public static final int microapp_m_subscription_main_switch = com.bytedance.miniapp.R.id.microapp_m_subscription_main_switch;
        public static final int microapp_m_subscription_switch = com.bytedance.miniapp.R.id.microapp_m_subscription_switch;
        public static final int microapp_m_sv_content_container = com.bytedance.miniapp.R.id.microapp_m_sv_content_container;
        public static final int microapp_m_titlebar_capsule = com.bytedance.miniapp.R.id.microapp_m_titlebar_capsule;
        public static final int microapp_m_titlebar_layout = com.bytedance.miniapp.R.id.microapp_m_titlebar_layout;
        public static final int microapp_m_tv_cancel = com.bytedance.miniapp.R.id.microapp_m_tv_cancel;
        public static final int microapp_m_tv_confirm = com.bytedance.miniapp.R.id.microapp_m_tv_confirm;
        public static final int microapp_m_tv_content = com.bytedance.miniapp.R.id.microapp_m_tv_content;
        public static final int microapp_m_tv_subscription_name = com.bytedance.miniapp.R.id.microapp_m_tv_subscription_name;
        public static final int microapp_m_tv_title = com.bytedance.miniapp.R.id.microapp_m_tv_title;
        public static final int split_view_bottom = com.bytedance.miniapp.R.id.split_view_bottom;
        public static final int tv_faq_name = com.bytedance.miniapp.R.id.tv_faq_name;
        public static final int wv_facial_verify_protocol = com.bytedance.miniapp.R.id.wv_facial_verify_protocol;
        public static final int microapp_m_btn_faq_feedback = com.bytedance.miniapp.R.id.microapp_m_btn_faq_feedback;
        public static final int microapp_m_btn_feedback_add_image = com.bytedance.miniapp.R.id.microapp_m_btn_feedback_add_image;
        public static final int microapp_m_btn_feedback_record = com.bytedance.miniapp.R.id.microapp_m_btn_feedback_record;
        public static final int microapp_m_btn_feedback_submit = com.bytedance.miniapp.R.id.microapp_m_btn_feedback_submit;
        public static final int microapp_m_btn_report_add_image = com.bytedance.miniapp.R.id.microapp_m_btn_report_add_image;
        public static final int microapp_m_btn_report_submit = com.bytedance.miniapp.R.id.microapp_m_btn_report_submit;
        public static final int microapp_m_btn_report_tip_known = com.bytedance.miniapp.R.id.microapp_m_btn_report_tip_known;
        public static final int microapp_m_et_feedback_contact = com.bytedance.miniapp.R.id.microapp_m_et_feedback_contact;
        public static final int microapp_m_et_feedback_content = com.bytedance.miniapp.R.id.microapp_m_et_feedback_content;
        public static final int microapp_m_et_report_contact = com.bytedance.miniapp.R.id.microapp_m_et_report_contact;
        public static final int microapp_m_et_report_content = com.bytedance.miniapp.R.id.microapp_m_et_report_content;
        public static final int microapp_m_feedback_container = com.bytedance.miniapp.R.id.microapp_m_feedback_container;
        public static final int microapp_m_ll_feedback_images = com.bytedance.miniapp.R.id.microapp_m_ll_feedback_images;
        public static final int microapp_m_ll_report_images = com.bytedance.miniapp.R.id.microapp_m_ll_report_images;
        public static final int microapp_m_ll_report_tip_options = com.bytedance.miniapp.R.id.microapp_m_ll_report_tip_options;
        public static final int microapp_m_tv_faq_content = com.bytedance.miniapp.R.id.microapp_m_tv_faq_content;
        public static final int microapp_m_tv_faq_title = com.bytedance.miniapp.R.id.microapp_m_tv_faq_title;
        public static final int microapp_m_tv_feedback_type = com.bytedance.miniapp.R.id.microapp_m_tv_feedback_type;
        public static final int microapp_m_tv_report_counter = com.bytedance.miniapp.R.id.microapp_m_tv_report_counter;
        public static final int microapp_m_tv_report_option = com.bytedance.miniapp.R.id.microapp_m_tv_report_option;
        public static final int microapp_m_tv_report_plagiarize = com.bytedance.miniapp.R.id.microapp_m_tv_report_plagiarize;
        public static final int microapp_m_tv_report_tip = com.bytedance.miniapp.R.id.microapp_m_tv_report_tip;
        public static final int microapp_m_tv_facial_verify_protocol = com.bytedance.miniapp.R.id.microapp_m_tv_facial_verify_protocol;
    }

    public static final class drawable {
        public static final int microapp_m_material_play = com.bytedance.miniapp.R.drawable.microapp_m_material_play;
        public static final int microapp_m_material_fullscreen_play = com.bytedance.miniapp.R.drawable.microapp_m_material_fullscreen_play;
        public static final int microapp_m_default_image = com.bytedance.miniapp.R.drawable.microapp_m_default_image;
        public static final int microapp_m_lefterbackicon_titlebar_light_support_rtl = com.bytedance.miniapp.R.drawable.microapp_m_lefterbackicon_titlebar_light_support_rtl;
        public static final int microapp_m_loading_progress = com.bytedance.miniapp.R.drawable.microapp_m_loading_progress;
    }

    public static final class integer {
        public static final int microapp_m_permission_dialog_base_max_width =
                com.bytedance.miniapp.R.integer.microapp_m_permission_dialog_base_max_width;
    }

    public static final class style {
        public static final int microapp_m_DialogTheme = com.bytedance.miniapp.R.style.microapp_m_DialogTheme;
    }

    public static final class styleable {
        public static final int[] microapp_m_AppbrandSwitch = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch;
        public static final int microapp_m_AppbrandSwitch_as_switchMinWidth = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_switchMinWidth;
        public static final int microapp_m_AppbrandSwitch_as_switchPadding = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_switchPadding;
        public static final int microapp_m_AppbrandSwitch_as_thumb = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_thumb;
        public static final int microapp_m_AppbrandSwitch_as_track = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_track;
    }

    public static final class anim {
        public static final int microapp_i_slide_in_no = com.bytedance.miniapp.R.anim.microapp_i_slide_in_no;
    }
}
