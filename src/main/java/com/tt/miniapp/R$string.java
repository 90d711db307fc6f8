package com.tt.miniapp;

/**
 * Every field is an alias. Its value is read from the field of the same name in the other R$string
 * class named on its line, so no resource ID is chosen here. To add a string, it must first exist
 * in that class; then a matching line goes here. A name that is absent there stops this file from
 * compiling. Because the class name contains a dollar sign, this top-level class has the same
 * binary name that a nested class string inside a class com.tt.miniapp.R would get, so the two
 * cannot both exist in this package.
 */
public final class R$string {
  /**
   * If the referenced field is a compile-time constant, this field becomes one too, and the Java
   * compiler copies the number into every class that reads it. Those readers keep the old number
   * until they are recompiled against the changed source. If the referenced field is not a
   * constant, the value is fixed when this class is initialized, and the field cannot be used as a
   * switch case label.
   */
  public static final int bdpapp_m_ad_site_phone_number_permission_hint =
      com.bytedance.miniapp.R$string.bdpapp_m_ad_site_phone_number_permission_hint;

  /**
   * Field names keep the exact case of the names they alias, so the upper-case part must match the
   * source field letter for letter.
   */
  public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA =
      com.bytedance.miniapp.R$string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA;

  public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT =
      com.bytedance.miniapp.R$string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT;

  public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE =
      com.bytedance.miniapp.R$string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE;

  public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION =
      com.bytedance.miniapp.R$string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION;

  public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE =
      com.bytedance.miniapp.R$string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE;

  public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO =
      com.bytedance.miniapp.R$string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO;

  /**
   * No initializer here refers to another field of this class, so declarations can be reordered or
   * removed one at a time without changing any other value.
   */
  public static final int bdpapp_m_about = com.bytedance.miniapp.R$string.bdpapp_m_about;

  public static final int bdpapp_m_acquire_album =
      com.bytedance.miniapp.R$string.bdpapp_m_acquire_album;

  public static final int bdpapp_m_acquire_camera =
      com.bytedance.miniapp.R$string.bdpapp_m_acquire_camera;

  public static final int bdpapp_m_acquire_geo_info =
      com.bytedance.miniapp.R$string.bdpapp_m_acquire_geo_info;

  public static final int bdpapp_m_acquire_microphone =
      com.bytedance.miniapp.R$string.bdpapp_m_acquire_microphone;

  public static final int bdpapp_m_acquire_public_info =
      com.bytedance.miniapp.R$string.bdpapp_m_acquire_public_info;

  public static final int bdpapp_m_acquire_your_binding_phonenum =
      com.bytedance.miniapp.R$string.bdpapp_m_acquire_your_binding_phonenum;

  public static final int bdpapp_m_acquire_your_phonenum =
      com.bytedance.miniapp.R$string.bdpapp_m_acquire_your_phonenum;

  public static final int bdpapp_m_acquire_your_receive_address =
      com.bytedance.miniapp.R$string.bdpapp_m_acquire_your_receive_address;

  public static final int bdpapp_m_add_short_cut =
      com.bytedance.miniapp.R$string.bdpapp_m_add_short_cut;

  public static final int bdpapp_m_added_desktop =
      com.bytedance.miniapp.R$string.bdpapp_m_added_desktop;

  /**
   * The prefix and suffix entries are two separate IDs. Nothing in this class joins them.
   */
  public static final int bdpapp_m_address_authorize_description_prefix =
      com.bytedance.miniapp.R$string.bdpapp_m_address_authorize_description_prefix;

  public static final int bdpapp_m_address_authorize_description_suffix =
      com.bytedance.miniapp.R$string.bdpapp_m_address_authorize_description_suffix;

  public static final int bdpapp_m_address_receive_mail =
      com.bytedance.miniapp.R$string.bdpapp_m_address_receive_mail;

  public static final int bdpapp_m_album = com.bytedance.miniapp.R$string.bdpapp_m_album;

  public static final int bdpapp_m_album_authorize_description =
      com.bytedance.miniapp.R$string.bdpapp_m_album_authorize_description;

  public static final int bdpapp_m_backhome = com.bytedance.miniapp.R$string.bdpapp_m_backhome;

  public static final int bdpapp_m_brand_no_permission_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_brand_no_permission_tip;

  public static final int bdpapp_m_brand_permission_ok =
      com.bytedance.miniapp.R$string.bdpapp_m_brand_permission_ok;

  public static final int bdpapp_m_brand_permission_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_brand_permission_tip;

  public static final int bdpapp_m_brand_title_permission_cancel =
      com.bytedance.miniapp.R$string.bdpapp_m_brand_title_permission_cancel;

  public static final int bdpapp_m_camera_authorize_description =
      com.bytedance.miniapp.R$string.bdpapp_m_camera_authorize_description;

  public static final int bdpapp_m_city_area = com.bytedance.miniapp.R$string.bdpapp_m_city_area;

  public static final int bdpapp_m_click_back_live_room =
      com.bytedance.miniapp.R$string.bdpapp_m_click_back_live_room;

  public static final int bdpapp_m_close_debug =
      com.bytedance.miniapp.R$string.bdpapp_m_close_debug;

  public static final int bdpapp_m_collect = com.bytedance.miniapp.R$string.bdpapp_m_collect;

  public static final int bdpapp_m_create_timeline_diagram =
      com.bytedance.miniapp.R$string.bdpapp_m_create_timeline_diagram;

  public static final int bdpapp_m_debug_mode = com.bytedance.miniapp.R$string.bdpapp_m_debug_mode;

  public static final int bdpapp_m_endandupload =
      com.bytedance.miniapp.R$string.bdpapp_m_endandupload;

  public static final int bdpapp_m_facial_verify =
      com.bytedance.miniapp.R$string.bdpapp_m_facial_verify;

  public static final int bdpapp_m_facial_verify_desc =
      com.bytedance.miniapp.R$string.bdpapp_m_facial_verify_desc;

  public static final int bdpapp_m_facial_verify_protocol_text =
      com.bytedance.miniapp.R$string.bdpapp_m_facial_verify_protocol_text;

  public static final int bdpapp_m_feedback_faq_list_title =
      com.bytedance.miniapp.R$string.bdpapp_m_feedback_faq_list_title;

  public static final int bdpapp_m_geo_location =
      com.bytedance.miniapp.R$string.bdpapp_m_geo_location;

  public static final int bdpapp_m_know = com.bytedance.miniapp.R$string.bdpapp_m_know;

  public static final int bdpapp_m_live_finished =
      com.bytedance.miniapp.R$string.bdpapp_m_live_finished;

  public static final int bdpapp_m_miniapp_request_permission =
      com.bytedance.miniapp.R$string.bdpapp_m_miniapp_request_permission;

  public static final int bdpapp_m_miniapp_request_your_permission =
      com.bytedance.miniapp.R$string.bdpapp_m_miniapp_request_your_permission;

  public static final int bdpapp_m_more_menu_cancel =
      com.bytedance.miniapp.R$string.bdpapp_m_more_menu_cancel;

  public static final int bdpapp_m_open_debug = com.bytedance.miniapp.R$string.bdpapp_m_open_debug;

  public static final int bdpapp_m_permission_camera_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_camera_tip;

  public static final int bdpapp_m_permission_cancel =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_cancel;

  public static final int bdpapp_m_permission_contacts_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_contacts_tip;

  public static final int bdpapp_m_permission_device_id_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_device_id_tip;

  public static final int bdpapp_m_permission_go_to_settings =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_go_to_settings;

  public static final int bdpapp_m_permission_location_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_location_tip;

  public static final int bdpapp_m_permission_microphone_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_microphone_tip;

  public static final int bdpapp_m_permission_multi_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_multi_tip;

  public static final int bdpapp_m_permission_request =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_request;

  public static final int bdpapp_m_permission_storage_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_permission_storage_tip;

  public static final int bdpapp_m_phone_number =
      com.bytedance.miniapp.R$string.bdpapp_m_phone_number;

  public static final int bdpapp_m_protocol_detail =
      com.bytedance.miniapp.R$string.bdpapp_m_protocol_detail;

  public static final int bdpapp_m_record_authorize_description =
      com.bytedance.miniapp.R$string.bdpapp_m_record_authorize_description;

  public static final int bdpapp_m_record_problem =
      com.bytedance.miniapp.R$string.bdpapp_m_record_problem;

  public static final int bdpapp_m_remove_collect =
      com.bytedance.miniapp.R$string.bdpapp_m_remove_collect;

  public static final int bdpapp_m_restart_program =
      com.bytedance.miniapp.R$string.bdpapp_m_restart_program;

  public static final int bdpapp_m_screen_record =
      com.bytedance.miniapp.R$string.bdpapp_m_screen_record;

  public static final int bdpapp_m_screen_record_tip =
      com.bytedance.miniapp.R$string.bdpapp_m_screen_record_tip;

  /**
   * setting and the settings entry below alias two different source fields. Dropping either one as
   * a duplicate changes the ID seen by any code that reads it.
   */
  public static final int bdpapp_m_setting = com.bytedance.miniapp.R$string.bdpapp_m_setting;

  public static final int bdpapp_m_settings = com.bytedance.miniapp.R$string.bdpapp_m_settings;

  public static final int bdpapp_m_share = com.bytedance.miniapp.R$string.bdpapp_m_share;

  public static final int bdpapp_m_short_cut_more =
      com.bytedance.miniapp.R$string.bdpapp_m_short_cut_more;

  public static final int bdpapp_m_short_cut_tip1 =
      com.bytedance.miniapp.R$string.bdpapp_m_short_cut_tip1;

  public static final int bdpapp_m_short_cut_tip2 =
      com.bytedance.miniapp.R$string.bdpapp_m_short_cut_tip2;

  public static final int bdpapp_m_shortcut_tutorial =
      com.bytedance.miniapp.R$string.bdpapp_m_shortcut_tutorial;

  public static final int bdpapp_m_subscribe_message =
      com.bytedance.miniapp.R$string.bdpapp_m_subscribe_message;

  public static final int bdpapp_m_subscribe_message_permission =
      com.bytedance.miniapp.R$string.bdpapp_m_subscribe_message_permission;

  public static final int bdpapp_m_subscribe_message_permission_desc =
      com.bytedance.miniapp.R$string.bdpapp_m_subscribe_message_permission_desc;

  public static final int bdpapp_m_try_add_short_cut =
      com.bytedance.miniapp.R$string.bdpapp_m_try_add_short_cut;

  public static final int bdpapp_m_user_info = com.bytedance.miniapp.R$string.bdpapp_m_user_info;

  public static final int bdpapp_m_user_location_authorize_description =
      com.bytedance.miniapp.R$string.bdpapp_m_user_location_authorize_description;

  public static final int bdpapp_m_your_toutiao_account_prefix =
      com.bytedance.miniapp.R$string.bdpapp_m_your_toutiao_account_prefix;

  public static final int bdpapp_m_your_toutiao_account_suffix =
      com.bytedance.miniapp.R$string.bdpapp_m_your_toutiao_account_suffix;

  /**
   * The microapp_m_ fields form a second set next to the bdpapp_m_ fields above, and many names
   * repeat after the prefix. Each field still aliases its own source field, so changing a
   * reference from one prefix to the other points at a different resource entry even when the rest
   * of the name is the same.
   */
  public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA =
      com.bytedance.miniapp.R$string.microapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA;

  public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT =
      com.bytedance.miniapp.R$string.microapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT;

  public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE =
      com.bytedance.miniapp.R$string.microapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE;

  public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION =
      com.bytedance.miniapp.R$string.microapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION;

  public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE =
      com.bytedance.miniapp.R$string.microapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE;

  public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO =
      com.bytedance.miniapp.R$string.microapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO;

  public static final int microapp_m_about = com.bytedance.miniapp.R$string.microapp_m_about;

  public static final int microapp_m_about_back_miniapp =
      com.bytedance.miniapp.R$string.microapp_m_about_back_miniapp;

  public static final int microapp_m_about_developer =
      com.bytedance.miniapp.R$string.microapp_m_about_developer;

  public static final int microapp_m_about_headline_platform =
      com.bytedance.miniapp.R$string.microapp_m_about_headline_platform;

  public static final int microapp_m_about_service_category =
      com.bytedance.miniapp.R$string.microapp_m_about_service_category;

  public static final int microapp_m_about_subject_information =
      com.bytedance.miniapp.R$string.microapp_m_about_subject_information;

  public static final int microapp_m_about_update_time =
      com.bytedance.miniapp.R$string.microapp_m_about_update_time;

  public static final int microapp_m_about_url = com.bytedance.miniapp.R$string.microapp_m_about_url;

  public static final int microapp_m_about_version_info =
      com.bytedance.miniapp.R$string.microapp_m_about_version_info;

  public static final int microapp_m_accept_send_message =
      com.bytedance.miniapp.R$string.microapp_m_accept_send_message;

  public static final int microapp_m_acquire_album =
      com.bytedance.miniapp.R$string.microapp_m_acquire_album;

  public static final int microapp_m_acquire_camera =
      com.bytedance.miniapp.R$string.microapp_m_acquire_camera;

  public static final int microapp_m_acquire_geo_info =
      com.bytedance.miniapp.R$string.microapp_m_acquire_geo_info;

  public static final int microapp_m_acquire_microphone =
      com.bytedance.miniapp.R$string.microapp_m_acquire_microphone;

  public static final int microapp_m_acquire_public_info =
      com.bytedance.miniapp.R$string.microapp_m_acquire_public_info;

  public static final int microapp_m_acquire_your_binding_phonenum =
      com.bytedance.miniapp.R$string.microapp_m_acquire_your_binding_phonenum;

  public static final int microapp_m_acquire_your_phonenum =
      com.bytedance.miniapp.R$string.microapp_m_acquire_your_phonenum;

  public static final int microapp_m_acquire_your_receive_address =
      com.bytedance.miniapp.R$string.microapp_m_acquire_your_receive_address;

  /**
   * The same name also exists with the bdpapp_m_ prefix at the top of the file. Position in this
   * list carries no meaning.
   */
  public static final int microapp_m_ad_site_phone_number_permission_hint =
      com.bytedance.miniapp.R$string.microapp_m_ad_site_phone_number_permission_hint;

  public static final int microapp_m_add_short_cut =
      com.bytedance.miniapp.R$string.microapp_m_add_short_cut;

  public static final int microapp_m_added_desktop =
      com.bytedance.miniapp.R$string.microapp_m_added_desktop;

  public static final int microapp_m_address_authorize_description_prefix =
      com.bytedance.miniapp.R$string.microapp_m_address_authorize_description_prefix;

  public static final int microapp_m_address_authorize_description_suffix =
      com.bytedance.miniapp.R$string.microapp_m_address_authorize_description_suffix;

  public static final int microapp_m_address_receive_mail =
      com.bytedance.miniapp.R$string.microapp_m_address_receive_mail;

  public static final int microapp_m_agreement_dialog_cancel =
      com.bytedance.miniapp.R$string.microapp_m_agreement_dialog_cancel;

  public static final int microapp_m_agreement_dialog_confirm =
      com.bytedance.miniapp.R$string.microapp_m_agreement_dialog_confirm;

  public static final int microapp_m_album = com.bytedance.miniapp.R$string.microapp_m_album;

  public static final int microapp_m_album_authorize_description =
      com.bytedance.miniapp.R$string.microapp_m_album_authorize_description;

  public static final int microapp_m_all_dir_name =
      com.bytedance.miniapp.R$string.microapp_m_all_dir_name;

  public static final int microapp_m_all_image = com.bytedance.miniapp.R$string.microapp_m_all_image;

  public static final int microapp_m_all_video = com.bytedance.miniapp.R$string.microapp_m_all_video;

  public static final int microapp_m_allow_send_message =
      com.bytedance.miniapp.R$string.microapp_m_allow_send_message;

  public static final int microapp_m_always_keep_choice =
      com.bytedance.miniapp.R$string.microapp_m_always_keep_choice;

  public static final int microapp_m_anchor_add = com.bytedance.miniapp.R$string.microapp_m_anchor_add;

  public static final int microapp_m_anchor_remove =
      com.bytedance.miniapp.R$string.microapp_m_anchor_remove;

  public static final int microapp_m_anchor_request_share_info_fail =
      com.bytedance.miniapp.R$string.microapp_m_anchor_request_share_info_fail;

  public static final int microapp_m_backhome = com.bytedance.miniapp.R$string.microapp_m_backhome;

  public static final int microapp_m_basebundle_update_success =
      com.bytedance.miniapp.R$string.microapp_m_basebundle_update_success;

  public static final int microapp_m_brand_no_permission_tip =
      com.bytedance.miniapp.R$string.microapp_m_brand_no_permission_tip;

  public static final int microapp_m_brand_permission_ok =
      com.bytedance.miniapp.R$string.microapp_m_brand_permission_ok;

  public static final int microapp_m_brand_permission_tip =
      com.bytedance.miniapp.R$string.microapp_m_brand_permission_tip;

  public static final int microapp_m_brand_title_permission_cancel =
      com.bytedance.miniapp.R$string.microapp_m_brand_title_permission_cancel;

  public static final int microapp_m_camera_authorize_description =
      com.bytedance.miniapp.R$string.microapp_m_camera_authorize_description;

  public static final int microapp_m_choose_file_need_upload =
      com.bytedance.miniapp.R$string.microapp_m_choose_file_need_upload;

  public static final int microapp_m_city_area = com.bytedance.miniapp.R$string.microapp_m_city_area;

  public static final int microapp_m_click_back_live_room =
      com.bytedance.miniapp.R$string.microapp_m_click_back_live_room;

  public static final int microapp_m_click_restart =
      com.bytedance.miniapp.R$string.microapp_m_click_restart;

  public static final int microapp_m_click_to_retry =
      com.bytedance.miniapp.R$string.microapp_m_click_to_retry;

  public static final int microapp_m_close_debug =
      com.bytedance.miniapp.R$string.microapp_m_close_debug;

  public static final int microapp_m_close_profile =
      com.bytedance.miniapp.R$string.microapp_m_close_profile;

  /**
   * confirm and determine are separate aliases of separate source fields, and one cannot stand in
   * for the other without changing the ID that is read.
   */
  public static final int microapp_m_confirm = com.bytedance.miniapp.R$string.microapp_m_confirm;

  public static final int microapp_m_confirm_upload =
      com.bytedance.miniapp.R$string.microapp_m_confirm_upload;

  public static final int microapp_m_count_string =
      com.bytedance.miniapp.R$string.microapp_m_count_string;

  public static final int microapp_m_current_device_in_blacklist =
      com.bytedance.miniapp.R$string.microapp_m_current_device_in_blacklist;

  public static final int microapp_m_current_device_lower_then_miniversion =
      com.bytedance.miniapp.R$string.microapp_m_current_device_lower_then_miniversion;

  public static final int microapp_m_day = com.bytedance.miniapp.R$string.microapp_m_day;

  public static final int microapp_m_debug_mode = com.bytedance.miniapp.R$string.microapp_m_debug_mode;

  public static final int microapp_m_determine = com.bytedance.miniapp.R$string.microapp_m_determine;

  public static final int microapp_m_done = com.bytedance.miniapp.R$string.microapp_m_done;

  public static final int microapp_m_endandupload =
      com.bytedance.miniapp.R$string.microapp_m_endandupload;

  public static final int microapp_m_facial_verify =
      com.bytedance.miniapp.R$string.microapp_m_facial_verify;

  public static final int microapp_m_facial_verify_desc =
      com.bytedance.miniapp.R$string.microapp_m_facial_verify_desc;

  public static final int microapp_m_facial_verify_protocol_text =
      com.bytedance.miniapp.R$string.microapp_m_facial_verify_protocol_text;

  public static final int microapp_m_favorite_fail =
      com.bytedance.miniapp.R$string.microapp_m_favorite_fail;

  public static final int microapp_m_favorite_guide_add =
      com.bytedance.miniapp.R$string.microapp_m_favorite_guide_add;

  public static final int microapp_m_favorite_guide_tip =
      com.bytedance.miniapp.R$string.microapp_m_favorite_guide_tip;

  public static final int microapp_m_favorite_miniapp_need_after_login =
      com.bytedance.miniapp.R$string.microapp_m_favorite_miniapp_need_after_login;

  public static final int microapp_m_favorite_success =
      com.bytedance.miniapp.R$string.microapp_m_favorite_success;

  public static final int microapp_m_favorite_to_my_favorite_list =
      com.bytedance.miniapp.R$string.microapp_m_favorite_to_my_favorite_list;

  public static final int microapp_m_feedback_commit_contact_information =
      com.bytedance.miniapp.R$string.microapp_m_feedback_commit_contact_information;

  public static final int microapp_m_feedback_commit_contact_information_hint =
      com.bytedance.miniapp.R$string.microapp_m_feedback_commit_contact_information_hint;

  public static final int microapp_m_feedback_commit_hint =
      com.bytedance.miniapp.R$string.microapp_m_feedback_commit_hint;

  public static final int microapp_m_feedback_commit_submit_feedback_title =
      com.bytedance.miniapp.R$string.microapp_m_feedback_commit_submit_feedback_title;

  public static final int microapp_m_feedback_faq_commit_send =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_commit_send;

  public static final int microapp_m_feedback_faq_contact_error_message =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_contact_error_message;

  public static final int microapp_m_feedback_faq_detail_feedback =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_detail_feedback;

  public static final int microapp_m_feedback_faq_detail_feedback_prefix =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_detail_feedback_prefix;

  public static final int microapp_m_feedback_faq_detail_related_question_tip =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_detail_related_question_tip;

  public static final int microapp_m_feedback_faq_detail_thanks =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_detail_thanks;

  public static final int microapp_m_feedback_faq_detail_title =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_detail_title;

  public static final int microapp_m_feedback_faq_detail_useful =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_detail_useful;

  public static final int microapp_m_feedback_faq_detail_useless =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_detail_useless;

  public static final int microapp_m_feedback_faq_list_tip =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_list_tip;

  public static final int microapp_m_feedback_faq_list_title =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_list_title;

  public static final int microapp_m_feedback_faq_report_title =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_report_title;

  public static final int microapp_m_feedback_faq_scene =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_scene;

  public static final int microapp_m_feedback_faq_select_scene =
      com.bytedance.miniapp.R$string.microapp_m_feedback_faq_select_scene;

  public static final int microapp_m_feedback_loading =
      com.bytedance.miniapp.R$string.microapp_m_feedback_loading;

  public static final int microapp_m_feedback_number_counts =
      com.bytedance.miniapp.R$string.microapp_m_feedback_number_counts;

  public static final int microapp_m_feedback_posting =
      com.bytedance.miniapp.R$string.microapp_m_feedback_posting;

  public static final int microapp_m_feedback_submit_feedback_error_toast =
      com.bytedance.miniapp.R$string.microapp_m_feedback_submit_feedback_error_toast;

  public static final int microapp_m_feedback_submit_feedback_success_toast =
      com.bytedance.miniapp.R$string.microapp_m_feedback_submit_feedback_success_toast;

  public static final int microapp_m_follow = com.bytedance.miniapp.R$string.microapp_m_follow;

  public static final int microapp_m_game_has_banned =
      com.bytedance.miniapp.R$string.microapp_m_game_has_banned;

  public static final int microapp_m_generating_publish_content =
      com.bytedance.miniapp.R$string.microapp_m_generating_publish_content;

  public static final int microapp_m_geo_location =
      com.bytedance.miniapp.R$string.microapp_m_geo_location;

  public static final int microapp_m_has_banned =
      com.bytedance.miniapp.R$string.microapp_m_has_banned;

  public static final int microapp_m_hour = com.bytedance.miniapp.R$string.microapp_m_hour;

  public static final int microapp_m_isopening_sth =
      com.bytedance.miniapp.R$string.microapp_m_isopening_sth;

  public static final int microapp_m_keyboard_done =
      com.bytedance.miniapp.R$string.microapp_m_keyboard_done;

  public static final int microapp_m_keyboard_go = com.bytedance.miniapp.R$string.microapp_m_keyboard_go;

  public static final int microapp_m_keyboard_next =
      com.bytedance.miniapp.R$string.microapp_m_keyboard_next;

  public static final int microapp_m_keyboard_search =
      com.bytedance.miniapp.R$string.microapp_m_keyboard_search;

  public static final int microapp_m_keyboard_send =
      com.bytedance.miniapp.R$string.microapp_m_keyboard_send;

  public static final int microapp_m_know = com.bytedance.miniapp.R$string.microapp_m_know;

  public static final int microapp_m_launch_to_app =
      com.bytedance.miniapp.R$string.microapp_m_launch_to_app;

  public static final int microapp_m_little_app_debug_info =
      com.bytedance.miniapp.R$string.microapp_m_little_app_debug_info;

  public static final int microapp_m_little_app_load_failed_retry_late =
      com.bytedance.miniapp.R$string.microapp_m_little_app_load_failed_retry_late;

  public static final int microapp_m_live_finished =
      com.bytedance.miniapp.R$string.microapp_m_live_finished;

  public static final int microapp_m_load_failed = com.bytedance.miniapp.R$string.microapp_m_load_failed;

  public static final int microapp_m_load_failed_no_permission =
      com.bytedance.miniapp.R$string.microapp_m_load_failed_no_permission;

  public static final int microapp_m_load_failed_preview_expired =
      com.bytedance.miniapp.R$string.microapp_m_load_failed_preview_expired;

  public static final int microapp_m_location = com.bytedance.miniapp.R$string.microapp_m_location;

  public static final int microapp_m_location_params_error =
      com.bytedance.miniapp.R$string.microapp_m_location_params_error;

  public static final int microapp_m_map_dialog_baidu =
      com.bytedance.miniapp.R$string.microapp_m_map_dialog_baidu;

  public static final int microapp_m_map_dialog_cancel =
      com.bytedance.miniapp.R$string.microapp_m_map_dialog_cancel;

  public static final int microapp_m_map_dialog_gaode =
      com.bytedance.miniapp.R$string.microapp_m_map_dialog_gaode;

  public static final int microapp_m_map_dialog_show_lines =
      com.bytedance.miniapp.R$string.microapp_m_map_dialog_show_lines;

  public static final int microapp_m_map_dialog_show_lines_close =
      com.bytedance.miniapp.R$string.microapp_m_map_dialog_show_lines_close;

  public static final int microapp_m_map_dialog_tencent =
      com.bytedance.miniapp.R$string.microapp_m_map_dialog_tencent;

  public static final int microapp_m_microapp = com.bytedance.miniapp.R$string.microapp_m_microapp;

  public static final int microapp_m_microgame = com.bytedance.miniapp.R$string.microapp_m_microgame;

  public static final int microapp_m_miniapp_request =
      com.bytedance.miniapp.R$string.microapp_m_miniapp_request;

  public static final int microapp_m_miniapp_request_permission =
      com.bytedance.miniapp.R$string.microapp_m_miniapp_request_permission;

  public static final int microapp_m_miniapp_request_your_permission =
      com.bytedance.miniapp.R$string.microapp_m_miniapp_request_your_permission;

  public static final int microapp_m_minute = com.bytedance.miniapp.R$string.microapp_m_minute;

  public static final int microapp_m_month = com.bytedance.miniapp.R$string.microapp_m_month;

  public static final int microapp_m_more_menu_cancel =
      com.bytedance.miniapp.R$string.microapp_m_more_menu_cancel;

  public static final int microapp_m_msg_amount_limit =
      com.bytedance.miniapp.R$string.microapp_m_msg_amount_limit;

  public static final int microapp_m_msg_size_limit =
      com.bytedance.miniapp.R$string.microapp_m_msg_size_limit;

  public static final int microapp_m_network_bad_check =
      com.bytedance.miniapp.R$string.microapp_m_network_bad_check;

  public static final int microapp_m_network_fail =
      com.bytedance.miniapp.R$string.microapp_m_network_fail;

  public static final int microapp_m_network_request_failed =
      com.bytedance.miniapp.R$string.microapp_m_network_request_failed;

  public static final int microapp_m_offline = com.bytedance.miniapp.R$string.microapp_m_offline;

  public static final int microapp_m_open_debug = com.bytedance.miniapp.R$string.microapp_m_open_debug;

  public static final int microapp_m_pay = com.bytedance.miniapp.R$string.microapp_m_pay;

  public static final int microapp_m_performance_cpu =
      com.bytedance.miniapp.R$string.microapp_m_performance_cpu;

  public static final int microapp_m_performance_miniapp_download_time =
      com.bytedance.miniapp.R$string.microapp_m_performance_miniapp_download_time;

  public static final int microapp_m_performance_miniapp_launch_time =
      com.bytedance.miniapp.R$string.microapp_m_performance_miniapp_launch_time;

  public static final int microapp_m_performance_page_fps =
      com.bytedance.miniapp.R$string.microapp_m_performance_page_fps;

  public static final int microapp_m_performance_page_re_render =
      com.bytedance.miniapp.R$string.microapp_m_performance_page_re_render;

  public static final int microapp_m_performance_page_render =
      com.bytedance.miniapp.R$string.microapp_m_performance_page_render;

  public static final int microapp_m_performance_page_router =
      com.bytedance.miniapp.R$string.microapp_m_performance_page_router;

  public static final int microapp_m_performance_set_storage_size =
      com.bytedance.miniapp.R$string.microapp_m_performance_set_storage_size;

  public static final int microapp_m_performance_title =
      com.bytedance.miniapp.R$string.microapp_m_performance_title;

  public static final int microapp_m_performance_total_memory =
      com.bytedance.miniapp.R$string.microapp_m_performance_total_memory;

  public static final int microapp_m_permission_camera_tip =
      com.bytedance.miniapp.R$string.microapp_m_permission_camera_tip;

  public static final int microapp_m_permission_cancel =
      com.bytedance.miniapp.R$string.microapp_m_permission_cancel;

  public static final int microapp_m_permission_contacts_tip =
      com.bytedance.miniapp.R$string.microapp_m_permission_contacts_tip;

  public static final int microapp_m_permission_device_id_tip =
      com.bytedance.miniapp.R$string.microapp_m_permission_device_id_tip;

  public static final int microapp_m_permission_go_to_settings =
      com.bytedance.miniapp.R$string.microapp_m_permission_go_to_settings;

  public static final int microapp_m_permission_location_tip =
      com.bytedance.miniapp.R$string.microapp_m_permission_location_tip;

  public static final int microapp_m_permission_microphone_tip =
      com.bytedance.miniapp.R$string.microapp_m_permission_microphone_tip;

  public static final int microapp_m_permission_multi_tip =
      com.bytedance.miniapp.R$string.microapp_m_permission_multi_tip;

  public static final int microapp_m_permission_privacy_policy =
      com.bytedance.miniapp.R$string.microapp_m_permission_privacy_policy;

  public static final int microapp_m_permission_privacy_policy_title =
      com.bytedance.miniapp.R$string.microapp_m_permission_privacy_policy_title;

  public static final int microapp_m_permission_request =
      com.bytedance.miniapp.R$string.microapp_m_permission_request;

  public static final int microapp_m_permission_storage_tip =
      com.bytedance.miniapp.R$string.microapp_m_permission_storage_tip;

  public static final int microapp_m_personal = com.bytedance.miniapp.R$string.microapp_m_personal;

  public static final int microapp_m_phone_number =
      com.bytedance.miniapp.R$string.microapp_m_phone_number;

  public static final int microapp_m_preview = com.bytedance.miniapp.R$string.microapp_m_preview;

  public static final int microapp_m_protocol_detail =
      com.bytedance.miniapp.R$string.microapp_m_protocol_detail;

  public static final int microapp_m_record_authorize_description =
      com.bytedance.miniapp.R$string.microapp_m_record_authorize_description;

  public static final int microapp_m_record_problem =
      com.bytedance.miniapp.R$string.microapp_m_record_problem;

  public static final int microapp_m_reject_no_ask =
      com.bytedance.miniapp.R$string.microapp_m_reject_no_ask;

  public static final int microapp_m_remove_favorite_fail =
      com.bytedance.miniapp.R$string.microapp_m_remove_favorite_fail;

  public static final int microapp_m_remove_favorite_from_favorite_list =
      com.bytedance.miniapp.R$string.microapp_m_remove_favorite_from_favorite_list;

  public static final int microapp_m_remove_favorite_success =
      com.bytedance.miniapp.R$string.microapp_m_remove_favorite_success;

  public static final int microapp_m_report_desc_hint =
      com.bytedance.miniapp.R$string.microapp_m_report_desc_hint;

  public static final int microapp_m_report_desc_title =
      com.bytedance.miniapp.R$string.microapp_m_report_desc_title;

  public static final int microapp_m_report_error_img_uploading =
      com.bytedance.miniapp.R$string.microapp_m_report_error_img_uploading;

  public static final int microapp_m_report_error_original_link =
      com.bytedance.miniapp.R$string.microapp_m_report_error_original_link;

  public static final int microapp_m_report_evidence_desc =
      com.bytedance.miniapp.R$string.microapp_m_report_evidence_desc;

  public static final int microapp_m_report_evidence_title =
      com.bytedance.miniapp.R$string.microapp_m_report_evidence_title;

  public static final int microapp_m_report_original_help =
      com.bytedance.miniapp.R$string.microapp_m_report_original_help;

  public static final int microapp_m_report_original_hint =
      com.bytedance.miniapp.R$string.microapp_m_report_original_hint;

  public static final int microapp_m_report_original_title =
      com.bytedance.miniapp.R$string.microapp_m_report_original_title;

  public static final int microapp_m_report_submit_failed =
      com.bytedance.miniapp.R$string.microapp_m_report_submit_failed;

  public static final int microapp_m_report_submit_succeed =
      com.bytedance.miniapp.R$string.microapp_m_report_submit_succeed;

  public static final int microapp_m_report_tip_infringement_desc =
      com.bytedance.miniapp.R$string.microapp_m_report_tip_infringement_desc;

  public static final int microapp_m_report_tip_plagiarize_desc =
      com.bytedance.miniapp.R$string.microapp_m_report_tip_plagiarize_desc;

  public static final int microapp_m_report_title = com.bytedance.miniapp.R$string.microapp_m_report_title;

  public static final int microapp_m_requesting_paying =
      com.bytedance.miniapp.R$string.microapp_m_requesting_paying;

  public static final int microapp_m_require_following_permission_with_appname =
      com.bytedance.miniapp.R$string.microapp_m_require_following_permission_with_appname;

  public static final int microapp_m_restart_game = com.bytedance.miniapp.R$string.microapp_m_restart_game;

  public static final int microapp_m_restart_program =
      com.bytedance.miniapp.R$string.microapp_m_restart_program;

  public static final int microapp_m_retry_later = com.bytedance.miniapp.R$string.microapp_m_retry_later;

  public static final int microapp_m_screen_record =
      com.bytedance.miniapp.R$string.microapp_m_screen_record;

  public static final int microapp_m_screen_record_tip =
      com.bytedance.miniapp.R$string.microapp_m_screen_record_tip;

  public static final int microapp_m_second = com.bytedance.miniapp.R$string.microapp_m_second;

  public static final int microapp_m_secrecy_tip =
      com.bytedance.miniapp.R$string.microapp_m_secrecy_tip;

  public static final int microapp_m_see_profile =
      com.bytedance.miniapp.R$string.microapp_m_see_profile;

  public static final int microapp_m_select = com.bytedance.miniapp.R$string.microapp_m_select;

  public static final int microapp_m_select_image_title =
      com.bytedance.miniapp.R$string.microapp_m_select_image_title;

  public static final int microapp_m_select_null = com.bytedance.miniapp.R$string.microapp_m_select_null;

  public static final int microapp_m_select_title = com.bytedance.miniapp.R$string.microapp_m_select_title;

  public static final int microapp_m_select_video_title =
      com.bytedance.miniapp.R$string.microapp_m_select_video_title;

  public static final int microapp_m_setting = com.bytedance.miniapp.R$string.microapp_m_setting;

  public static final int microapp_m_settings = com.bytedance.miniapp.R$string.microapp_m_settings;

  public static final int microapp_m_share = com.bytedance.miniapp.R$string.microapp_m_share;

  public static final int microapp_m_share_fail = com.bytedance.miniapp.R$string.microapp_m_share_fail;

  public static final int microapp_m_short_cut_more =
      com.bytedance.miniapp.R$string.microapp_m_short_cut_more;

  public static final int microapp_m_short_cut_tip1 =
      com.bytedance.miniapp.R$string.microapp_m_short_cut_tip1;

  public static final int microapp_m_short_cut_tip2 =
      com.bytedance.miniapp.R$string.microapp_m_short_cut_tip2;

  public static final int microapp_m_shortcut_tutorial =
      com.bytedance.miniapp.R$string.microapp_m_shortcut_tutorial;

  public static final int microapp_m_string_following =
      com.bytedance.miniapp.R$string.microapp_m_string_following;

  public static final int microapp_m_string_has_followed =
      com.bytedance.miniapp.R$string.microapp_m_string_has_followed;

  public static final int microapp_m_string_loading_dialog =
      com.bytedance.miniapp.R$string.microapp_m_string_loading_dialog;

  public static final int microapp_m_subscribe_message =
      com.bytedance.miniapp.R$string.microapp_m_subscribe_message;

  public static final int microapp_m_subscribe_message_manager =
      com.bytedance.miniapp.R$string.microapp_m_subscribe_message_manager;

  public static final int microapp_m_subscribe_message_notify =
      com.bytedance.miniapp.R$string.microapp_m_subscribe_message_notify;

  public static final int microapp_m_subscribe_message_permission_desc =
      com.bytedance.miniapp.R$string.microapp_m_subscribe_message_permission_desc;

  public static final int microapp_m_subscribe_message_permission_title =
      com.bytedance.miniapp.R$string.microapp_m_subscribe_message_permission_title;

  public static final int microapp_m_subscribe_message_update_no_network =
      com.bytedance.miniapp.R$string.microapp_m_subscribe_message_update_no_network;

  public static final int microapp_m_take_picture =
      com.bytedance.miniapp.R$string.microapp_m_take_picture;

  public static final int microapp_m_take_video = com.bytedance.miniapp.R$string.microapp_m_take_video;

  public static final int microapp_m_tip_localtest_jssdk_upgrade_info =
      com.bytedance.miniapp.R$string.microapp_m_tip_localtest_jssdk_upgrade_info;

  public static final int microapp_m_tip_localtest_jssdk_upgrade_restart =
      com.bytedance.miniapp.R$string.microapp_m_tip_localtest_jssdk_upgrade_restart;

  public static final int microapp_m_try_add_short_cut =
      com.bytedance.miniapp.R$string.microapp_m_try_add_short_cut;

  public static final int microapp_m_trying_loading =
      com.bytedance.miniapp.R$string.microapp_m_trying_loading;

  public static final int microapp_m_unknown = com.bytedance.miniapp.R$string.microapp_m_unknown;

  public static final int microapp_m_upload_failed_retry =
      com.bytedance.miniapp.R$string.microapp_m_upload_failed_retry;

  public static final int microapp_m_upload_success_thanks =
      com.bytedance.miniapp.R$string.microapp_m_upload_success_thanks;

  public static final int microapp_m_user_info = com.bytedance.miniapp.R$string.microapp_m_user_info;

  public static final int microapp_m_user_location_authorize_description =
      com.bytedance.miniapp.R$string.microapp_m_user_location_authorize_description;

  public static final int microapp_m_userd_for_littleapp_pay_notification =
      com.bytedance.miniapp.R$string.microapp_m_userd_for_littleapp_pay_notification;

  public static final int microapp_m_vdom_version_code_switch =
      com.bytedance.miniapp.R$string.microapp_m_vdom_version_code_switch;

  public static final int microapp_m_video = com.bytedance.miniapp.R$string.microapp_m_video;

  public static final int microapp_m_video_dir_name =
      com.bytedance.miniapp.R$string.microapp_m_video_dir_name;

  public static final int microapp_m_video_exception_deleted =
      com.bytedance.miniapp.R$string.microapp_m_video_exception_deleted;

  public static final int microapp_m_video_exception_transcode =
      com.bytedance.miniapp.R$string.microapp_m_video_exception_transcode;

  public static final int microapp_m_video_retry_tips =
      com.bytedance.miniapp.R$string.microapp_m_video_retry_tips;

  public static final int microapp_m_video_retry_tips_in_small_size =
      com.bytedance.miniapp.R$string.microapp_m_video_retry_tips_in_small_size;

  public static final int microapp_m_video_retry_tips_neterror =
      com.bytedance.miniapp.R$string.microapp_m_video_retry_tips_neterror;

  public static final int microapp_m_video_retry_tips_neterror_in_small_size =
      com.bytedance.miniapp.R$string.microapp_m_video_retry_tips_neterror_in_small_size;

  public static final int microapp_m_year = com.bytedance.miniapp.R$string.microapp_m_year;

  public static final int microapp_m_your_toutiao_account_prefix =
      com.bytedance.miniapp.R$string.microapp_m_your_toutiao_account_prefix;

  public static final int microapp_m_your_toutiao_account_suffix =
      com.bytedance.miniapp.R$string.microapp_m_your_toutiao_account_suffix;
}
