/*
 * Each field copies the same-named field of com.bytedance.miniapp.R.styleable, giving this package
 * its own names for those values. The fields come in groups: an int[] field, then int fields whose
 * names begin with that array's name. Two families, prefixed bdpapp_m_ and microapp_m_, share most
 * group names; only microapp_m_ has CheckItemView. The assignments run once, in textual order,
 * when this class is first initialized, and no field is reassigned afterwards.
 */
package com.bytedance.pangolin.so;

/**
 * Holds only static fields and no methods or static block, so its field initializers are all the
 * work it does; the $ in the name is a legal identifier character and must be written as is.
 */
public final class R$styleable {
  /**
   * The int[] fields copy the array reference, not the elements: both names point at one array,
   * and final here only stops the reference from being reassigned, so a write to an element shows
   * through both names.
   */
  public static final int[] bdpapp_m_AppbrandSwitch = com.bytedance.miniapp.R.styleable.bdpapp_m_AppbrandSwitch;

  /**
   * Each int field is a plain copy of its source value; if the source field is a compile-time
   * constant, javac inlines the value and reading it never initializes the source class, while
   * reading any int[] field here always requires the source class to be initialized first.
   */
  public static final int bdpapp_m_AppbrandSwitch_bdp_as_switchMinWidth = com.bytedance.miniapp.R.styleable.bdpapp_m_AppbrandSwitch_bdp_as_switchMinWidth;

  public static final int bdpapp_m_AppbrandSwitch_bdp_as_switchPadding = com.bytedance.miniapp.R.styleable.bdpapp_m_AppbrandSwitch_bdp_as_switchPadding;

  public static final int bdpapp_m_AppbrandSwitch_bdp_as_thumb = com.bytedance.miniapp.R.styleable.bdpapp_m_AppbrandSwitch_bdp_as_thumb;

  /**
   * Four AppbrandSwitch entries (switchMinWidth, switchPadding, thumb, track) match the four as_
   * entries of microapp_m_AppbrandSwitch below, with bdp_ in front.
   */
  public static final int bdpapp_m_AppbrandSwitch_bdp_as_track = com.bytedance.miniapp.R.styleable.bdpapp_m_AppbrandSwitch_bdp_as_track;

  /**
   * The eight ImageUploadView entries carry the same names as the eight in
   * microapp_m_ImageUploadView, each with bdp_ added, so code switching families can map one to
   * the other by prefix alone.
   */
  public static final int[] bdpapp_m_ImageUploadView = com.bytedance.miniapp.R.styleable.bdpapp_m_ImageUploadView;

  public static final int bdpapp_m_ImageUploadView_bdp_add_res = com.bytedance.miniapp.R.styleable.bdpapp_m_ImageUploadView_bdp_add_res;

  public static final int bdpapp_m_ImageUploadView_bdp_del_res = com.bytedance.miniapp.R.styleable.bdpapp_m_ImageUploadView_bdp_del_res;

  /**
   * Within each group the entries appear in ascending name order, which is why is_show_del sits
   * between del_res and max_num.
   */
  public static final int bdpapp_m_ImageUploadView_bdp_is_show_del = com.bytedance.miniapp.R.styleable.bdpapp_m_ImageUploadView_bdp_is_show_del;

  public static final int bdpapp_m_ImageUploadView_bdp_max_num = com.bytedance.miniapp.R.styleable.bdpapp_m_ImageUploadView_bdp_max_num;

  public static final int bdpapp_m_ImageUploadView_bdp_one_line_show_num = com.bytedance.miniapp.R.styleable.bdpapp_m_ImageUploadView_bdp_one_line_show_num;

  public static final int bdpapp_m_ImageUploadView_bdp_pic_size = com.bytedance.miniapp.R.styleable.bdpapp_m_ImageUploadView_bdp_pic_size;

  public static final int bdpapp_m_ImageUploadView_bdp_show_all_view = com.bytedance.miniapp.R.styleable.bdpapp_m_ImageUploadView_bdp_show_all_view;

  public static final int bdpapp_m_ImageUploadView_bdp_vertical_margin = com.bytedance.miniapp.R.styleable.bdpapp_m_ImageUploadView_bdp_vertical_margin;

  /**
   * Thirteen RoundedImageView entries follow, the same count as microapp_m_RoundedImageView, with
   * bdp_riv_ here where the other family uses tma_riv_.
   */
  public static final int[] bdpapp_m_RoundedImageView = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_border_color = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_border_color;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_border_width = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_border_width;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius;

  /**
   * The four per-corner entries are separate values beside the general corner_radius one; nothing
   * in this class links them, so any precedence between a corner value and the general one lies
   * with whatever reads them.
   */
  public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_left = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_left;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_right = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_right;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_left = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_left;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_right = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_right;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_mutate_background = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_mutate_background;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_oval = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_oval;

  /**
   * tile_mode, tile_mode_x and tile_mode_y are three independent copies; this class does not
   * derive the x or y value from the general one.
   */
  public static final int bdpapp_m_RoundedImageView_bdp_riv_tile_mode = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_tile_mode;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_tile_mode_x = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_tile_mode_x;

  public static final int bdpapp_m_RoundedImageView_bdp_riv_tile_mode_y = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_riv_tile_mode_y;

  /**
   * scaleType keeps the family prefix but drops the riv_ part, in both families (bdp_scaleType
   * here, tma_scaleType below).
   */
  public static final int bdpapp_m_RoundedImageView_bdp_scaleType = com.bytedance.miniapp.R.styleable.bdpapp_m_RoundedImageView_bdp_scaleType;

  /**
   * Eighteen SwipeToLoadLayout entries follow, matching the eighteen in
   * microapp_m_SwipeToLoadLayout.
   */
  public static final int[] bdpapp_m_SwipeToLoadLayout = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout;

  /**
   * Sorted first in its group because an underscore sorts before lowercase letters; the name must
   * stay character-for-character equal to the source field, or this line no longer compiles.
   */
  public static final int bdpapp_m_SwipeToLoadLayout__drag_ratio = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout__drag_ratio;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_default_to_loading_more_scrolling_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_default_to_loading_more_scrolling_duration;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_default_to_refreshing_scrolling_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_default_to_refreshing_scrolling_duration;

  /**
   * The delay and scrolling-duration entries come in refresh and load-more pairs, such as this one
   * and refresh_complete_delay_duration further down; each pair holds two independent copies.
   */
  public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_delay_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_delay_duration;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_to_default_scrolling_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_to_default_scrolling_duration;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_enabled = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_enabled;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_final_drag_offset = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_final_drag_offset;

  /**
   * Trigger-offset and final-drag-offset entries exist once for load-more and once for refresh;
   * this class places no ordering between an offset pair's values.
   */
  public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_trigger_offset = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_trigger_offset;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_delay_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_delay_duration;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_to_default_scrolling_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_to_default_scrolling_duration;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_enabled = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_enabled;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_final_drag_offset = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_final_drag_offset;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_trigger_offset = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_trigger_offset;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_release_to_loading_more_scrolling_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_release_to_loading_more_scrolling_duration;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_release_to_refreshing_scrolling_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_release_to_refreshing_scrolling_duration;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_load_more_to_default_scrolling_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_load_more_to_default_scrolling_duration;

  public static final int bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_refresh_to_default_scrolling_duration = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_refresh_to_default_scrolling_duration;

  /**
   * The suffix here repeats the family prefix, bdpapp_m_swipe_style, rather than bdp_, and is
   * copied under that exact name.
   */
  public static final int bdpapp_m_SwipeToLoadLayout_bdpapp_m_swipe_style = com.bytedance.miniapp.R.styleable.bdpapp_m_SwipeToLoadLayout_bdpapp_m_swipe_style;

  /**
   * Six loading-indicator entries follow: color, name and four size bounds.
   */
  public static final int[] bdpapp_m_tmaAVLoadingIndicatorView = com.bytedance.miniapp.R.styleable.bdpapp_m_tmaAVLoadingIndicatorView;

  public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorColor = com.bytedance.miniapp.R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorColor;

  public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorName = com.bytedance.miniapp.R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorName;

  /**
   * The max and min size entries are copied separately, so this class does not check that a
   * minimum stays at or below its maximum.
   */
  public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxHeight = com.bytedance.miniapp.R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxHeight;

  public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxWidth = com.bytedance.miniapp.R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxWidth;

  public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_minHeight = com.bytedance.miniapp.R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_minHeight;

  public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_minWidth = com.bytedance.miniapp.R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_minWidth;

  /**
   * The microapp_m_ family starts here and repeats the bdpapp_m_ group names, adding
   * CheckItemView.
   */
  public static final int[] microapp_m_AppbrandSwitch = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch;

  /**
   * Here the switch entries use a bare as_ prefix instead of bdp_as_.
   */
  public static final int microapp_m_AppbrandSwitch_as_switchMinWidth = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_switchMinWidth;

  public static final int microapp_m_AppbrandSwitch_as_switchPadding = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_switchPadding;

  public static final int microapp_m_AppbrandSwitch_as_thumb = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_thumb;

  public static final int microapp_m_AppbrandSwitch_as_track = com.bytedance.miniapp.R.styleable.microapp_m_AppbrandSwitch_as_track;

  /**
   * CheckItemView has five entries and exists only in this family; code working with bdpapp_m_
   * names has no counterpart to use.
   */
  public static final int[] microapp_m_CheckItemView = com.bytedance.miniapp.R.styleable.microapp_m_CheckItemView;

  public static final int microapp_m_CheckItemView_microapp_m_item_checkbox_size = com.bytedance.miniapp.R.styleable.microapp_m_CheckItemView_microapp_m_item_checkbox_size;

  public static final int microapp_m_CheckItemView_microapp_m_item_height = com.bytedance.miniapp.R.styleable.microapp_m_CheckItemView_microapp_m_item_height;

  public static final int microapp_m_CheckItemView_microapp_m_item_name = com.bytedance.miniapp.R.styleable.microapp_m_CheckItemView_microapp_m_item_name;

  public static final int microapp_m_CheckItemView_microapp_m_item_text_color = com.bytedance.miniapp.R.styleable.microapp_m_CheckItemView_microapp_m_item_text_color;

  public static final int microapp_m_CheckItemView_microapp_m_item_text_size = com.bytedance.miniapp.R.styleable.microapp_m_CheckItemView_microapp_m_item_text_size;

  /**
   * These eight entries carry no family prefix at all (add_res and so on), unlike the
   * bdp_-prefixed ones in bdpapp_m_ImageUploadView.
   */
  public static final int[] microapp_m_ImageUploadView = com.bytedance.miniapp.R.styleable.microapp_m_ImageUploadView;

  public static final int microapp_m_ImageUploadView_add_res = com.bytedance.miniapp.R.styleable.microapp_m_ImageUploadView_add_res;

  public static final int microapp_m_ImageUploadView_del_res = com.bytedance.miniapp.R.styleable.microapp_m_ImageUploadView_del_res;

  public static final int microapp_m_ImageUploadView_is_show_del = com.bytedance.miniapp.R.styleable.microapp_m_ImageUploadView_is_show_del;

  public static final int microapp_m_ImageUploadView_max_num = com.bytedance.miniapp.R.styleable.microapp_m_ImageUploadView_max_num;

  public static final int microapp_m_ImageUploadView_one_line_show_num = com.bytedance.miniapp.R.styleable.microapp_m_ImageUploadView_one_line_show_num;

  public static final int microapp_m_ImageUploadView_pic_size = com.bytedance.miniapp.R.styleable.microapp_m_ImageUploadView_pic_size;

  public static final int microapp_m_ImageUploadView_show_all_view = com.bytedance.miniapp.R.styleable.microapp_m_ImageUploadView_show_all_view;

  public static final int microapp_m_ImageUploadView_vertical_margin = com.bytedance.miniapp.R.styleable.microapp_m_ImageUploadView_vertical_margin;

  /**
   * Same thirteen entries as bdpapp_m_RoundedImageView, named with tma_riv_ in place of bdp_riv_.
   */
  public static final int[] microapp_m_RoundedImageView = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView;

  public static final int microapp_m_RoundedImageView_tma_riv_border_color = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_border_color;

  public static final int microapp_m_RoundedImageView_tma_riv_border_width = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_border_width;

  public static final int microapp_m_RoundedImageView_tma_riv_corner_radius = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius;

  public static final int microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_left = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_left;

  public static final int microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_right = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_right;

  public static final int microapp_m_RoundedImageView_tma_riv_corner_radius_top_left = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius_top_left;

  public static final int microapp_m_RoundedImageView_tma_riv_corner_radius_top_right = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius_top_right;

  public static final int microapp_m_RoundedImageView_tma_riv_mutate_background = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_mutate_background;

  public static final int microapp_m_RoundedImageView_tma_riv_oval = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_oval;

  public static final int microapp_m_RoundedImageView_tma_riv_tile_mode = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_tile_mode;

  public static final int microapp_m_RoundedImageView_tma_riv_tile_mode_x = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_tile_mode_x;

  public static final int microapp_m_RoundedImageView_tma_riv_tile_mode_y = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_riv_tile_mode_y;

  public static final int microapp_m_RoundedImageView_tma_scaleType = com.bytedance.miniapp.R.styleable.microapp_m_RoundedImageView_tma_scaleType;

  /**
   * The swipe_style entry sorts first here because microapp_m_ precedes the tma_ names, and
   * tma_drag_ratio lands after the tma_default_ entries since "dr" sorts after "de".
   */
  public static final int[] microapp_m_SwipeToLoadLayout = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout;

  public static final int microapp_m_SwipeToLoadLayout_microapp_m_swipe_style = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_microapp_m_swipe_style;

  public static final int microapp_m_SwipeToLoadLayout_tma_default_to_loading_more_scrolling_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_default_to_loading_more_scrolling_duration;

  public static final int microapp_m_SwipeToLoadLayout_tma_default_to_refreshing_scrolling_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_default_to_refreshing_scrolling_duration;

  /**
   * Counterpart of bdpapp_m_SwipeToLoadLayout__drag_ratio, named with the tma_ prefix in this
   * family.
   */
  public static final int microapp_m_SwipeToLoadLayout_tma_drag_ratio = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_drag_ratio;

  public static final int microapp_m_SwipeToLoadLayout_tma_load_more_complete_delay_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_complete_delay_duration;

  public static final int microapp_m_SwipeToLoadLayout_tma_load_more_complete_to_default_scrolling_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_complete_to_default_scrolling_duration;

  public static final int microapp_m_SwipeToLoadLayout_tma_load_more_enabled = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_enabled;

  public static final int microapp_m_SwipeToLoadLayout_tma_load_more_final_drag_offset = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_final_drag_offset;

  public static final int microapp_m_SwipeToLoadLayout_tma_load_more_trigger_offset = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_trigger_offset;

  public static final int microapp_m_SwipeToLoadLayout_tma_refresh_complete_delay_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_complete_delay_duration;

  public static final int microapp_m_SwipeToLoadLayout_tma_refresh_complete_to_default_scrolling_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_complete_to_default_scrolling_duration;

  public static final int microapp_m_SwipeToLoadLayout_tma_refresh_enabled = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_enabled;

  public static final int microapp_m_SwipeToLoadLayout_tma_refresh_final_drag_offset = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_final_drag_offset;

  public static final int microapp_m_SwipeToLoadLayout_tma_refresh_trigger_offset = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_trigger_offset;

  public static final int microapp_m_SwipeToLoadLayout_tma_release_to_loading_more_scrolling_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_release_to_loading_more_scrolling_duration;

  public static final int microapp_m_SwipeToLoadLayout_tma_release_to_refreshing_scrolling_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_release_to_refreshing_scrolling_duration;

  public static final int microapp_m_SwipeToLoadLayout_tma_swiping_to_load_more_to_default_scrolling_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_swiping_to_load_more_to_default_scrolling_duration;

  public static final int microapp_m_SwipeToLoadLayout_tma_swiping_to_refresh_to_default_scrolling_duration = com.bytedance.miniapp.R.styleable.microapp_m_SwipeToLoadLayout_tma_swiping_to_refresh_to_default_scrolling_duration;

  /**
   * Six loading-indicator entries, named as in the bdpapp_m_ group but with tma_ in place of bdp_.
   */
  public static final int[] microapp_m_tmaAVLoadingIndicatorView = com.bytedance.miniapp.R.styleable.microapp_m_tmaAVLoadingIndicatorView;

  public static final int microapp_m_tmaAVLoadingIndicatorView_tma_indicatorColor = com.bytedance.miniapp.R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_indicatorColor;

  public static final int microapp_m_tmaAVLoadingIndicatorView_tma_indicatorName = com.bytedance.miniapp.R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_indicatorName;

  public static final int microapp_m_tmaAVLoadingIndicatorView_tma_maxHeight = com.bytedance.miniapp.R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_maxHeight;

  public static final int microapp_m_tmaAVLoadingIndicatorView_tma_maxWidth = com.bytedance.miniapp.R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_maxWidth;

  public static final int microapp_m_tmaAVLoadingIndicatorView_tma_minHeight = com.bytedance.miniapp.R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_minHeight;

  /**
   * Last field; once it is assigned, initialization of this class is complete.
   */
  public static final int microapp_m_tmaAVLoadingIndicatorView_tma_minWidth = com.bytedance.miniapp.R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_minWidth;
}
