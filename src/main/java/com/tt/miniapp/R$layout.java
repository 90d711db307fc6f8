package com.tt.miniapp;

/**
 * Layout resource ids for this package, each copied from the same-named field of
 * com.bytedance.miniapp.R$layout, so code in this package can inflate layouts through local names.
 * The fields are blank finals set in the static block. They are therefore not compile-time
 * constants and are resolved when this class is initialized.
 */
public final class R$layout {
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
     * com.bytedance.miniapp.R$layout, the same as every other field here.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        activity_tma_test = com.bytedance.miniapp.R$layout.activity_tma_test;
        bdp_appmenu_dialog = com.bytedance.miniapp.R$layout.bdp_appmenu_dialog;
        // The bdpapp layouts are assigned first, in declaration order. Order does not change the
        // result, because each line reads an independent static field.
        bdpapp_m_layout_permmsion_item = com.bytedance.miniapp.R$layout.bdpapp_m_layout_permmsion_item;
        bdpapp_m_permission_setting = com.bytedance.miniapp.R$layout.bdpapp_m_permission_setting;
        bdpapp_m_popup_toast = com.bytedance.miniapp.R$layout.bdpapp_m_popup_toast;
        bdpapp_m_shortcut_dialog = com.bytedance.miniapp.R$layout.bdpapp_m_shortcut_dialog;
        bdpapp_titlebar_common = com.bytedance.miniapp.R$layout.bdpapp_titlebar_common;
        microapp_m_activity_about = com.bytedance.miniapp.R$layout.microapp_m_activity_about;
        microapp_m_activity_about_info = com.bytedance.miniapp.R$layout.microapp_m_activity_about_info;
        microapp_m_activity_ad_site = com.bytedance.miniapp.R$layout.microapp_m_activity_ad_site;
        microapp_m_activity_facialverify_protocol = com.bytedance.miniapp.R$layout.microapp_m_activity_facialverify_protocol;
        microapp_m_activity_feedback_faq = com.bytedance.miniapp.R$layout.microapp_m_activity_feedback_faq;
        microapp_m_activity_feedback_record_activity = com.bytedance.miniapp.R$layout.microapp_m_activity_feedback_record_activity;
        microapp_m_activity_permission_setting = com.bytedance.miniapp.R$layout.microapp_m_activity_permission_setting;
        microapp_m_activity_project_settings = com.bytedance.miniapp.R$layout.microapp_m_activity_project_settings;
        microapp_m_activity_subscription_settings = com.bytedance.miniapp.R$layout.microapp_m_activity_subscription_settings;
        microapp_m_activity_ttappbrand = com.bytedance.miniapp.R$layout.microapp_m_activity_ttappbrand;
        microapp_m_alert_dialog = com.bytedance.miniapp.R$layout.microapp_m_alert_dialog;
        microapp_m_appbrand_permission_dialog = com.bytedance.miniapp.R$layout.microapp_m_appbrand_permission_dialog;
        microapp_m_camer_item_view = com.bytedance.miniapp.R$layout.microapp_m_camer_item_view;
        microapp_m_dialog_reenter = com.bytedance.miniapp.R$layout.microapp_m_dialog_reenter;
        microapp_m_dialog_reenter_layout_0 = com.bytedance.miniapp.R$layout.microapp_m_dialog_reenter_layout_0;
        microapp_m_dialog_reenter_layout_1 = com.bytedance.miniapp.R$layout.microapp_m_dialog_reenter_layout_1;
        microapp_m_dialog_report_tip = com.bytedance.miniapp.R$layout.microapp_m_dialog_report_tip;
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
        microapp_m_layout_video_full_screen = com.bytedance.miniapp.R$layout.microapp_m_layout_video_full_screen;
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
        microapp_m_popupwindow = com.bytedance.miniapp.R$layout.microapp_m_popupwindow;
        microapp_m_preview_actionbar = com.bytedance.miniapp.R$layout.microapp_m_preview_actionbar;
        microapp_m_preview_fragment_item = com.bytedance.miniapp.R$layout.microapp_m_preview_fragment_item;
        microapp_m_preview_main = com.bytedance.miniapp.R$layout.microapp_m_preview_main;
        microapp_m_select_dialog = com.bytedance.miniapp.R$layout.microapp_m_select_dialog;
        microapp_m_select_dialog_item = com.bytedance.miniapp.R$layout.microapp_m_select_dialog_item;
        microapp_m_select_dialog_multichoice = com.bytedance.miniapp.R$layout.microapp_m_select_dialog_multichoice;
        microapp_m_select_dialog_singlechoice = com.bytedance.miniapp.R$layout.microapp_m_select_dialog_singlechoice;
        microapp_m_shortcut_dialog = com.bytedance.miniapp.R$layout.microapp_m_shortcut_dialog;
        microapp_m_subscribe_item = com.bytedance.miniapp.R$layout.microapp_m_subscribe_item;
        microapp_m_tab_item = com.bytedance.miniapp.R$layout.microapp_m_tab_item;
        microapp_m_title_menu = com.bytedance.miniapp.R$layout.microapp_m_title_menu;
        microapp_m_title_modal_dialog = com.bytedance.miniapp.R$layout.microapp_m_title_modal_dialog;
        microapp_m_titlebar = com.bytedance.miniapp.R$layout.microapp_m_titlebar;
        microapp_m_video_core_view = com.bytedance.miniapp.R$layout.microapp_m_video_core_view;
        microapp_m_video_view_layout = com.bytedance.miniapp.R$layout.microapp_m_video_view_layout;
        microapp_m_view_check_item = com.bytedance.miniapp.R$layout.microapp_m_view_check_item;
        microapp_m_view_permission_common = com.bytedance.miniapp.R$layout.microapp_m_view_permission_common;
        microapp_m_view_permission_facial_verify_dialog = com.bytedance.miniapp.R$layout.microapp_m_view_permission_facial_verify_dialog;
        microapp_m_view_permission_phone_num = com.bytedance.miniapp.R$layout.microapp_m_view_permission_phone_num;
        microapp_m_view_permission_subscription = com.bytedance.miniapp.R$layout.microapp_m_view_permission_subscription;
        microapp_m_view_permission_user_info = com.bytedance.miniapp.R$layout.microapp_m_view_permission_user_info;
        // The last assignment completes the set. No field in this class may be read as assigned
        // before this block has finished.
        support_simple_spinner_dropdown_item = com.bytedance.miniapp.R$layout.support_simple_spinner_dropdown_item;
    }
}
