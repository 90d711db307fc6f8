/*
 * Cross-process handler, registered under the type getNetCommonParams, that answers each request
 * with the host's common network parameters. It ignores the incoming data. It gathers values from
 * EPConfig and the device build into a JSON object and returns that object under the key
 * netCommonParams.
 */
package com.bytedance.pangolin.empower.appbrand;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.pangolin.empower.EPConfig;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.process.handler.CrossProcessHandler;
import com.tt.miniapphost.util.JsonBuilder;

import java.util.Locale;

public class NetCommonParamsHandler implements CrossProcessHandler {
    public EPConfig config;

    public NetCommonParamsHandler(EPConfig config) {
        this.config = config;
    }

    @Override
    public CrossProcessDataEntity action(@Nullable CrossProcessDataEntity data) {
        JsonBuilder builder = new JsonBuilder();
        try {
            // This is the same app id substitution as in EssentialDependImpl.getInitParams, so
            // both report the same id.
            String aid = TextUtils.equals(config.getAppId(), "186368") ? "99999" : config.getAppId();
            // The device id is a fixed string, not the device's own id.
            builder.put("device_id", "59803672660");
            builder.put("version_code", config.getVersionCode());
            builder.put("channel", config.getChannel());
            builder.put("aid", aid);
            builder.put("app_name", config.getAppName());
            builder.put("device_platform", "android");
            builder.put("device_type", Build.MODEL);
            builder.put("device_brand", Build.BRAND);
            builder.put("language", Locale.getDefault().getLanguage());
            builder.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
            builder.put("host_app_name", config.getHostAppName());

        } catch (Exception e) {
            // If any put fails, the keys added so far are returned at once, and os_version is
            // never added.
            e.printStackTrace();
            CrossProcessDataEntity.Builder res = CrossProcessDataEntity.Builder.create();
            res.put("netCommonParams", builder.build());
            return res.build();
        }

        try {
            String osVersion = Build.VERSION.RELEASE;
            // The release string is cut to its first 10 characters: a 12-character value keeps
            // only characters 0 to 9, and shorter values pass unchanged.
            if (osVersion != null && osVersion.length() > 10) {
                osVersion = osVersion.substring(0, 10);
            }
            // Any failure in this block is swallowed, so the response is still sent, just without
            // os_version.
            builder.put("os_version", osVersion);
        } catch (Exception e) {
        }

        CrossProcessDataEntity.Builder res = CrossProcessDataEntity.Builder.create();
        res.put("netCommonParams", builder.build());
        return res.build();
    }


    @NonNull
    @Override
    public String getType() {
        // The runtime uses this type string to route requests to this handler, so it must match
        // the request type callers send.
        return "getNetCommonParams";

    }


}
