package com.tt.miniapp;

/**
 * Dimension resource ids for this package, each copied from the same-named field of
 * com.bytedance.miniapp.R$dimen. Code here can then refer to com.tt.miniapp.R$dimen while the ids
 * themselves are defined in the other class.
 */
public final class R$dimen {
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
        bdpapp_m_activity_horizontal_margin = com.bytedance.miniapp.R$dimen.bdpapp_m_activity_horizontal_margin;
        bdpapp_m_alert_dialog_item_min_hight = com.bytedance.miniapp.R$dimen.bdpapp_m_alert_dialog_item_min_hight;
        bdpapp_m_alert_dialog_round_padding = com.bytedance.miniapp.R$dimen.bdpapp_m_alert_dialog_round_padding;
        bdpapp_m_anthor_bottom_land = com.bytedance.miniapp.R$dimen.bdpapp_m_anthor_bottom_land;
        bdpapp_m_anthor_bottom_port = com.bytedance.miniapp.R$dimen.bdpapp_m_anthor_bottom_port;
        bdpapp_m_capsule_height = com.bytedance.miniapp.R$dimen.bdpapp_m_capsule_height;
        bdpapp_m_capsule_margin_right = com.bytedance.miniapp.R$dimen.bdpapp_m_capsule_margin_right;
        bdpapp_m_capsule_parent_height = com.bytedance.miniapp.R$dimen.bdpapp_m_capsule_parent_height;
        bdpapp_m_capsule_width = com.bytedance.miniapp.R$dimen.bdpapp_m_capsule_width;
        bdpapp_m_common_margin = com.bytedance.miniapp.R$dimen.bdpapp_m_common_margin;
        bdpapp_m_dialog_list_padding_vertical_material = com.bytedance.miniapp.R$dimen.bdpapp_m_dialog_list_padding_vertical_material;
        bdpapp_m_favorite_guide_bar_bottom = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_bar_bottom;
        bdpapp_m_favorite_guide_bar_overtab = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_bar_overtab;
        bdpapp_m_favorite_guide_bar_radius = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_bar_radius;
        bdpapp_m_favorite_guide_tip_right_margin = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_tip_right_margin;
        bdpapp_m_favorite_guide_tip_top_margin = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_tip_top_margin;
        bdpapp_m_feedback_contact_scene_padding_left = com.bytedance.miniapp.R$dimen.bdpapp_m_feedback_contact_scene_padding_left;
        bdpapp_m_feedback_faq_item_width = com.bytedance.miniapp.R$dimen.bdpapp_m_feedback_faq_item_width;
        bdpapp_m_feedback_min_height = com.bytedance.miniapp.R$dimen.bdpapp_m_feedback_min_height;
        bdpapp_m_feedback_tip_padding_left = com.bytedance.miniapp.R$dimen.bdpapp_m_feedback_tip_padding_left;
        bdpapp_m_game_center_margin_right = com.bytedance.miniapp.R$dimen.bdpapp_m_game_center_margin_right;
        bdpapp_m_game_center_width = com.bytedance.miniapp.R$dimen.bdpapp_m_game_center_width;
        bdpapp_m_modal_dialog_base_max_height = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_base_max_height;
        bdpapp_m_modal_dialog_base_minimum_height = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_base_minimum_height;
        bdpapp_m_modal_dialog_base_screen_width = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_base_screen_width;
        bdpapp_m_modal_dialog_base_width = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_base_width;
        // This is the only bdpapp entry with no microapp counterpart.
        bdpapp_m_modal_dialog_minimum_height = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_minimum_height;
        bdpapp_m_more_menu_double_line_height = com.bytedance.miniapp.R$dimen.bdpapp_m_more_menu_double_line_height;
        bdpapp_m_more_menu_land_width = com.bytedance.miniapp.R$dimen.bdpapp_m_more_menu_land_width;
        bdpapp_m_more_menu_single_line_height = com.bytedance.miniapp.R$dimen.bdpapp_m_more_menu_single_line_height;
        bdpapp_m_reenter_guide_dialog_image_height = com.bytedance.miniapp.R$dimen.bdpapp_m_reenter_guide_dialog_image_height;
        bdpapp_m_reenter_guide_dialog_image_width = com.bytedance.miniapp.R$dimen.bdpapp_m_reenter_guide_dialog_image_width;
        bdpapp_m_tab_diver_height = com.bytedance.miniapp.R$dimen.bdpapp_m_tab_diver_height;
        bdpapp_m_text_size_10 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_10;
        bdpapp_m_text_size_12 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_12;
        bdpapp_m_text_size_14 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_14;
        bdpapp_m_text_size_16 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_16;
        bdpapp_m_text_size_18 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_18;
        bdpapp_m_video_loading_image_size = com.bytedance.miniapp.R$dimen.bdpapp_m_video_loading_image_size;
        microapp_m_activity_horizontal_margin = com.bytedance.miniapp.R$dimen.microapp_m_activity_horizontal_margin;
        microapp_m_alert_dialog_item_min_hight = com.bytedance.miniapp.R$dimen.microapp_m_alert_dialog_item_min_hight;
        microapp_m_alert_dialog_round_padding = com.bytedance.miniapp.R$dimen.microapp_m_alert_dialog_round_padding;
        microapp_m_anthor_bottom_land = com.bytedance.miniapp.R$dimen.microapp_m_anthor_bottom_land;
        microapp_m_anthor_bottom_port = com.bytedance.miniapp.R$dimen.microapp_m_anthor_bottom_port;
        // This one and microapp_m_checkbox_size exist only in the microapp group.
        microapp_m_capsule_button_width = com.bytedance.miniapp.R$dimen.microapp_m_capsule_button_width;
        microapp_m_capsule_height = com.bytedance.miniapp.R$dimen.microapp_m_capsule_height;
        microapp_m_capsule_margin_right = com.bytedance.miniapp.R$dimen.microapp_m_capsule_margin_right;
        microapp_m_capsule_parent_height = com.bytedance.miniapp.R$dimen.microapp_m_capsule_parent_height;
        microapp_m_checkbox_size = com.bytedance.miniapp.R$dimen.microapp_m_checkbox_size;
        microapp_m_common_margin = com.bytedance.miniapp.R$dimen.microapp_m_common_margin;
        microapp_m_dialog_list_padding_vertical_material = com.bytedance.miniapp.R$dimen.microapp_m_dialog_list_padding_vertical_material;
        microapp_m_favorite_guide_bar_bottom = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_bar_bottom;
        microapp_m_favorite_guide_bar_overtab = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_bar_overtab;
        microapp_m_favorite_guide_bar_radius = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_bar_radius;
        microapp_m_favorite_guide_tip_right_margin = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_tip_right_margin;
        microapp_m_favorite_guide_tip_top_margin = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_tip_top_margin;
        microapp_m_feedback_contact_scene_padding_left = com.bytedance.miniapp.R$dimen.microapp_m_feedback_contact_scene_padding_left;
        microapp_m_feedback_faq_item_width = com.bytedance.miniapp.R$dimen.microapp_m_feedback_faq_item_width;
        microapp_m_feedback_min_height = com.bytedance.miniapp.R$dimen.microapp_m_feedback_min_height;
        microapp_m_feedback_tip_padding_left = com.bytedance.miniapp.R$dimen.microapp_m_feedback_tip_padding_left;
        microapp_m_game_center_margin_right = com.bytedance.miniapp.R$dimen.microapp_m_game_center_margin_right;
        microapp_m_game_center_width = com.bytedance.miniapp.R$dimen.microapp_m_game_center_width;
        microapp_m_modal_dialog_base_max_height = com.bytedance.miniapp.R$dimen.microapp_m_modal_dialog_base_max_height;
        microapp_m_modal_dialog_base_minimum_height = com.bytedance.miniapp.R$dimen.microapp_m_modal_dialog_base_minimum_height;
        microapp_m_modal_dialog_base_screen_width = com.bytedance.miniapp.R$dimen.microapp_m_modal_dialog_base_screen_width;
        microapp_m_modal_dialog_base_width = com.bytedance.miniapp.R$dimen.microapp_m_modal_dialog_base_width;
        microapp_m_more_menu_double_line_height = com.bytedance.miniapp.R$dimen.microapp_m_more_menu_double_line_height;
        microapp_m_more_menu_land_width = com.bytedance.miniapp.R$dimen.microapp_m_more_menu_land_width;
        microapp_m_more_menu_single_line_height = com.bytedance.miniapp.R$dimen.microapp_m_more_menu_single_line_height;
        microapp_m_reenter_guide_dialog_image_height = com.bytedance.miniapp.R$dimen.microapp_m_reenter_guide_dialog_image_height;
        microapp_m_reenter_guide_dialog_image_width = com.bytedance.miniapp.R$dimen.microapp_m_reenter_guide_dialog_image_width;
        microapp_m_tab_diver_height = com.bytedance.miniapp.R$dimen.microapp_m_tab_diver_height;
        microapp_m_text_size_10 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_10;
        microapp_m_text_size_12 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_12;
        microapp_m_text_size_14 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_14;
        microapp_m_text_size_16 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_16;
        microapp_m_text_size_18 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_18;
        // This id exists only in the microapp group.
        microapp_m_title_container_margin_when_center_align = com.bytedance.miniapp.R$dimen.microapp_m_title_container_margin_when_center_align;
        microapp_m_video_loading_image_size = com.bytedance.miniapp.R$dimen.microapp_m_video_loading_image_size;
    }
}
