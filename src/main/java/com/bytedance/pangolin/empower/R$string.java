/*
 * Gives each of a set of string names a fixed int constant. All of them share the upper 16 bits
 * 0x7f13 and differ only in the lower 16 bits. The class has no methods and no mutable state:
 * every member is a public static final int set from a literal, so the class is read-only data.
 * Each field is a compile-time constant, so javac copies its value into any class that reads it,
 * and such a read does not initialize this class. Read top to bottom, the names run in ASCII order
 * and the values strictly increase, but not in steady steps.
 */
package com.bytedance.pangolin.empower;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing the static fields do not already
 * give. The values are inlined into callers at compile time, so editing a value here leaves
 * classes already compiled against the old literal unchanged until they are recompiled too.
 */
public final class R$string {
    /**
     * Worked value: 0x7f130000 is 127 × 16777216 + 19 × 65536 = 2131951616, so 0x7f130002 is
     * 2131951618. The top byte 0x7f keeps the sign bit clear, which makes every value in the class
     * a positive int well below Integer.MAX_VALUE.
     */
    public static final int abc_action_bar_home_description = 0x7f130002;
    /**
     * From 0x7f130002 on the line above to 0x7f13001c at the end of the abc_ names, values rise by
     * exactly one per field. That is 27 fields over 27 values, so in this run the order of
     * declaration and the order of value match one to one.
     */
    public static final int abc_action_bar_up_description = 0x7f130003;
    public static final int abc_action_menu_overflow_description = 0x7f130004;
    public static final int abc_action_mode_done = 0x7f130005;
    public static final int abc_activity_chooser_view_see_all = 0x7f130006;
    public static final int abc_activitychooserview_choose_application = 0x7f130007;
    /**
     * abc_capital_off and abc_capital_on differ only in their last word but hold the neighbouring
     * values 0x7f130008 and 0x7f130009. A caller picking between them must test its own condition,
     * because nothing in the values encodes on or off.
     */
    public static final int abc_capital_off = 0x7f130008;
    public static final int abc_capital_on = 0x7f130009;
    /**
     * The nine abc_menu_*_shortcut_label names, alt through sym, hold 0x7f13000a to 0x7f130012 in
     * a row. abc_prepend_shortcut_label follows at 0x7f130013 because "prepend" sorts after
     * "menu".
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f13000a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f13000b;
    public static final int abc_menu_delete_shortcut_label = 0x7f13000c;
    public static final int abc_menu_enter_shortcut_label = 0x7f13000d;
    public static final int abc_menu_function_shortcut_label = 0x7f13000e;
    public static final int abc_menu_meta_shortcut_label = 0x7f13000f;
    public static final int abc_menu_shift_shortcut_label = 0x7f130010;
    public static final int abc_menu_space_shortcut_label = 0x7f130011;
    public static final int abc_menu_sym_shortcut_label = 0x7f130012;
    public static final int abc_prepend_shortcut_label = 0x7f130013;
    public static final int abc_search_hint = 0x7f130014;
    public static final int abc_searchview_description_clear = 0x7f130015;
    public static final int abc_searchview_description_query = 0x7f130016;
    public static final int abc_searchview_description_search = 0x7f130017;
    public static final int abc_searchview_description_submit = 0x7f130018;
    public static final int abc_searchview_description_voice = 0x7f130019;
    public static final int abc_shareactionprovider_share_with = 0x7f13001a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f13001b;
    public static final int abc_toolbar_collapse_description = 0x7f13001c;
    /**
     * The value jumps from 0x7f13001c on the line above to 0x7f13004e here, a step of 0x32 = 50.
     * Code must therefore never reach a neighbouring entry by adding or subtracting 1 from an ID;
     * each entry has to be named by its own field.
     */
    public static final int app_name = 0x7f13004e;
    /**
     * The six bdpapp_m_REQUEST_PERMISSION_DESCRIPT_ names hold 0x7f130053 through 0x7f130058
     * consecutively. They sit at the head of the bdpapp_m_ block because uppercase R (0x52) sorts
     * before lowercase a (0x61) in ASCII. A case-insensitive ordering would place them elsewhere.
     */
    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA = 0x7f130053;
    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT = 0x7f130054;
    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = 0x7f130055;
    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION = 0x7f130056;
    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = 0x7f130057;
    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = 0x7f130058;
    /**
     * This pairs with microapp_m_about at 0x7f13017e, and the two differ by 0x125 = 293. That
     * offset does not hold across the two families. bdpapp_m_acquire_album is 0x7f13005a and
     * microapp_m_acquire_album is 0x7f130188, a difference of 0x12e = 302, because nine
     * microapp_m_about_ and accept_ entries come between them. Mapping one family's ID to the
     * other must go by name, not arithmetic.
     */
    public static final int bdpapp_m_about = 0x7f130059;
    public static final int bdpapp_m_acquire_album = 0x7f13005a;
    public static final int bdpapp_m_acquire_camera = 0x7f13005b;
    public static final int bdpapp_m_acquire_geo_info = 0x7f13005c;
    public static final int bdpapp_m_acquire_microphone = 0x7f13005d;
    public static final int bdpapp_m_acquire_public_info = 0x7f13005e;
    public static final int bdpapp_m_acquire_your_binding_phonenum = 0x7f13005f;
    public static final int bdpapp_m_acquire_your_phonenum = 0x7f130060;
    public static final int bdpapp_m_acquire_your_receive_address = 0x7f130061;
    public static final int bdpapp_m_ad_site_phone_number_permission_hint = 0x7f130062;
    public static final int bdpapp_m_add_short_cut = 0x7f130063;
    public static final int bdpapp_m_added_desktop = 0x7f130064;
    /**
     * The prefix and the suffix are separate constants, 0x7f130065 and 0x7f130066, not one. A
     * reference that needs both parts must name both fields.
     */
    public static final int bdpapp_m_address_authorize_description_prefix = 0x7f130065;
    public static final int bdpapp_m_address_authorize_description_suffix = 0x7f130066;
    public static final int bdpapp_m_address_receive_mail = 0x7f130067;
    public static final int bdpapp_m_album = 0x7f130068;
    public static final int bdpapp_m_album_authorize_description = 0x7f130069;
    public static final int bdpapp_m_backhome = 0x7f13006a;
    /**
     * The four bdpapp_m_brand_ names run consecutively from 0x7f13006b to 0x7f13006e. They match
     * the microapp_m_brand_ names at 0x7f1301a4 to 0x7f1301a7, an offset of 0x139 = 313, which
     * again differs from the 293 seen at the about entries.
     */
    public static final int bdpapp_m_brand_no_permission_tip = 0x7f13006b;
    public static final int bdpapp_m_brand_permission_ok = 0x7f13006c;
    public static final int bdpapp_m_brand_permission_tip = 0x7f13006d;
    public static final int bdpapp_m_brand_title_permission_cancel = 0x7f13006e;
    public static final int bdpapp_m_camera_authorize_description = 0x7f13006f;
    public static final int bdpapp_m_city_area = 0x7f130070;
    public static final int bdpapp_m_click_back_live_room = 0x7f130071;
    public static final int bdpapp_m_close_debug = 0x7f130072;
    public static final int bdpapp_m_collect = 0x7f130073;
    public static final int bdpapp_m_create_timeline_diagram = 0x7f130074;
    public static final int bdpapp_m_debug_mode = 0x7f130075;
    public static final int bdpapp_m_endandupload = 0x7f130076;
    public static final int bdpapp_m_facial_verify = 0x7f130077;
    public static final int bdpapp_m_facial_verify_desc = 0x7f130078;
    public static final int bdpapp_m_facial_verify_protocol_text = 0x7f130079;
    public static final int bdpapp_m_feedback_faq_list_title = 0x7f13007a;
    public static final int bdpapp_m_geo_location = 0x7f13007b;
    public static final int bdpapp_m_know = 0x7f13007c;
    public static final int bdpapp_m_live_finished = 0x7f13007d;
    /**
     * bdpapp_m_miniapp_request_permission (0x7f13007e) and
     * bdpapp_m_miniapp_request_your_permission (0x7f13007f) differ only by one inner word. The
     * compiler cannot catch a reference to the wrong one.
     */
    public static final int bdpapp_m_miniapp_request_permission = 0x7f13007e;
    public static final int bdpapp_m_miniapp_request_your_permission = 0x7f13007f;
    public static final int bdpapp_m_more_menu_cancel = 0x7f130080;
    public static final int bdpapp_m_open_debug = 0x7f130081;
    public static final int bdpapp_m_permission_camera_tip = 0x7f130082;
    public static final int bdpapp_m_permission_cancel = 0x7f130083;
    public static final int bdpapp_m_permission_contacts_tip = 0x7f130084;
    public static final int bdpapp_m_permission_device_id_tip = 0x7f130085;
    public static final int bdpapp_m_permission_go_to_settings = 0x7f130086;
    public static final int bdpapp_m_permission_location_tip = 0x7f130087;
    public static final int bdpapp_m_permission_microphone_tip = 0x7f130088;
    public static final int bdpapp_m_permission_multi_tip = 0x7f130089;
    public static final int bdpapp_m_permission_request = 0x7f13008a;
    public static final int bdpapp_m_permission_storage_tip = 0x7f13008b;
    public static final int bdpapp_m_phone_number = 0x7f13008c;
    public static final int bdpapp_m_protocol_detail = 0x7f13008d;
    public static final int bdpapp_m_record_authorize_description = 0x7f13008e;
    public static final int bdpapp_m_record_problem = 0x7f13008f;
    public static final int bdpapp_m_remove_collect = 0x7f130090;
    public static final int bdpapp_m_restart_program = 0x7f130091;
    public static final int bdpapp_m_screen_record = 0x7f130092;
    public static final int bdpapp_m_screen_record_tip = 0x7f130093;
    /**
     * bdpapp_m_setting (0x7f130094) and bdpapp_m_settings (0x7f130095) differ only by a trailing
     * s, yet hold separate values. A one-letter slip in a reference still compiles and silently
     * selects the other entry.
     */
    public static final int bdpapp_m_setting = 0x7f130094;
    public static final int bdpapp_m_settings = 0x7f130095;
    public static final int bdpapp_m_share = 0x7f130096;
    public static final int bdpapp_m_short_cut_more = 0x7f130097;
    /**
     * The tip1 and tip2 suffixes are part of the names only. Their values, 0x7f130098 and
     * 0x7f130099, happen to be adjacent, but code should not derive one from the other.
     */
    public static final int bdpapp_m_short_cut_tip1 = 0x7f130098;
    public static final int bdpapp_m_short_cut_tip2 = 0x7f130099;
    public static final int bdpapp_m_shortcut_tutorial = 0x7f13009a;
    public static final int bdpapp_m_subscribe_message = 0x7f13009b;
    public static final int bdpapp_m_subscribe_message_permission = 0x7f13009c;
    public static final int bdpapp_m_subscribe_message_permission_desc = 0x7f13009d;
    public static final int bdpapp_m_try_add_short_cut = 0x7f13009e;
    public static final int bdpapp_m_user_info = 0x7f13009f;
    public static final int bdpapp_m_user_location_authorize_description = 0x7f1300a0;
    /**
     * The account prefix and suffix again come as two adjacent constants, 0x7f1300a1 and
     * 0x7f1300a2. The latter closes the bdpapp_m_ block, which spans 0x7f130053 to 0x7f1300a2, 80
     * values over 80 fields.
     */
    public static final int bdpapp_m_your_toutiao_account_prefix = 0x7f1300a1;
    public static final int bdpapp_m_your_toutiao_account_suffix = 0x7f1300a2;
    /**
     * After 0x7f1300a2 the sequence resumes at 0x7f1300ed, a step of 0x4b = 75. hours_ago here,
     * just_now at 0x7f130102 and minutes_ago at 0x7f13026c are scattered among the prefixed blocks
     * because placement follows the name. "minutes" sorts after "microapp" since c precedes n.
     */
    public static final int hours_ago = 0x7f1300ed;
    public static final int just_now = 0x7f130102;
    /**
     * The microapp_g_ block spans 0x7f130151 to 0x7f130177, 39 values over 39 fields. It sorts
     * ahead of microapp_m_ because g precedes m.
     */
    public static final int microapp_g_game_stuck_continue = 0x7f130151;
    public static final int microapp_g_game_stuck_msg = 0x7f130152;
    public static final int microapp_g_game_stuck_restart = 0x7f130153;
    public static final int microapp_g_generating_share_content = 0x7f130154;
    /**
     * Within microapp_g_health_, the op_, ot_, vg_ and vi_ subgroups each occupy an unbroken run:
     * op_ 0x7f130155 to 0x7f130158, ot_ 0x7f130159 to 0x7f13015c, vg_ 0x7f13015d to 0x7f130161,
     * vi_ 0x7f130162 to 0x7f13016f.
     */
    public static final int microapp_g_health_op_btn_cancel = 0x7f130155;
    public static final int microapp_g_health_op_btn_known = 0x7f130156;
    public static final int microapp_g_health_op_failed = 0x7f130157;
    public static final int microapp_g_health_op_tip = 0x7f130158;
    public static final int microapp_g_health_ot_btn = 0x7f130159;
    /**
     * The trailing _1 and _2 are only name text. The values 0x7f13015a and 0x7f13015b are separate
     * constants, so a caller choosing by number must map each index to its field explicitly.
     */
    public static final int microapp_g_health_ot_desc_1 = 0x7f13015a;
    public static final int microapp_g_health_ot_desc_2 = 0x7f13015b;
    public static final int microapp_g_health_ot_title = 0x7f13015c;
    public static final int microapp_g_health_vg_btn_exit = 0x7f13015d;
    public static final int microapp_g_health_vg_btn_l = 0x7f13015e;
    public static final int microapp_g_health_vg_btn_v = 0x7f13015f;
    public static final int microapp_g_health_vg_desc = 0x7f130160;
    public static final int microapp_g_health_vg_title = 0x7f130161;
    public static final int microapp_g_health_vi_btn_help = 0x7f130162;
    public static final int microapp_g_health_vi_btn_submit = 0x7f130163;
    /**
     * btn_submit (0x7f130163) and btn_submit_now (0x7f130164) are distinct entries; "btn_submit"
     * alone sorts first because it is a prefix of the longer name.
     */
    public static final int microapp_g_health_vi_btn_submit_now = 0x7f130164;
    public static final int microapp_g_health_vi_card_empty = 0x7f130165;
    public static final int microapp_g_health_vi_card_ill = 0x7f130166;
    public static final int microapp_g_health_vi_desc = 0x7f130167;
    public static final int microapp_g_health_vi_name_empty = 0x7f130168;
    public static final int microapp_g_health_vi_name_ill = 0x7f130169;
    public static final int microapp_g_health_vi_res_exp = 0x7f13016a;
    public static final int microapp_g_health_vi_res_failed = 0x7f13016b;
    public static final int microapp_g_health_vi_res_network = 0x7f13016c;
    public static final int microapp_g_health_vi_res_other = 0x7f13016d;
    public static final int microapp_g_health_vi_res_succeed = 0x7f13016e;
    public static final int microapp_g_health_vi_title = 0x7f13016f;
    public static final int microapp_g_more_game_btn = 0x7f130170;
    public static final int microapp_g_more_game_default_desc = 0x7f130171;
    public static final int microapp_g_more_game_guide = 0x7f130172;
    public static final int microapp_g_more_game_loading = 0x7f130173;
    public static final int microapp_g_more_game_title = 0x7f130174;
    public static final int microapp_g_startgame = 0x7f130175;
    public static final int microapp_g_volume_call = 0x7f130176;
    public static final int microapp_g_volume_music = 0x7f130177;
    /**
     * These six microapp_m_REQUEST_PERMISSION_DESCRIPT_ entries mirror the bdpapp_m_ ones 0x125 =
     * 293 higher. For example, CAMERA is 0x7f130053 there and 0x7f130178 here. The
     * upper-case-first rule places them at the start of the microapp_m_ block.
     */
    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA = 0x7f130178;
    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT = 0x7f130179;
    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = 0x7f13017a;
    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION = 0x7f13017b;
    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = 0x7f13017c;
    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = 0x7f13017d;
    public static final int microapp_m_about = 0x7f13017e;
    /**
     * The about_ entries from 0x7f13017f to 0x7f130186 have no bdpapp_m_ counterpart. That is why
     * the offset between the two families grows from 293 to 302 at microapp_m_acquire_album.
     */
    public static final int microapp_m_about_back_miniapp = 0x7f13017f;
    public static final int microapp_m_about_developer = 0x7f130180;
    public static final int microapp_m_about_headline_platform = 0x7f130181;
    public static final int microapp_m_about_service_category = 0x7f130182;
    public static final int microapp_m_about_subject_information = 0x7f130183;
    public static final int microapp_m_about_update_time = 0x7f130184;
    public static final int microapp_m_about_url = 0x7f130185;
    public static final int microapp_m_about_version_info = 0x7f130186;
    public static final int microapp_m_accept_send_message = 0x7f130187;
    public static final int microapp_m_acquire_album = 0x7f130188;
    public static final int microapp_m_acquire_camera = 0x7f130189;
    public static final int microapp_m_acquire_geo_info = 0x7f13018a;
    public static final int microapp_m_acquire_microphone = 0x7f13018b;
    public static final int microapp_m_acquire_public_info = 0x7f13018c;
    public static final int microapp_m_acquire_your_binding_phonenum = 0x7f13018d;
    public static final int microapp_m_acquire_your_phonenum = 0x7f13018e;
    public static final int microapp_m_acquire_your_receive_address = 0x7f13018f;
    public static final int microapp_m_ad_site_phone_number_permission_hint = 0x7f130190;
    public static final int microapp_m_add_short_cut = 0x7f130191;
    public static final int microapp_m_added_desktop = 0x7f130192;
    public static final int microapp_m_address_authorize_description_prefix = 0x7f130193;
    public static final int microapp_m_address_authorize_description_suffix = 0x7f130194;
    public static final int microapp_m_address_receive_mail = 0x7f130195;
    public static final int microapp_m_agreement_dialog_cancel = 0x7f130196;
    public static final int microapp_m_agreement_dialog_confirm = 0x7f130197;
    public static final int microapp_m_album = 0x7f130198;
    public static final int microapp_m_album_authorize_description = 0x7f130199;
    /**
     * microapp_m_all_dir_name, all_image and all_video come before microapp_m_allow_send_message
     * because "_" (0x5f) sorts before "o" (0x6f). This gives 0x7f13019a to 0x7f13019c, then
     * 0x7f13019d.
     */
    public static final int microapp_m_all_dir_name = 0x7f13019a;
    public static final int microapp_m_all_image = 0x7f13019b;
    public static final int microapp_m_all_video = 0x7f13019c;
    public static final int microapp_m_allow_send_message = 0x7f13019d;
    public static final int microapp_m_always_keep_choice = 0x7f13019e;
    public static final int microapp_m_anchor_add = 0x7f13019f;
    public static final int microapp_m_anchor_remove = 0x7f1301a0;
    public static final int microapp_m_anchor_request_share_info_fail = 0x7f1301a1;
    public static final int microapp_m_backhome = 0x7f1301a2;
    public static final int microapp_m_basebundle_update_success = 0x7f1301a3;
    public static final int microapp_m_brand_no_permission_tip = 0x7f1301a4;
    public static final int microapp_m_brand_permission_ok = 0x7f1301a5;
    public static final int microapp_m_brand_permission_tip = 0x7f1301a6;
    public static final int microapp_m_brand_title_permission_cancel = 0x7f1301a7;
    public static final int microapp_m_camera_authorize_description = 0x7f1301a8;
    public static final int microapp_m_choose_file_need_upload = 0x7f1301a9;
    public static final int microapp_m_city_area = 0x7f1301aa;
    public static final int microapp_m_click_back_live_room = 0x7f1301ab;
    public static final int microapp_m_click_restart = 0x7f1301ac;
    public static final int microapp_m_click_to_retry = 0x7f1301ad;
    public static final int microapp_m_close_debug = 0x7f1301ae;
    public static final int microapp_m_close_profile = 0x7f1301af;
    public static final int microapp_m_confirm = 0x7f1301b0;
    public static final int microapp_m_confirm_upload = 0x7f1301b1;
    public static final int microapp_m_count_string = 0x7f1301b2;
    public static final int microapp_m_current_device_in_blacklist = 0x7f1301b3;
    public static final int microapp_m_current_device_lower_then_miniversion = 0x7f1301b4;
    /**
     * The time-unit names day (0x7f1301b5), hour (0x7f1301df), minute (0x7f1301fb), month
     * (0x7f1301fc), second (0x7f13023b) and year (0x7f130269) are placed by spelling. Their values
     * therefore say nothing about unit size, and any unit-to-ID table must name each field.
     */
    public static final int microapp_m_day = 0x7f1301b5;
    public static final int microapp_m_debug_mode = 0x7f1301b6;
    public static final int microapp_m_determine = 0x7f1301b7;
    public static final int microapp_m_done = 0x7f1301b8;
    public static final int microapp_m_endandupload = 0x7f1301b9;
    public static final int microapp_m_facial_verify = 0x7f1301ba;
    public static final int microapp_m_facial_verify_desc = 0x7f1301bb;
    public static final int microapp_m_facial_verify_protocol_text = 0x7f1301bc;
    public static final int microapp_m_favorite_fail = 0x7f1301bd;
    public static final int microapp_m_favorite_guide_add = 0x7f1301be;
    public static final int microapp_m_favorite_guide_tip = 0x7f1301bf;
    /**
     * favorite_miniapp_need_after_login (0x7f1301c0) sits between favorite_guide_tip and
     * favorite_success because ordering is by characters, not by meaning.
     */
    public static final int microapp_m_favorite_miniapp_need_after_login = 0x7f1301c0;
    public static final int microapp_m_favorite_success = 0x7f1301c1;
    public static final int microapp_m_favorite_to_my_favorite_list = 0x7f1301c2;
    public static final int microapp_m_feedback_commit_contact_information = 0x7f1301c3;
    public static final int microapp_m_feedback_commit_contact_information_hint = 0x7f1301c4;
    public static final int microapp_m_feedback_commit_hint = 0x7f1301c5;
    public static final int microapp_m_feedback_commit_submit_feedback_title = 0x7f1301c6;
    public static final int microapp_m_feedback_faq_commit_send = 0x7f1301c7;
    public static final int microapp_m_feedback_faq_contact_error_message = 0x7f1301c8;
    public static final int microapp_m_feedback_faq_detail_feedback = 0x7f1301c9;
    /**
     * feedback_faq_detail_feedback (0x7f1301c9) and feedback_faq_detail_feedback_prefix
     * (0x7f1301ca) differ only by the added _prefix. The shorter name comes first as a prefix of
     * the longer one.
     */
    public static final int microapp_m_feedback_faq_detail_feedback_prefix = 0x7f1301ca;
    public static final int microapp_m_feedback_faq_detail_related_question_tip = 0x7f1301cb;
    public static final int microapp_m_feedback_faq_detail_thanks = 0x7f1301cc;
    public static final int microapp_m_feedback_faq_detail_title = 0x7f1301cd;
    public static final int microapp_m_feedback_faq_detail_useful = 0x7f1301ce;
    public static final int microapp_m_feedback_faq_detail_useless = 0x7f1301cf;
    public static final int microapp_m_feedback_faq_list_tip = 0x7f1301d0;
    public static final int microapp_m_feedback_faq_list_title = 0x7f1301d1;
    public static final int microapp_m_feedback_faq_report_title = 0x7f1301d2;
    public static final int microapp_m_feedback_faq_scene = 0x7f1301d3;
    public static final int microapp_m_feedback_faq_select_scene = 0x7f1301d4;
    public static final int microapp_m_feedback_loading = 0x7f1301d5;
    public static final int microapp_m_feedback_number_counts = 0x7f1301d6;
    public static final int microapp_m_feedback_posting = 0x7f1301d7;
    public static final int microapp_m_feedback_submit_feedback_error_toast = 0x7f1301d8;
    public static final int microapp_m_feedback_submit_feedback_success_toast = 0x7f1301d9;
    public static final int microapp_m_follow = 0x7f1301da;
    public static final int microapp_m_game_has_banned = 0x7f1301db;
    public static final int microapp_m_generating_publish_content = 0x7f1301dc;
    public static final int microapp_m_geo_location = 0x7f1301dd;
    public static final int microapp_m_has_banned = 0x7f1301de;
    public static final int microapp_m_hour = 0x7f1301df;
    public static final int microapp_m_isopening_sth = 0x7f1301e0;
    /**
     * The five keyboard_ names, done, go, next, search and send, hold 0x7f1301e1 to 0x7f1301e5
     * consecutively. Code selecting one of them from another value must use an explicit mapping.
     */
    public static final int microapp_m_keyboard_done = 0x7f1301e1;
    public static final int microapp_m_keyboard_go = 0x7f1301e2;
    public static final int microapp_m_keyboard_next = 0x7f1301e3;
    public static final int microapp_m_keyboard_search = 0x7f1301e4;
    public static final int microapp_m_keyboard_send = 0x7f1301e5;
    public static final int microapp_m_know = 0x7f1301e6;
    public static final int microapp_m_launch_to_app = 0x7f1301e7;
    public static final int microapp_m_little_app_debug_info = 0x7f1301e8;
    public static final int microapp_m_little_app_load_failed_retry_late = 0x7f1301e9;
    public static final int microapp_m_live_finished = 0x7f1301ea;
    /**
     * microapp_m_load_failed (0x7f1301eb) precedes load_failed_no_permission and
     * load_failed_preview_expired, and all three precede microapp_m_location (0x7f1301ee) because
     * "loa" sorts before "loc".
     */
    public static final int microapp_m_load_failed = 0x7f1301eb;
    public static final int microapp_m_load_failed_no_permission = 0x7f1301ec;
    public static final int microapp_m_load_failed_preview_expired = 0x7f1301ed;
    public static final int microapp_m_location = 0x7f1301ee;
    public static final int microapp_m_location_params_error = 0x7f1301ef;
    public static final int microapp_m_map_dialog_baidu = 0x7f1301f0;
    public static final int microapp_m_map_dialog_cancel = 0x7f1301f1;
    public static final int microapp_m_map_dialog_gaode = 0x7f1301f2;
    public static final int microapp_m_map_dialog_show_lines = 0x7f1301f3;
    public static final int microapp_m_map_dialog_show_lines_close = 0x7f1301f4;
    public static final int microapp_m_map_dialog_tencent = 0x7f1301f5;
    public static final int microapp_m_microapp = 0x7f1301f6;
    public static final int microapp_m_microgame = 0x7f1301f7;
    public static final int microapp_m_miniapp_request = 0x7f1301f8;
    public static final int microapp_m_miniapp_request_permission = 0x7f1301f9;
    public static final int microapp_m_miniapp_request_your_permission = 0x7f1301fa;
    public static final int microapp_m_minute = 0x7f1301fb;
    public static final int microapp_m_month = 0x7f1301fc;
    public static final int microapp_m_more_menu_cancel = 0x7f1301fd;
    public static final int microapp_m_msg_amount_limit = 0x7f1301fe;
    public static final int microapp_m_msg_size_limit = 0x7f1301ff;
    public static final int microapp_m_network_bad_check = 0x7f130200;
    public static final int microapp_m_network_fail = 0x7f130201;
    public static final int microapp_m_network_request_failed = 0x7f130202;
    public static final int microapp_m_offline = 0x7f130203;
    public static final int microapp_m_open_debug = 0x7f130204;
    public static final int microapp_m_pay = 0x7f130205;
    /**
     * The ten microapp_m_performance_ names run without a break from 0x7f130206 to 0x7f13020f,
     * ending with performance_total_memory on the line after performance_title.
     */
    public static final int microapp_m_performance_cpu = 0x7f130206;
    public static final int microapp_m_performance_miniapp_download_time = 0x7f130207;
    public static final int microapp_m_performance_miniapp_launch_time = 0x7f130208;
    public static final int microapp_m_performance_page_fps = 0x7f130209;
    public static final int microapp_m_performance_page_re_render = 0x7f13020a;
    public static final int microapp_m_performance_page_render = 0x7f13020b;
    public static final int microapp_m_performance_page_router = 0x7f13020c;
    public static final int microapp_m_performance_set_storage_size = 0x7f13020d;
    public static final int microapp_m_performance_title = 0x7f13020e;
    public static final int microapp_m_performance_total_memory = 0x7f13020f;
    public static final int microapp_m_permission_camera_tip = 0x7f130210;
    public static final int microapp_m_permission_cancel = 0x7f130211;
    public static final int microapp_m_permission_contacts_tip = 0x7f130212;
    public static final int microapp_m_permission_device_id_tip = 0x7f130213;
    public static final int microapp_m_permission_go_to_settings = 0x7f130214;
    public static final int microapp_m_permission_location_tip = 0x7f130215;
    public static final int microapp_m_permission_microphone_tip = 0x7f130216;
    public static final int microapp_m_permission_multi_tip = 0x7f130217;
    /**
     * permission_privacy_policy (0x7f130218) and permission_privacy_policy_title (0x7f130219) are
     * distinct entries, and the _title suffix places the second right after the first.
     */
    public static final int microapp_m_permission_privacy_policy = 0x7f130218;
    public static final int microapp_m_permission_privacy_policy_title = 0x7f130219;
    public static final int microapp_m_permission_request = 0x7f13021a;
    public static final int microapp_m_permission_storage_tip = 0x7f13021b;
    public static final int microapp_m_personal = 0x7f13021c;
    public static final int microapp_m_phone_number = 0x7f13021d;
    public static final int microapp_m_preview = 0x7f13021e;
    public static final int microapp_m_protocol_detail = 0x7f13021f;
    public static final int microapp_m_record_authorize_description = 0x7f130220;
    public static final int microapp_m_record_problem = 0x7f130221;
    public static final int microapp_m_reject_no_ask = 0x7f130222;
    public static final int microapp_m_remove_favorite_fail = 0x7f130223;
    public static final int microapp_m_remove_favorite_from_favorite_list = 0x7f130224;
    public static final int microapp_m_remove_favorite_success = 0x7f130225;
    public static final int microapp_m_report_desc_hint = 0x7f130226;
    public static final int microapp_m_report_desc_title = 0x7f130227;
    public static final int microapp_m_report_error_img_uploading = 0x7f130228;
    public static final int microapp_m_report_error_original_link = 0x7f130229;
    public static final int microapp_m_report_evidence_desc = 0x7f13022a;
    public static final int microapp_m_report_evidence_title = 0x7f13022b;
    public static final int microapp_m_report_original_help = 0x7f13022c;
    public static final int microapp_m_report_original_hint = 0x7f13022d;
    public static final int microapp_m_report_original_title = 0x7f13022e;
    /**
     * report_submit_failed (0x7f13022f) and report_submit_succeed (0x7f130230) are adjacent but
     * unrelated by value. A caller reporting an outcome must pick the field itself.
     */
    public static final int microapp_m_report_submit_failed = 0x7f13022f;
    public static final int microapp_m_report_submit_succeed = 0x7f130230;
    public static final int microapp_m_report_tip_infringement_desc = 0x7f130231;
    public static final int microapp_m_report_tip_plagiarize_desc = 0x7f130232;
    public static final int microapp_m_report_title = 0x7f130233;
    public static final int microapp_m_requesting_paying = 0x7f130234;
    public static final int microapp_m_require_following_permission_with_appname = 0x7f130235;
    public static final int microapp_m_restart_game = 0x7f130236;
    public static final int microapp_m_restart_program = 0x7f130237;
    public static final int microapp_m_retry_later = 0x7f130238;
    public static final int microapp_m_screen_record = 0x7f130239;
    public static final int microapp_m_screen_record_tip = 0x7f13023a;
    public static final int microapp_m_second = 0x7f13023b;
    public static final int microapp_m_secrecy_tip = 0x7f13023c;
    public static final int microapp_m_see_profile = 0x7f13023d;
    public static final int microapp_m_select = 0x7f13023e;
    public static final int microapp_m_select_image_title = 0x7f13023f;
    public static final int microapp_m_select_null = 0x7f130240;
    public static final int microapp_m_select_title = 0x7f130241;
    public static final int microapp_m_select_video_title = 0x7f130242;
    /**
     * As in the bdpapp_m_ block, microapp_m_setting (0x7f130243) and microapp_m_settings
     * (0x7f130244) are two separate constants separated only by a trailing s.
     */
    public static final int microapp_m_setting = 0x7f130243;
    public static final int microapp_m_settings = 0x7f130244;
    public static final int microapp_m_share = 0x7f130245;
    public static final int microapp_m_share_fail = 0x7f130246;
    public static final int microapp_m_short_cut_more = 0x7f130247;
    public static final int microapp_m_short_cut_tip1 = 0x7f130248;
    public static final int microapp_m_short_cut_tip2 = 0x7f130249;
    public static final int microapp_m_shortcut_tutorial = 0x7f13024a;
    /**
     * string_following (0x7f13024b) and string_has_followed (0x7f13024c) are two different names
     * with neighbouring values, not two forms of one entry.
     */
    public static final int microapp_m_string_following = 0x7f13024b;
    public static final int microapp_m_string_has_followed = 0x7f13024c;
    public static final int microapp_m_string_loading_dialog = 0x7f13024d;
    public static final int microapp_m_subscribe_message = 0x7f13024e;
    public static final int microapp_m_subscribe_message_manager = 0x7f13024f;
    public static final int microapp_m_subscribe_message_notify = 0x7f130250;
    public static final int microapp_m_subscribe_message_permission_desc = 0x7f130251;
    public static final int microapp_m_subscribe_message_permission_title = 0x7f130252;
    public static final int microapp_m_subscribe_message_update_no_network = 0x7f130253;
    public static final int microapp_m_take_picture = 0x7f130254;
    public static final int microapp_m_take_video = 0x7f130255;
    public static final int microapp_m_tip_localtest_jssdk_upgrade_info = 0x7f130256;
    public static final int microapp_m_tip_localtest_jssdk_upgrade_restart = 0x7f130257;
    public static final int microapp_m_try_add_short_cut = 0x7f130258;
    public static final int microapp_m_trying_loading = 0x7f130259;
    public static final int microapp_m_unknown = 0x7f13025a;
    public static final int microapp_m_upload_failed_retry = 0x7f13025b;
    public static final int microapp_m_upload_success_thanks = 0x7f13025c;
    public static final int microapp_m_user_info = 0x7f13025d;
    public static final int microapp_m_user_location_authorize_description = 0x7f13025e;
    /**
     * userd_for_littleapp_pay_notification (0x7f13025f) follows user_info and user_location
     * because "_" (0x5f) sorts before "d" (0x64).
     */
    public static final int microapp_m_userd_for_littleapp_pay_notification = 0x7f13025f;
    /**
     * vdom_version_code_switch (0x7f130260) comes before microapp_m_video because d precedes i.
     */
    public static final int microapp_m_vdom_version_code_switch = 0x7f130260;
    public static final int microapp_m_video = 0x7f130261;
    public static final int microapp_m_video_dir_name = 0x7f130262;
    public static final int microapp_m_video_exception_deleted = 0x7f130263;
    public static final int microapp_m_video_exception_transcode = 0x7f130264;
    public static final int microapp_m_video_retry_tips = 0x7f130265;
    /**
     * The four video_retry_tips variants, plain, in_small_size, neterror and
     * neterror_in_small_size, hold 0x7f130265 to 0x7f130268. Each is its own constant, so picking
     * a variant means branching on both conditions and naming the field.
     */
    public static final int microapp_m_video_retry_tips_in_small_size = 0x7f130266;
    public static final int microapp_m_video_retry_tips_neterror = 0x7f130267;
    public static final int microapp_m_video_retry_tips_neterror_in_small_size = 0x7f130268;
    public static final int microapp_m_year = 0x7f130269;
    public static final int microapp_m_your_toutiao_account_prefix = 0x7f13026a;
    public static final int microapp_m_your_toutiao_account_suffix = 0x7f13026b;
    /**
     * minutes_ago at 0x7f13026c directly follows microapp_m_your_toutiao_account_suffix at
     * 0x7f13026b, which ends the microapp_m_ block.
     */
    public static final int minutes_ago = 0x7f13026c;
    /**
     * The value jumps from 0x7f13026c to 0x7f1302db, a step of 0x6f = 111. search_menu_title then
     * follows at 0x7f1302dc, and status_bar_notification_info_overflow at 0x7f1302f1, a further
     * step of 0x15 = 21.
     */
    public static final int schema_tip = 0x7f1302db;
    public static final int search_menu_title = 0x7f1302dc;
    public static final int status_bar_notification_info_overflow = 0x7f1302f1;
    /**
     * tt_00_00 is 0x7f130311, 0x20 = 32 above the line before. It opens the tt_ block because "0"
     * (0x30) sorts before every lowercase letter.
     */
    public static final int tt_00_00 = 0x7f130311;
    public static final int tt_ad = 0x7f130312;
    public static final int tt_ad_logo_txt = 0x7f130313;
    public static final int tt_app_name = 0x7f130314;
    public static final int tt_app_privacy_dialog_title = 0x7f130315;
    /**
     * The value jumps from tt_app_privacy_dialog_title at 0x7f130315 to 0x7f130347 here, a step of
     * 0x32 = 50, while the names stay adjacent in sort order.
     */
    public static final int tt_auto_play_cancel_text = 0x7f130347;
    public static final int tt_cancel = 0x7f130348;
    public static final int tt_comment_num = 0x7f130349;
    public static final int tt_comment_num_backup = 0x7f13034a;
    public static final int tt_comment_score = 0x7f13034b;
    public static final int tt_common_download_app_detail = 0x7f13034c;
    public static final int tt_common_download_app_privacy = 0x7f13034d;
    public static final int tt_common_download_cancel = 0x7f13034e;
    public static final int tt_confirm_download = 0x7f13034f;
    public static final int tt_confirm_download_have_app_name = 0x7f130350;
    /**
     * The values skip from 0x7f130350 on the line above to 0x7f130354, and again from 0x7f130355
     * to tt_full_screen_skip_tx at 0x7f130359. Runs within the tt_ block are short, so
     * neighbouring IDs cannot be assumed to be one apart.
     */
    public static final int tt_dislike_header_tv_back = 0x7f130354;
    public static final int tt_dislike_header_tv_title = 0x7f130355;
    /**
     * tt_full_screen_skip_tx (0x7f130359), tt_reward_screen_skip_tx (0x7f130369) and
     * tt_splash_skip_tv_text (0x7f13036a) share wording but are independent constants placed by
     * their leading words.
     */
    public static final int tt_full_screen_skip_tx = 0x7f130359;
    public static final int tt_label_cancel = 0x7f13035a;
    public static final int tt_label_ok = 0x7f13035b;
    public static final int tt_no_network = 0x7f13035c;
    public static final int tt_open_app_detail_developer = 0x7f13035d;
    public static final int tt_open_app_detail_privacy = 0x7f13035e;
    public static final int tt_open_app_detail_privacy_list = 0x7f13035f;
    public static final int tt_open_app_name = 0x7f130360;
    public static final int tt_open_app_version = 0x7f130361;
    public static final int tt_open_landing_page_app_name = 0x7f130362;
    public static final int tt_permission_denied = 0x7f130363;
    public static final int tt_playable_btn_play = 0x7f130364;
    public static final int tt_request_permission_descript_external_storage = 0x7f130365;
    public static final int tt_request_permission_descript_location = 0x7f130366;
    public static final int tt_request_permission_descript_read_phone_state = 0x7f130367;
    public static final int tt_reward_feedback = 0x7f130368;
    public static final int tt_reward_screen_skip_tx = 0x7f130369;
    public static final int tt_splash_skip_tv_text = 0x7f13036a;
    public static final int tt_tip = 0x7f13036b;
    public static final int tt_unlike = 0x7f13036c;
    /**
     * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB hold 0x7f13036d, 0x7f13036e
     * and 0x7f13036f. The suffixes are case-sensitive name text, so each unit form must be
     * referenced by its own field.
     */
    public static final int tt_video_bytesize = 0x7f13036d;
    public static final int tt_video_bytesize_M = 0x7f13036e;
    public static final int tt_video_bytesize_MB = 0x7f13036f;
    public static final int tt_video_continue_play = 0x7f130370;
    public static final int tt_video_dial_phone = 0x7f130371;
    public static final int tt_video_dial_replay = 0x7f130372;
    public static final int tt_video_download_apk = 0x7f130373;
    public static final int tt_video_mobile_go_detail = 0x7f130374;
    public static final int tt_video_retry_des_txt = 0x7f130375;
    public static final int tt_video_without_wifi_tips = 0x7f130376;
    public static final int tt_web_title_default = 0x7f130377;
    /**
     * This is the last and largest value: 0x378 is 888, so it equals 2131951616 + 888 =
     * 2131952504. Low halves run from 2 to 888, 887 possible values, but only 446 fields are
     * declared, so most numbers in that range are skipped.
     */
    public static final int tt_will_play = 0x7f130378;
}
