package com.tt.miniapphost.entity;

/**
 * What the host makes of an activity result it handled for the runtime (AppHooks.onActivityResultData).
 */
public class ActivityResultData {
}
