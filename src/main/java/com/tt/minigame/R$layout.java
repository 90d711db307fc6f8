package com.tt.minigame;

/**
 * Every field here is a blank static final int copied from com.bytedance.miniapp.R$layout during
 * class initialization. They are not compile-time constants, so code using them reads the current
 * value from that class rather than a number fixed in at compile time. They also cannot be used as
 * switch case labels. Any code that needs a constant must refer to a class whose fields are
 * initialized inline.
 */
public final class R$layout {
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
     * exact field name existing in com.bytedance.miniapp.R$layout.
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
     * comes from com.bytedance.miniapp.R$layout like the rest, not from any other resource class.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // This assignment comes first even though the field is declared last. The order is
        // harmless because each line only copies one value from the source class.
        support_simple_spinner_dropdown_item = com.bytedance.miniapp.R$layout.support_simple_spinner_dropdown_item;
        microapp_m_activity_about = com.bytedance.miniapp.R$layout.microapp_m_activity_about;
        microapp_m_activity_about_info = com.bytedance.miniapp.R$layout.microapp_m_activity_about_info;
        microapp_m_activity_ad_site = com.bytedance.miniapp.R$layout.microapp_m_activity_ad_site;
        microapp_m_activity_facialverify_protocol = com.bytedance.miniapp.R$layout.microapp_m_activity_facialverify_protocol;
        microapp_m_activity_feedback_faq = com.bytedance.miniapp.R$layout.microapp_m_activity_feedback_faq;
        microapp_m_activity_feedback_record_activity = com.bytedance.miniapp.R$layout.microapp_m_activity_feedback_record_activity;
        microapp_m_activity_permission_setting = com.bytedance.miniapp.R$layout.microapp_m_activity_permission_setting;
        // The bdpapp_ permission-setting layout is assigned next to the microapp_ activity layout
        // rather than in declaration order. Both come from separate fields in the source class, so
        // they can hold different IDs.
        bdpapp_m_permission_setting = com.bytedance.miniapp.R$layout.bdpapp_m_permission_setting;
        microapp_m_activity_project_settings = com.bytedance.miniapp.R$layout.microapp_m_activity_project_settings;
        microapp_m_activity_subscription_settings = com.bytedance.miniapp.R$layout.microapp_m_activity_subscription_settings;
        microapp_m_activity_ttappbrand = com.bytedance.miniapp.R$layout.microapp_m_activity_ttappbrand;
        microapp_m_alert_dialog = com.bytedance.miniapp.R$layout.microapp_m_alert_dialog;
        microapp_m_appbrand_permission_dialog = com.bytedance.miniapp.R$layout.microapp_m_appbrand_permission_dialog;
        // This field is declared first but assigned here in the middle. Its position has no
        // effect, since the block only needs each field set once before initialization ends.
        activity_tma_test = com.bytedance.miniapp.R$layout.activity_tma_test;
        microapp_m_camer_item_view = com.bytedance.miniapp.R$layout.microapp_m_camer_item_view;
        microapp_m_dialog_more_game = com.bytedance.miniapp.R$layout.microapp_m_dialog_more_game;
        microapp_m_dialog_more_game_item = com.bytedance.miniapp.R$layout.microapp_m_dialog_more_game_item;
        microapp_m_more_game_guide = com.bytedance.miniapp.R$layout.microapp_m_more_game_guide;
        microapp_m_dialog_reenter = com.bytedance.miniapp.R$layout.microapp_m_dialog_reenter;
        microapp_m_dialog_reenter_layout_0 = com.bytedance.miniapp.R$layout.microapp_m_dialog_reenter_layout_0;
        microapp_m_dialog_reenter_layout_1 = com.bytedance.miniapp.R$layout.microapp_m_dialog_reenter_layout_1;
        microapp_m_dialog_report_tip = com.bytedance.miniapp.R$layout.microapp_m_dialog_report_tip;
        microapp_m_dialog_verify_input = com.bytedance.miniapp.R$layout.microapp_m_dialog_verify_input;
        microapp_m_dialog_verify_prompt = com.bytedance.miniapp.R$layout.microapp_m_dialog_verify_prompt;
        microapp_m_favorite_guide_bar = com.bytedance.miniapp.R$layout.microapp_m_favorite_guide_bar;
        microapp_m_favorite_guide_tip = com.bytedance.miniapp.R$layout.microapp_m_favorite_guide_tip;
        microapp_m_feedback_faq_item = com.bytedance.miniapp.R$layout.microapp_m_feedback_faq_item;
        microapp_m_feedback_titlebar = com.bytedance.miniapp.R$layout.microapp_m_feedback_titlebar;
        microapp_m_folders_view_item = com.bytedance.miniapp.R$layout.microapp_m_folders_view_item;
        microapp_m_fragment = com.bytedance.miniapp.R$layout.microapp_m_fragment;
        microapp_m_fragment_feedback_commit = com.bytedance.miniapp.R$layout.microapp_m_fragment_feedback_commit;
        microapp_m_fragment_feedback_detail = com.bytedance.miniapp.R$layout.microapp_m_fragment_feedback_detail;
        microapp_m_fragment_feedback_faq_list = com.bytedance.miniapp.R$layout.microapp_m_fragment_feedback_faq_list;
        microapp_m_fragment_report = com.bytedance.miniapp.R$layout.microapp_m_fragment_report;
        microapp_m_fragment_report_option_item = com.bytedance.miniapp.R$layout.microapp_m_fragment_report_option_item;
        microapp_m_fragment_report_original = com.bytedance.miniapp.R$layout.microapp_m_fragment_report_original;
        microapp_m_fragment_webapp = com.bytedance.miniapp.R$layout.microapp_m_fragment_webapp;
        microapp_m_fragment_webapp_titlebar = com.bytedance.miniapp.R$layout.microapp_m_fragment_webapp_titlebar;
        microapp_m_game_root_layout = com.bytedance.miniapp.R$layout.microapp_m_game_root_layout;
        microapp_m_game_titlebar = com.bytedance.miniapp.R$layout.microapp_m_game_titlebar;
        microapp_m_item_subscrioptions = com.bytedance.miniapp.R$layout.microapp_m_item_subscrioptions;
        microapp_m_item_view_permission = com.bytedance.miniapp.R$layout.microapp_m_item_view_permission;
        microapp_m_keyboard_input_layout = com.bytedance.miniapp.R$layout.microapp_m_keyboard_input_layout;
        microapp_m_layout_anchor = com.bytedance.miniapp.R$layout.microapp_m_layout_anchor;
        microapp_m_layout_follow_dialog = com.bytedance.miniapp.R$layout.microapp_m_layout_follow_dialog;
        microapp_m_layout_launch_loading = com.bytedance.miniapp.R$layout.microapp_m_layout_launch_loading;
        microapp_m_layout_live_window = com.bytedance.miniapp.R$layout.microapp_m_layout_live_window;
        microapp_m_layout_loading = com.bytedance.miniapp.R$layout.microapp_m_layout_loading;
        microapp_m_layout_permmsion_item = com.bytedance.miniapp.R$layout.microapp_m_layout_permmsion_item;
        // The bdpapp_ and microapp_ permission item layouts are copied from two separate source
        // fields. Code choosing between the prefixes gets whatever IDs the source class assigns to
        // each.
        bdpapp_m_layout_permmsion_item = com.bytedance.miniapp.R$layout.bdpapp_m_layout_permmsion_item;
        microapp_m_layout_video_full_screen = com.bytedance.miniapp.R$layout.microapp_m_layout_video_full_screen;
        microapp_m_layout_volume_ctrl = com.bytedance.miniapp.R$layout.microapp_m_layout_volume_ctrl;
        microapp_m_main = com.bytedance.miniapp.R$layout.microapp_m_main;
        microapp_m_map_activity = com.bytedance.miniapp.R$layout.microapp_m_map_activity;
        microapp_m_map_dialog = com.bytedance.miniapp.R$layout.microapp_m_map_dialog;
        microapp_m_media_view_item = com.bytedance.miniapp.R$layout.microapp_m_media_view_item;
        microapp_m_modal_dialog = com.bytedance.miniapp.R$layout.microapp_m_modal_dialog;
        microapp_m_picker_actionbar = com.bytedance.miniapp.R$layout.microapp_m_picker_actionbar;
        microapp_m_plugin_bottom_progress = com.bytedance.miniapp.R$layout.microapp_m_plugin_bottom_progress;
        microapp_m_plugin_bottom_toolbar = com.bytedance.miniapp.R$layout.microapp_m_plugin_bottom_toolbar;
        microapp_m_plugin_center_toolbar = com.bytedance.miniapp.R$layout.microapp_m_plugin_center_toolbar;
        microapp_m_plugin_loading_layout = com.bytedance.miniapp.R$layout.microapp_m_plugin_loading_layout;
        microapp_m_plugin_patch_ad_layout = com.bytedance.miniapp.R$layout.microapp_m_plugin_patch_ad_layout;
        microapp_m_plugin_poster = com.bytedance.miniapp.R$layout.microapp_m_plugin_poster;
        microapp_m_plugin_top_toolbar = com.bytedance.miniapp.R$layout.microapp_m_plugin_top_toolbar;
        microapp_m_popup_toast = com.bytedance.miniapp.R$layout.microapp_m_popup_toast;
        // The bdpapp_ popup toast copies its own source field, separate from the microapp_ one on
        // the line above. Keep the two lines pointing at their own names.
        bdpapp_m_popup_toast = com.bytedance.miniapp.R$layout.bdpapp_m_popup_toast;
        microapp_m_popupwindow = com.bytedance.miniapp.R$layout.microapp_m_popupwindow;
        microapp_m_preview_actionbar = com.bytedance.miniapp.R$layout.microapp_m_preview_actionbar;
        microapp_m_preview_fragment_item = com.bytedance.miniapp.R$layout.microapp_m_preview_fragment_item;
        microapp_m_preview_main = com.bytedance.miniapp.R$layout.microapp_m_preview_main;
        microapp_m_select_dialog = com.bytedance.miniapp.R$layout.microapp_m_select_dialog;
        microapp_m_select_dialog_item = com.bytedance.miniapp.R$layout.microapp_m_select_dialog_item;
        microapp_m_select_dialog_multichoice = com.bytedance.miniapp.R$layout.microapp_m_select_dialog_multichoice;
        microapp_m_select_dialog_singlechoice = com.bytedance.miniapp.R$layout.microapp_m_select_dialog_singlechoice;
        // The bdpapp_ shortcut dialog is assigned before the microapp_ one, the reverse of the
        // usual microapp-then-bdpapp pairing. This reversal has no effect on the values.
        bdpapp_m_shortcut_dialog = com.bytedance.miniapp.R$layout.bdpapp_m_shortcut_dialog;
        microapp_m_shortcut_dialog = com.bytedance.miniapp.R$layout.microapp_m_shortcut_dialog;
        microapp_m_subscribe_item = com.bytedance.miniapp.R$layout.microapp_m_subscribe_item;
        microapp_m_tab_item = com.bytedance.miniapp.R$layout.microapp_m_tab_item;
        microapp_m_title_menu = com.bytedance.miniapp.R$layout.microapp_m_title_menu;
        microapp_m_title_modal_dialog = com.bytedance.miniapp.R$layout.microapp_m_title_modal_dialog;
        microapp_m_titlebar = com.bytedance.miniapp.R$layout.microapp_m_titlebar;
        bdpapp_titlebar_common = com.bytedance.miniapp.R$layout.bdpapp_titlebar_common;
        microapp_m_video_core_view = com.bytedance.miniapp.R$layout.microapp_m_video_core_view;
        microapp_m_video_view_layout = com.bytedance.miniapp.R$layout.microapp_m_video_view_layout;
        microapp_m_view_check_item = com.bytedance.miniapp.R$layout.microapp_m_view_check_item;
        microapp_m_view_permission_common = com.bytedance.miniapp.R$layout.microapp_m_view_permission_common;
        microapp_m_view_permission_facial_verify_dialog = com.bytedance.miniapp.R$layout.microapp_m_view_permission_facial_verify_dialog;
        microapp_m_view_permission_phone_num = com.bytedance.miniapp.R$layout.microapp_m_view_permission_phone_num;
        microapp_m_view_permission_subscription = com.bytedance.miniapp.R$layout.microapp_m_view_permission_subscription;
        microapp_m_view_permission_user_info = com.bytedance.miniapp.R$layout.microapp_m_view_permission_user_info;
        // This is the last assignment in the block even though its field is declared second. Every
        // field declared above is assigned by this point, which the compiler checks for blank
        // finals.
        bdp_appmenu_dialog = com.bytedance.miniapp.R$layout.bdp_appmenu_dialog;
    }
}
