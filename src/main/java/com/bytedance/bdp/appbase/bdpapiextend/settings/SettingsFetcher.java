/*
 * Contract for turning a SettingsRequest into a SettingsResult; implementers must not return null.
 */
package com.bytedance.bdp.appbase.bdpapiextend.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.bdp.BridgeMarker;

public interface SettingsFetcher extends BridgeMarker {
    @NonNull
    SettingsResult fetchSettings(Context context, SettingsRequest request);
}
