package com.tt.minigame;

/**
 * Every field here is a blank static final int filled in from com.bytedance.miniapp.R$dimen when
 * this class is initialized. Because the values are not compile-time constants, callers read them
 * at run time instead of having them inlined. A change in the source class's IDs therefore reaches
 * code that refers to these fields without recompiling that code. The same fact means none of
 * these fields can appear as a case label in a switch statement, since case labels need constant
 * expressions.
 */
public final class R$dimen {
    /**
     * Fields from here down to the bdpapp block's end mirror same-named fields in
     * com.bytedance.miniapp.R$dimen. Each name must match its source field exactly, including its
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
        microapp_m_checkbox_size = com.bytedance.miniapp.R$dimen.microapp_m_checkbox_size;
        bdpapp_m_activity_horizontal_margin = com.bytedance.miniapp.R$dimen.bdpapp_m_activity_horizontal_margin;
        microapp_m_activity_horizontal_margin = com.bytedance.miniapp.R$dimen.microapp_m_activity_horizontal_margin;
        microapp_m_alert_dialog_item_min_hight = com.bytedance.miniapp.R$dimen.microapp_m_alert_dialog_item_min_hight;
        bdpapp_m_alert_dialog_item_min_hight = com.bytedance.miniapp.R$dimen.bdpapp_m_alert_dialog_item_min_hight;
        microapp_m_alert_dialog_round_padding = com.bytedance.miniapp.R$dimen.microapp_m_alert_dialog_round_padding;
        bdpapp_m_alert_dialog_round_padding = com.bytedance.miniapp.R$dimen.bdpapp_m_alert_dialog_round_padding;
        microapp_m_anthor_bottom_land = com.bytedance.miniapp.R$dimen.microapp_m_anthor_bottom_land;
        bdpapp_m_anthor_bottom_land = com.bytedance.miniapp.R$dimen.bdpapp_m_anthor_bottom_land;
        microapp_m_anthor_bottom_port = com.bytedance.miniapp.R$dimen.microapp_m_anthor_bottom_port;
        bdpapp_m_anthor_bottom_port = com.bytedance.miniapp.R$dimen.bdpapp_m_anthor_bottom_port;
        // The two prefixes use different source names here: the microapp field copies
        // microapp_m_capsule_button_width, and the bdpapp field copies bdpapp_m_capsule_width.
        // Renaming either side must follow the source class's own field name.
        microapp_m_capsule_button_width = com.bytedance.miniapp.R$dimen.microapp_m_capsule_button_width;
        bdpapp_m_capsule_width = com.bytedance.miniapp.R$dimen.bdpapp_m_capsule_width;
        microapp_m_capsule_height = com.bytedance.miniapp.R$dimen.microapp_m_capsule_height;
        bdpapp_m_capsule_height = com.bytedance.miniapp.R$dimen.bdpapp_m_capsule_height;
        microapp_m_capsule_margin_right = com.bytedance.miniapp.R$dimen.microapp_m_capsule_margin_right;
        bdpapp_m_capsule_margin_right = com.bytedance.miniapp.R$dimen.bdpapp_m_capsule_margin_right;
        microapp_m_capsule_parent_height = com.bytedance.miniapp.R$dimen.microapp_m_capsule_parent_height;
        bdpapp_m_capsule_parent_height = com.bytedance.miniapp.R$dimen.bdpapp_m_capsule_parent_height;
        microapp_m_common_margin = com.bytedance.miniapp.R$dimen.microapp_m_common_margin;
        bdpapp_m_common_margin = com.bytedance.miniapp.R$dimen.bdpapp_m_common_margin;
        microapp_m_dialog_list_padding_vertical_material = com.bytedance.miniapp.R$dimen.microapp_m_dialog_list_padding_vertical_material;
        bdpapp_m_dialog_list_padding_vertical_material = com.bytedance.miniapp.R$dimen.bdpapp_m_dialog_list_padding_vertical_material;
        microapp_m_favorite_guide_bar_bottom = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_bar_bottom;
        bdpapp_m_favorite_guide_bar_bottom = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_bar_bottom;
        microapp_m_favorite_guide_bar_overtab = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_bar_overtab;
        bdpapp_m_favorite_guide_bar_overtab = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_bar_overtab;
        microapp_m_favorite_guide_bar_radius = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_bar_radius;
        bdpapp_m_favorite_guide_bar_radius = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_bar_radius;
        microapp_m_favorite_guide_tip_right_margin = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_tip_right_margin;
        bdpapp_m_favorite_guide_tip_right_margin = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_tip_right_margin;
        microapp_m_favorite_guide_tip_top_margin = com.bytedance.miniapp.R$dimen.microapp_m_favorite_guide_tip_top_margin;
        bdpapp_m_favorite_guide_tip_top_margin = com.bytedance.miniapp.R$dimen.bdpapp_m_favorite_guide_tip_top_margin;
        microapp_m_feedback_contact_scene_padding_left = com.bytedance.miniapp.R$dimen.microapp_m_feedback_contact_scene_padding_left;
        bdpapp_m_feedback_contact_scene_padding_left = com.bytedance.miniapp.R$dimen.bdpapp_m_feedback_contact_scene_padding_left;
        microapp_m_feedback_faq_item_width = com.bytedance.miniapp.R$dimen.microapp_m_feedback_faq_item_width;
        bdpapp_m_feedback_faq_item_width = com.bytedance.miniapp.R$dimen.bdpapp_m_feedback_faq_item_width;
        microapp_m_feedback_min_height = com.bytedance.miniapp.R$dimen.microapp_m_feedback_min_height;
        bdpapp_m_feedback_min_height = com.bytedance.miniapp.R$dimen.bdpapp_m_feedback_min_height;
        microapp_m_feedback_tip_padding_left = com.bytedance.miniapp.R$dimen.microapp_m_feedback_tip_padding_left;
        bdpapp_m_feedback_tip_padding_left = com.bytedance.miniapp.R$dimen.bdpapp_m_feedback_tip_padding_left;
        microapp_m_game_center_margin_right = com.bytedance.miniapp.R$dimen.microapp_m_game_center_margin_right;
        bdpapp_m_game_center_margin_right = com.bytedance.miniapp.R$dimen.bdpapp_m_game_center_margin_right;
        microapp_m_game_center_width = com.bytedance.miniapp.R$dimen.microapp_m_game_center_width;
        bdpapp_m_game_center_width = com.bytedance.miniapp.R$dimen.bdpapp_m_game_center_width;
        microapp_m_modal_dialog_base_max_height = com.bytedance.miniapp.R$dimen.microapp_m_modal_dialog_base_max_height;
        bdpapp_m_modal_dialog_base_max_height = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_base_max_height;
        microapp_m_modal_dialog_base_minimum_height = com.bytedance.miniapp.R$dimen.microapp_m_modal_dialog_base_minimum_height;
        bdpapp_m_modal_dialog_base_minimum_height = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_base_minimum_height;
        microapp_m_modal_dialog_base_screen_width = com.bytedance.miniapp.R$dimen.microapp_m_modal_dialog_base_screen_width;
        bdpapp_m_modal_dialog_base_screen_width = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_base_screen_width;
        microapp_m_modal_dialog_base_width = com.bytedance.miniapp.R$dimen.microapp_m_modal_dialog_base_width;
        bdpapp_m_modal_dialog_base_width = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_base_width;
        microapp_m_modal_dialog_minimum_height = com.bytedance.miniapp.R$dimen.microapp_m_modal_dialog_minimum_height;
        bdpapp_m_modal_dialog_minimum_height = com.bytedance.miniapp.R$dimen.bdpapp_m_modal_dialog_minimum_height;
        microapp_m_more_menu_double_line_height = com.bytedance.miniapp.R$dimen.microapp_m_more_menu_double_line_height;
        bdpapp_m_more_menu_double_line_height = com.bytedance.miniapp.R$dimen.bdpapp_m_more_menu_double_line_height;
        microapp_m_more_menu_land_width = com.bytedance.miniapp.R$dimen.microapp_m_more_menu_land_width;
        bdpapp_m_more_menu_land_width = com.bytedance.miniapp.R$dimen.bdpapp_m_more_menu_land_width;
        microapp_m_more_menu_single_line_height = com.bytedance.miniapp.R$dimen.microapp_m_more_menu_single_line_height;
        bdpapp_m_more_menu_single_line_height = com.bytedance.miniapp.R$dimen.bdpapp_m_more_menu_single_line_height;
        microapp_m_reenter_guide_dialog_image_height = com.bytedance.miniapp.R$dimen.microapp_m_reenter_guide_dialog_image_height;
        bdpapp_m_reenter_guide_dialog_image_height = com.bytedance.miniapp.R$dimen.bdpapp_m_reenter_guide_dialog_image_height;
        microapp_m_reenter_guide_dialog_image_width = com.bytedance.miniapp.R$dimen.microapp_m_reenter_guide_dialog_image_width;
        bdpapp_m_reenter_guide_dialog_image_width = com.bytedance.miniapp.R$dimen.bdpapp_m_reenter_guide_dialog_image_width;
        microapp_m_tab_diver_height = com.bytedance.miniapp.R$dimen.microapp_m_tab_diver_height;
        bdpapp_m_tab_diver_height = com.bytedance.miniapp.R$dimen.bdpapp_m_tab_diver_height;
        microapp_m_text_size_10 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_10;
        bdpapp_m_text_size_10 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_10;
        microapp_m_text_size_12 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_12;
        bdpapp_m_text_size_12 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_12;
        microapp_m_text_size_14 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_14;
        bdpapp_m_text_size_14 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_14;
        microapp_m_text_size_16 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_16;
        bdpapp_m_text_size_16 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_16;
        microapp_m_text_size_18 = com.bytedance.miniapp.R$dimen.microapp_m_text_size_18;
        bdpapp_m_text_size_18 = com.bytedance.miniapp.R$dimen.bdpapp_m_text_size_18;
        // The source class must declare this field even though the bdpapp group has no matching
        // entry.
        microapp_m_title_container_margin_when_center_align = com.bytedance.miniapp.R$dimen.microapp_m_title_container_margin_when_center_align;
        microapp_m_video_loading_image_size = com.bytedance.miniapp.R$dimen.microapp_m_video_loading_image_size;
        bdpapp_m_video_loading_image_size = com.bytedance.miniapp.R$dimen.bdpapp_m_video_loading_image_size;
    }
}
