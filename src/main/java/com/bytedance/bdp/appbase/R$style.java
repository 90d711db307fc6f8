/*
 * Exposes style resource IDs from com.bytedance.miniapp.R.style under this package, so styles can
 * be referenced locally. Each field holds the same int as its namesake there. Names are sorted in
 * ASCII order, which puts the capitalised BottomDialogAnimation first.
 */
package com.bytedance.bdp.appbase;

public final class R$style {
   public static final int microapp_i_BottomDialogAnimation = com.bytedance.miniapp.R.style.microapp_i_BottomDialogAnimation;
   public static final int microapp_i_dialog_support_rtl = com.bytedance.miniapp.R.style.microapp_i_dialog_support_rtl;
   /**
    * Four mini_app_activity variants follow: plain, _anim, _float and _float_anim, each a distinct
    * ID.
    */
   public static final int microapp_i_mini_app_activity = com.bytedance.miniapp.R.style.microapp_i_mini_app_activity;
   public static final int microapp_i_mini_app_activity_anim = com.bytedance.miniapp.R.style.microapp_i_mini_app_activity_anim;
   public static final int microapp_i_mini_app_activity_float = com.bytedance.miniapp.R.style.microapp_i_mini_app_activity_float;
   public static final int microapp_i_mini_app_activity_float_anim = com.bytedance.miniapp.R.style.microapp_i_mini_app_activity_float_anim;
   public static final int microapp_i_mini_app_feedback_activity = com.bytedance.miniapp.R.style.microapp_i_mini_app_feedback_activity;
   public static final int microapp_i_move_host_front_activity = com.bytedance.miniapp.R.style.microapp_i_move_host_front_activity;
   public static final int microapp_i_open_schema_activity = com.bytedance.miniapp.R.style.microapp_i_open_schema_activity;
   public static final int microapp_i_titlemenudialog = com.bytedance.miniapp.R.style.microapp_i_titlemenudialog;
   public static final int microapp_i_transparentWindow = com.bytedance.miniapp.R.style.microapp_i_transparentWindow;
   public static final int microapp_i_unity_container_activity = com.bytedance.miniapp.R.style.microapp_i_unity_container_activity;
   /**
    * This is the only entry without the microapp_i_ prefix.
    */
   public static final int microapp_other_activity_anim = com.bytedance.miniapp.R.style.microapp_other_activity_anim;
}
