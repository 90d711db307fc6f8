/*
 * Republishes the dimension resource ids of com.bytedance.miniapp.R under the
 * com.bytedance.pangolin.so package, so code in this package can refer to them as R$dimen fields.
 * Each field is a blank final int that the static block fills from the R.dimen entry with the
 * identical name. Because the fields have no initializer in their declarations, they are not
 * compile-time constants. Callers therefore read the values when this class is first initialized,
 * instead of having copies inlined when they are compiled. The fields form two parallel sets, one
 * prefixed bdpapp_m_ and one prefixed microapp_m_, and a few entries appear in only one set.
 */
package com.bytedance.pangolin.so;

import com.bytedance.miniapp.R;

/**
 * Holds no state besides the copied ids, and these cannot change once the static block has run.
 */
public final class R$dimen {
    /**
     * Each value is an Android resource id, not a measured size; the actual dimension comes from
     * resolving the id through the app's resources. The field is final and has no initializer, so
     * the compiler demands exactly one assignment in the static block below. A field added here
     * without that assignment will not compile.
     */
    public static final int bdpapp_m_activity_horizontal_margin;
    public static final int bdpapp_m_alert_dialog_item_min_hight;
    public static final int bdpapp_m_alert_dialog_round_padding;
    /**
     * Field names reproduce the R.dimen entry names exactly, spellings included, because each
     * assignment reads R.dimen under the same name. Renaming a field means renaming its assignment
     * target too, and doing so leaves the underlying resource unchanged.
     */
    public static final int bdpapp_m_anthor_bottom_land;
    public static final int bdpapp_m_anthor_bottom_port;
    public static final int bdpapp_m_capsule_height;
    public static final int bdpapp_m_capsule_margin_right;
    public static final int bdpapp_m_capsule_parent_height;
    /**
     * This entry exists only in the bdpapp_m_ set; the microapp_m_ set has
     * microapp_m_capsule_button_width instead. Code that switches between the two prefixes
     * therefore cannot map the capsule width by swapping the prefix alone.
     */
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
     * Several modal dialog names here also appear in R$integer, for example
     * modal_dialog_base_max_height and modal_dialog_base_screen_width. Those fields hold R.integer
     * ids, while these hold R.dimen ids, so the two are not interchangeable even when the suffix
     * matches.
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
    /**
     * The numeric suffixes are only part of the resource names; the text size a caller gets is
     * whatever value the resource behind the id defines.
     */
    public static final int bdpapp_m_text_size_10;
    public static final int bdpapp_m_text_size_12;
    public static final int bdpapp_m_text_size_14;
    public static final int bdpapp_m_text_size_16;
    public static final int bdpapp_m_text_size_18;
    public static final int bdpapp_m_video_loading_image_size;
    /**
     * Start of the microapp_m_ set, which mirrors every bdpapp_m_ entry except
     * bdpapp_m_capsule_width one for one. It adds microapp_m_capsule_button_width,
     * microapp_m_checkbox_size and microapp_m_title_container_margin_when_center_align, giving 41
     * fields against the 39 of the bdpapp_m_ set.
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
    /**
     * Has no bdpapp_m_ counterpart, so any code that picks a prefix at run time must handle this
     * entry separately.
     */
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
     * Another entry found only in the microapp_m_ set.
     */
    public static final int microapp_m_title_container_margin_when_center_align;
    public static final int microapp_m_video_loading_image_size;

    static {
        // The static block runs once, on the first active use of R$dimen, and copies each id from
        // com.bytedance.miniapp.R.dimen. The assignments do not depend on one another, so their
        // order does not matter. If that R class cannot be loaded at this point, initialization
        // fails, and every later access to R$dimen fails as well.
        bdpapp_m_activity_horizontal_margin = R.dimen.bdpapp_m_activity_horizontal_margin;
        bdpapp_m_alert_dialog_item_min_hight = R.dimen.bdpapp_m_alert_dialog_item_min_hight;
        bdpapp_m_alert_dialog_round_padding = R.dimen.bdpapp_m_alert_dialog_round_padding;
        bdpapp_m_anthor_bottom_land = R.dimen.bdpapp_m_anthor_bottom_land;
        bdpapp_m_anthor_bottom_port = R.dimen.bdpapp_m_anthor_bottom_port;
        bdpapp_m_capsule_height = R.dimen.bdpapp_m_capsule_height;
        bdpapp_m_capsule_margin_right = R.dimen.bdpapp_m_capsule_margin_right;
        bdpapp_m_capsule_parent_height = R.dimen.bdpapp_m_capsule_parent_height;
        // The only capsule width assignment in the bdpapp_m_ half; the microapp_m_ half assigns
        // microapp_m_capsule_button_width further down instead.
        bdpapp_m_capsule_width = R.dimen.bdpapp_m_capsule_width;
        bdpapp_m_common_margin = R.dimen.bdpapp_m_common_margin;
        bdpapp_m_dialog_list_padding_vertical_material = R.dimen.bdpapp_m_dialog_list_padding_vertical_material;
        bdpapp_m_favorite_guide_bar_bottom = R.dimen.bdpapp_m_favorite_guide_bar_bottom;
        bdpapp_m_favorite_guide_bar_overtab = R.dimen.bdpapp_m_favorite_guide_bar_overtab;
        bdpapp_m_favorite_guide_bar_radius = R.dimen.bdpapp_m_favorite_guide_bar_radius;
        bdpapp_m_favorite_guide_tip_right_margin = R.dimen.bdpapp_m_favorite_guide_tip_right_margin;
        bdpapp_m_favorite_guide_tip_top_margin = R.dimen.bdpapp_m_favorite_guide_tip_top_margin;
        bdpapp_m_feedback_contact_scene_padding_left = R.dimen.bdpapp_m_feedback_contact_scene_padding_left;
        bdpapp_m_feedback_faq_item_width = R.dimen.bdpapp_m_feedback_faq_item_width;
        bdpapp_m_feedback_min_height = R.dimen.bdpapp_m_feedback_min_height;
        bdpapp_m_feedback_tip_padding_left = R.dimen.bdpapp_m_feedback_tip_padding_left;
        bdpapp_m_game_center_margin_right = R.dimen.bdpapp_m_game_center_margin_right;
        bdpapp_m_game_center_width = R.dimen.bdpapp_m_game_center_width;
        bdpapp_m_modal_dialog_base_max_height = R.dimen.bdpapp_m_modal_dialog_base_max_height;
        bdpapp_m_modal_dialog_base_minimum_height = R.dimen.bdpapp_m_modal_dialog_base_minimum_height;
        bdpapp_m_modal_dialog_base_screen_width = R.dimen.bdpapp_m_modal_dialog_base_screen_width;
        bdpapp_m_modal_dialog_base_width = R.dimen.bdpapp_m_modal_dialog_base_width;
        bdpapp_m_modal_dialog_minimum_height = R.dimen.bdpapp_m_modal_dialog_minimum_height;
        bdpapp_m_more_menu_double_line_height = R.dimen.bdpapp_m_more_menu_double_line_height;
        bdpapp_m_more_menu_land_width = R.dimen.bdpapp_m_more_menu_land_width;
        bdpapp_m_more_menu_single_line_height = R.dimen.bdpapp_m_more_menu_single_line_height;
        bdpapp_m_reenter_guide_dialog_image_height = R.dimen.bdpapp_m_reenter_guide_dialog_image_height;
        bdpapp_m_reenter_guide_dialog_image_width = R.dimen.bdpapp_m_reenter_guide_dialog_image_width;
        bdpapp_m_tab_diver_height = R.dimen.bdpapp_m_tab_diver_height;
        bdpapp_m_text_size_10 = R.dimen.bdpapp_m_text_size_10;
        bdpapp_m_text_size_12 = R.dimen.bdpapp_m_text_size_12;
        bdpapp_m_text_size_14 = R.dimen.bdpapp_m_text_size_14;
        bdpapp_m_text_size_16 = R.dimen.bdpapp_m_text_size_16;
        bdpapp_m_text_size_18 = R.dimen.bdpapp_m_text_size_18;
        bdpapp_m_video_loading_image_size = R.dimen.bdpapp_m_video_loading_image_size;
        // The microapp_m_ assignments follow the same one-to-one pattern as the bdpapp_m_ ones.
        // Each one reads the R.dimen entry with the field's own name, so a missing or renamed
        // resource shows up as a compile error here.
        microapp_m_activity_horizontal_margin = R.dimen.microapp_m_activity_horizontal_margin;
        microapp_m_alert_dialog_item_min_hight = R.dimen.microapp_m_alert_dialog_item_min_hight;
        microapp_m_alert_dialog_round_padding = R.dimen.microapp_m_alert_dialog_round_padding;
        microapp_m_anthor_bottom_land = R.dimen.microapp_m_anthor_bottom_land;
        microapp_m_anthor_bottom_port = R.dimen.microapp_m_anthor_bottom_port;
        // Assignments for the entries unique to the microapp_m_ set sit in name order among the
        // others, not grouped at the end.
        microapp_m_capsule_button_width = R.dimen.microapp_m_capsule_button_width;
        microapp_m_capsule_height = R.dimen.microapp_m_capsule_height;
        microapp_m_capsule_margin_right = R.dimen.microapp_m_capsule_margin_right;
        microapp_m_capsule_parent_height = R.dimen.microapp_m_capsule_parent_height;
        microapp_m_checkbox_size = R.dimen.microapp_m_checkbox_size;
        microapp_m_common_margin = R.dimen.microapp_m_common_margin;
        microapp_m_dialog_list_padding_vertical_material = R.dimen.microapp_m_dialog_list_padding_vertical_material;
        microapp_m_favorite_guide_bar_bottom = R.dimen.microapp_m_favorite_guide_bar_bottom;
        microapp_m_favorite_guide_bar_overtab = R.dimen.microapp_m_favorite_guide_bar_overtab;
        microapp_m_favorite_guide_bar_radius = R.dimen.microapp_m_favorite_guide_bar_radius;
        microapp_m_favorite_guide_tip_right_margin = R.dimen.microapp_m_favorite_guide_tip_right_margin;
        microapp_m_favorite_guide_tip_top_margin = R.dimen.microapp_m_favorite_guide_tip_top_margin;
        microapp_m_feedback_contact_scene_padding_left = R.dimen.microapp_m_feedback_contact_scene_padding_left;
        microapp_m_feedback_faq_item_width = R.dimen.microapp_m_feedback_faq_item_width;
        microapp_m_feedback_min_height = R.dimen.microapp_m_feedback_min_height;
        microapp_m_feedback_tip_padding_left = R.dimen.microapp_m_feedback_tip_padding_left;
        microapp_m_game_center_margin_right = R.dimen.microapp_m_game_center_margin_right;
        microapp_m_game_center_width = R.dimen.microapp_m_game_center_width;
        microapp_m_modal_dialog_base_max_height = R.dimen.microapp_m_modal_dialog_base_max_height;
        microapp_m_modal_dialog_base_minimum_height = R.dimen.microapp_m_modal_dialog_base_minimum_height;
        microapp_m_modal_dialog_base_screen_width = R.dimen.microapp_m_modal_dialog_base_screen_width;
        microapp_m_modal_dialog_base_width = R.dimen.microapp_m_modal_dialog_base_width;
        microapp_m_modal_dialog_minimum_height = R.dimen.microapp_m_modal_dialog_minimum_height;
        microapp_m_more_menu_double_line_height = R.dimen.microapp_m_more_menu_double_line_height;
        microapp_m_more_menu_land_width = R.dimen.microapp_m_more_menu_land_width;
        microapp_m_more_menu_single_line_height = R.dimen.microapp_m_more_menu_single_line_height;
        microapp_m_reenter_guide_dialog_image_height = R.dimen.microapp_m_reenter_guide_dialog_image_height;
        microapp_m_reenter_guide_dialog_image_width = R.dimen.microapp_m_reenter_guide_dialog_image_width;
        microapp_m_tab_diver_height = R.dimen.microapp_m_tab_diver_height;
        microapp_m_text_size_10 = R.dimen.microapp_m_text_size_10;
        microapp_m_text_size_12 = R.dimen.microapp_m_text_size_12;
        microapp_m_text_size_14 = R.dimen.microapp_m_text_size_14;
        microapp_m_text_size_16 = R.dimen.microapp_m_text_size_16;
        microapp_m_text_size_18 = R.dimen.microapp_m_text_size_18;
        // This assignment has no bdpapp_m_ counterpart above, matching its declaration.
        microapp_m_title_container_margin_when_center_align = R.dimen.microapp_m_title_container_margin_when_center_align;
        microapp_m_video_loading_image_size = R.dimen.microapp_m_video_loading_image_size;
    }
}
