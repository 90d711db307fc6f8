/*
 * Mirrors ten integer resource ids from com.bytedance.miniapp.R.integer into this package as
 * R$integer fields. Five are prefixed bdpapp_m_ and five microapp_m_, with matching suffixes. As
 * in R$dimen, each blank final field is set once in the static block when the class is first
 * initialized, so callers read the R.integer ids at run time rather than compiled-in copies.
 */
package com.bytedance.pangolin.so;

import com.bytedance.miniapp.R;

public final class R$integer {
    public static final int bdpapp_m_modal_dialog_base_max_height;
    public static final int bdpapp_m_modal_dialog_base_max_width;
    public static final int bdpapp_m_modal_dialog_base_screen_width;
    public static final int bdpapp_m_permission_dialog_base_max_height;
    public static final int bdpapp_m_permission_dialog_base_max_width;
    public static final int microapp_m_modal_dialog_base_max_height;
    public static final int microapp_m_modal_dialog_base_max_width;
    public static final int microapp_m_modal_dialog_base_screen_width;
    public static final int microapp_m_permission_dialog_base_max_height;
    public static final int microapp_m_permission_dialog_base_max_width;

    static {
        // These ids name integer resources, not dimensions. A field here and the R$dimen field of
        // the same name point at different resources.
        bdpapp_m_modal_dialog_base_max_height = R.integer.bdpapp_m_modal_dialog_base_max_height;
        bdpapp_m_modal_dialog_base_max_width = R.integer.bdpapp_m_modal_dialog_base_max_width;
        bdpapp_m_modal_dialog_base_screen_width = R.integer.bdpapp_m_modal_dialog_base_screen_width;
        bdpapp_m_permission_dialog_base_max_height = R.integer.bdpapp_m_permission_dialog_base_max_height;
        bdpapp_m_permission_dialog_base_max_width = R.integer.bdpapp_m_permission_dialog_base_max_width;
        microapp_m_modal_dialog_base_max_height = R.integer.microapp_m_modal_dialog_base_max_height;
        microapp_m_modal_dialog_base_max_width = R.integer.microapp_m_modal_dialog_base_max_width;
        microapp_m_modal_dialog_base_screen_width = R.integer.microapp_m_modal_dialog_base_screen_width;
        microapp_m_permission_dialog_base_max_height = R.integer.microapp_m_permission_dialog_base_max_height;
        microapp_m_permission_dialog_base_max_width = R.integer.microapp_m_permission_dialog_base_max_width;
    }
}
