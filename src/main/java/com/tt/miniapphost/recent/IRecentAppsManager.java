package com.tt.miniapphost.recent;

/**
 * Contract of the host's recent-apps list; no caller in the tree uses a member of it yet.
 */
public interface IRecentAppsManager {
}
