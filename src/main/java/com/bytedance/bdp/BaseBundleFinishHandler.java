/*
 * Ends the chain. When a step installed a bundle, it records that name as current, stores it as
 * the JS SDK version string and deletes the previous bundle's directory. It always sends the
 * "mp_basebundle_update" event, whether the update succeeded, failed or changed nothing.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.tt.miniapphost.util.TimeMeter;

import java.io.File;

/**
 * Last step of a base bundle update: a bundle it installed becomes the one in use (its name
 * recorded, the one before removed), and the update is reported ("mp_basebundle_update").
 */
public class BaseBundleFinishHandler extends ChainHandler {
    @Override
    protected BundleInfo process(Context context, BundleInfo bundleInfo) {
        String installed = bundleInfo.installedVersion;
        // Null when nothing was installed, whether because the local bundle was already current or
        // because a step failed.
        if (installed != null) {
            String previous = bundleInfo.localVersion;
            BundleNameProvider.getInstance().setBundleName(context, installed);
            BaseBundleEntity.Holder.getInstance().setJssdkFourVerUpdateStr(installed);
            // The directory is kept when there was no earlier bundle or when the same name was
            // installed again, e.g. "__dev__" over "__dev__".
            if (!previous.isEmpty() && !previous.equals(installed)) {
                File old = BundleFiles.getBundleDir(context, previous);
                FileUtils.deleteDirectory(old);
            }
            bundleInfo.logger.log("basebundle in use: " + installed);
        }
        new AppEventBuilder("mp_basebundle_update")
                .putParam("result_type", bundleInfo.errorMessage == null ? "success" : "fail")
                .putParam("error_msg", bundleInfo.errorMessage)
                .putParam("local_version", bundleInfo.localVersion)
                .putParam("latest_version", installed == null ? bundleInfo.localVersion : installed)
                .putParam("duration", TimeMeter.stop(bundleInfo.timeMeter))
                .send();
        return bundleInfo;
    }
}
