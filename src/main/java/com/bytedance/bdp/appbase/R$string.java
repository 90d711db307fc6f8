/*
 * Exposes string resource IDs from com.bytedance.miniapp.R.string under this package's R$string
 * name, so code here can look those strings up without naming the other R class. Each field holds
 * the same int as the field of the same name there, so either one resolves the same resource.
 * Fields are sorted by name in ASCII order, which puts the upper-case REQUEST_PERMISSION_DESCRIPT
 * entries first and the microapp_m_ entries last. A new field here compiles only if a field with
 * the identical name exists in com.bytedance.miniapp.R.string.
 */
package com.bytedance.bdp.appbase;

public final class R$string {
   /**
    * Six IDs pair REQUEST_PERMISSION_DESCRIPT with a capability: camera, contact, external
    * storage, location, read phone state and record audio.
    */
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA = com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA;
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT = com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT;
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE;
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION = com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION;
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE;
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = com.bytedance.miniapp.R.string.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO;
   public static final int bdpapp_m_about = com.bytedance.miniapp.R.string.bdpapp_m_about;
   /**
    * Eight acquire_ IDs follow, from acquire_album to acquire_your_receive_address; the two phone
    * number entries differ only by the word binding.
    */
   public static final int bdpapp_m_acquire_album = com.bytedance.miniapp.R.string.bdpapp_m_acquire_album;
   public static final int bdpapp_m_acquire_camera = com.bytedance.miniapp.R.string.bdpapp_m_acquire_camera;
   public static final int bdpapp_m_acquire_geo_info = com.bytedance.miniapp.R.string.bdpapp_m_acquire_geo_info;
   public static final int bdpapp_m_acquire_microphone = com.bytedance.miniapp.R.string.bdpapp_m_acquire_microphone;
   public static final int bdpapp_m_acquire_public_info = com.bytedance.miniapp.R.string.bdpapp_m_acquire_public_info;
   public static final int bdpapp_m_acquire_your_binding_phonenum = com.bytedance.miniapp.R.string.bdpapp_m_acquire_your_binding_phonenum;
   public static final int bdpapp_m_acquire_your_phonenum = com.bytedance.miniapp.R.string.bdpapp_m_acquire_your_phonenum;
   public static final int bdpapp_m_acquire_your_receive_address = com.bytedance.miniapp.R.string.bdpapp_m_acquire_your_receive_address;
   public static final int bdpapp_m_ad_site_phone_number_permission_hint = com.bytedance.miniapp.R.string.bdpapp_m_ad_site_phone_number_permission_hint;
   public static final int bdpapp_m_add_short_cut = com.bytedance.miniapp.R.string.bdpapp_m_add_short_cut;
   public static final int bdpapp_m_added_desktop = com.bytedance.miniapp.R.string.bdpapp_m_added_desktop;
   /**
    * address_authorize_description is split into separate prefix and suffix IDs, and one more
    * prefix and suffix pair closes the bdpapp_m_ block.
    */
   public static final int bdpapp_m_address_authorize_description_prefix = com.bytedance.miniapp.R.string.bdpapp_m_address_authorize_description_prefix;
   public static final int bdpapp_m_address_authorize_description_suffix = com.bytedance.miniapp.R.string.bdpapp_m_address_authorize_description_suffix;
   public static final int bdpapp_m_address_receive_mail = com.bytedance.miniapp.R.string.bdpapp_m_address_receive_mail;
   public static final int bdpapp_m_album = com.bytedance.miniapp.R.string.bdpapp_m_album;
   /**
    * This is one of four plain authorize_description IDs; the camera, record and user_location
    * ones sit elsewhere because of the name sort.
    */
   public static final int bdpapp_m_album_authorize_description = com.bytedance.miniapp.R.string.bdpapp_m_album_authorize_description;
   public static final int bdpapp_m_backhome = com.bytedance.miniapp.R.string.bdpapp_m_backhome;
   /**
    * Four brand_ IDs: no_permission_tip, permission_ok, permission_tip and
    * title_permission_cancel.
    */
   public static final int bdpapp_m_brand_no_permission_tip = com.bytedance.miniapp.R.string.bdpapp_m_brand_no_permission_tip;
   public static final int bdpapp_m_brand_permission_ok = com.bytedance.miniapp.R.string.bdpapp_m_brand_permission_ok;
   public static final int bdpapp_m_brand_permission_tip = com.bytedance.miniapp.R.string.bdpapp_m_brand_permission_tip;
   public static final int bdpapp_m_brand_title_permission_cancel = com.bytedance.miniapp.R.string.bdpapp_m_brand_title_permission_cancel;
   public static final int bdpapp_m_camera_authorize_description = com.bytedance.miniapp.R.string.bdpapp_m_camera_authorize_description;
   public static final int bdpapp_m_city_area = com.bytedance.miniapp.R.string.bdpapp_m_city_area;
   public static final int bdpapp_m_click_back_live_room = com.bytedance.miniapp.R.string.bdpapp_m_click_back_live_room;
   public static final int bdpapp_m_close_debug = com.bytedance.miniapp.R.string.bdpapp_m_close_debug;
   public static final int bdpapp_m_collect = com.bytedance.miniapp.R.string.bdpapp_m_collect;
   public static final int bdpapp_m_create_timeline_diagram = com.bytedance.miniapp.R.string.bdpapp_m_create_timeline_diagram;
   public static final int bdpapp_m_debug_mode = com.bytedance.miniapp.R.string.bdpapp_m_debug_mode;
   public static final int bdpapp_m_endandupload = com.bytedance.miniapp.R.string.bdpapp_m_endandupload;
   public static final int bdpapp_m_facial_verify = com.bytedance.miniapp.R.string.bdpapp_m_facial_verify;
   public static final int bdpapp_m_facial_verify_desc = com.bytedance.miniapp.R.string.bdpapp_m_facial_verify_desc;
   public static final int bdpapp_m_facial_verify_protocol_text = com.bytedance.miniapp.R.string.bdpapp_m_facial_verify_protocol_text;
   public static final int bdpapp_m_feedback_faq_list_title = com.bytedance.miniapp.R.string.bdpapp_m_feedback_faq_list_title;
   public static final int bdpapp_m_geo_location = com.bytedance.miniapp.R.string.bdpapp_m_geo_location;
   public static final int bdpapp_m_know = com.bytedance.miniapp.R.string.bdpapp_m_know;
   public static final int bdpapp_m_live_finished = com.bytedance.miniapp.R.string.bdpapp_m_live_finished;
   public static final int bdpapp_m_miniapp_request_permission = com.bytedance.miniapp.R.string.bdpapp_m_miniapp_request_permission;
   public static final int bdpapp_m_miniapp_request_your_permission = com.bytedance.miniapp.R.string.bdpapp_m_miniapp_request_your_permission;
   public static final int bdpapp_m_more_menu_cancel = com.bytedance.miniapp.R.string.bdpapp_m_more_menu_cancel;
   public static final int bdpapp_m_open_debug = com.bytedance.miniapp.R.string.bdpapp_m_open_debug;
   /**
    * Seven permission_*_tip IDs (camera, contacts, device_id, location, microphone, multi,
    * storage) are interleaved with permission_cancel, permission_go_to_settings and
    * permission_request.
    */
   public static final int bdpapp_m_permission_camera_tip = com.bytedance.miniapp.R.string.bdpapp_m_permission_camera_tip;
   public static final int bdpapp_m_permission_cancel = com.bytedance.miniapp.R.string.bdpapp_m_permission_cancel;
   public static final int bdpapp_m_permission_contacts_tip = com.bytedance.miniapp.R.string.bdpapp_m_permission_contacts_tip;
   public static final int bdpapp_m_permission_device_id_tip = com.bytedance.miniapp.R.string.bdpapp_m_permission_device_id_tip;
   public static final int bdpapp_m_permission_go_to_settings = com.bytedance.miniapp.R.string.bdpapp_m_permission_go_to_settings;
   public static final int bdpapp_m_permission_location_tip = com.bytedance.miniapp.R.string.bdpapp_m_permission_location_tip;
   public static final int bdpapp_m_permission_microphone_tip = com.bytedance.miniapp.R.string.bdpapp_m_permission_microphone_tip;
   public static final int bdpapp_m_permission_multi_tip = com.bytedance.miniapp.R.string.bdpapp_m_permission_multi_tip;
   public static final int bdpapp_m_permission_request = com.bytedance.miniapp.R.string.bdpapp_m_permission_request;
   public static final int bdpapp_m_permission_storage_tip = com.bytedance.miniapp.R.string.bdpapp_m_permission_storage_tip;
   public static final int bdpapp_m_phone_number = com.bytedance.miniapp.R.string.bdpapp_m_phone_number;
   public static final int bdpapp_m_protocol_detail = com.bytedance.miniapp.R.string.bdpapp_m_protocol_detail;
   public static final int bdpapp_m_record_authorize_description = com.bytedance.miniapp.R.string.bdpapp_m_record_authorize_description;
   public static final int bdpapp_m_record_problem = com.bytedance.miniapp.R.string.bdpapp_m_record_problem;
   public static final int bdpapp_m_remove_collect = com.bytedance.miniapp.R.string.bdpapp_m_remove_collect;
   public static final int bdpapp_m_restart_program = com.bytedance.miniapp.R.string.bdpapp_m_restart_program;
   public static final int bdpapp_m_screen_record = com.bytedance.miniapp.R.string.bdpapp_m_screen_record;
   public static final int bdpapp_m_screen_record_tip = com.bytedance.miniapp.R.string.bdpapp_m_screen_record_tip;
   /**
    * setting and settings are two distinct IDs whose names differ by one letter, so a lookup must
    * use the exact name.
    */
   public static final int bdpapp_m_setting = com.bytedance.miniapp.R.string.bdpapp_m_setting;
   public static final int bdpapp_m_settings = com.bytedance.miniapp.R.string.bdpapp_m_settings;
   public static final int bdpapp_m_share = com.bytedance.miniapp.R.string.bdpapp_m_share;
   /**
    * Most shortcut names here spell it short_cut, but shortcut_tutorial does not; a lookup must
    * match each spelling exactly.
    */
   public static final int bdpapp_m_short_cut_more = com.bytedance.miniapp.R.string.bdpapp_m_short_cut_more;
   public static final int bdpapp_m_short_cut_tip1 = com.bytedance.miniapp.R.string.bdpapp_m_short_cut_tip1;
   public static final int bdpapp_m_short_cut_tip2 = com.bytedance.miniapp.R.string.bdpapp_m_short_cut_tip2;
   public static final int bdpapp_m_shortcut_tutorial = com.bytedance.miniapp.R.string.bdpapp_m_shortcut_tutorial;
   /**
    * Three subscribe_message IDs: the base one, a permission one and a permission description one.
    */
   public static final int bdpapp_m_subscribe_message = com.bytedance.miniapp.R.string.bdpapp_m_subscribe_message;
   public static final int bdpapp_m_subscribe_message_permission = com.bytedance.miniapp.R.string.bdpapp_m_subscribe_message_permission;
   public static final int bdpapp_m_subscribe_message_permission_desc = com.bytedance.miniapp.R.string.bdpapp_m_subscribe_message_permission_desc;
   public static final int bdpapp_m_try_add_short_cut = com.bytedance.miniapp.R.string.bdpapp_m_try_add_short_cut;
   public static final int bdpapp_m_user_info = com.bytedance.miniapp.R.string.bdpapp_m_user_info;
   public static final int bdpapp_m_user_location_authorize_description = com.bytedance.miniapp.R.string.bdpapp_m_user_location_authorize_description;
   public static final int bdpapp_m_your_toutiao_account_prefix = com.bytedance.miniapp.R.string.bdpapp_m_your_toutiao_account_prefix;
   public static final int bdpapp_m_your_toutiao_account_suffix = com.bytedance.miniapp.R.string.bdpapp_m_your_toutiao_account_suffix;
   /**
    * These are the only two IDs with the microapp_m_ prefix, both favorite_guide entries; every
    * other field starts with bdpapp_m_.
    */
   public static final int microapp_m_favorite_guide_add = com.bytedance.miniapp.R.string.microapp_m_favorite_guide_add;
   public static final int microapp_m_favorite_guide_tip = com.bytedance.miniapp.R.string.microapp_m_favorite_guide_tip;
}
