/*
 * Lists the launch modes; the lint suppression permits their lowercase constant names.
 */
package com.bytedance.bdp;

import android.annotation.SuppressLint;

@SuppressLint("CI_ByteDanceKotlinRules_Enum_Fields_All_Uppercase")
public enum LaunchType {
    normal,
    preload,
    async,
    prefetch_host,
    jump_single,
    jump_batch,
    silence
}
