package com.bytedance.bdp;

/**
 * The runtime part that shows a dialog (the permission and auth dialogs' PermissionSession) and
 * owns the listeners of its widgets.
 */
public interface HostContext {
}
