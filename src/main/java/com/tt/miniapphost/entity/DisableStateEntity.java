package com.tt.miniapphost.entity;

/**
 * A feature the host has switched off for mini apps (AppHooks.getDisableState).
 */
public class DisableStateEntity {
}
