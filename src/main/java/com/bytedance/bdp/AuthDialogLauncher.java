package com.bytedance.bdp;

/**
 * Host depend that shows the host's own authorization dialog; optional (ProviderRegistry.locationDepend).
 */
public interface AuthDialogLauncher {
}
