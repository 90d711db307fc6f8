/*
 * Chain step that works only in debug mode. There it replaces the bundle directory with one
 * unpacked from a bundle.zip pushed under the external cache's basebundle folder; otherwise it
 * passes bundleInfo through unchanged.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.tt.miniapphost.util.DebugUtil;

import java.io.File;

public class PushBundleLoader extends ChainHandler {
    @Override
    public BundleInfo process(Context context, BundleInfo bundleInfo) {
        if (!DebugUtil.isDebugMode()) {
            return bundleInfo;
        }
        if (context == null) {
            return bundleInfo;
        }
        // Use a bundle pushed into the external cache directory, if present
        File bundle = new File(context.getExternalCacheDir(), "/basebundle/bundle.zip");
        if (bundle.exists()) {
            File fakeBundleDir = BundleFiles.getBundleDir(context, "push_bundle");
            // The previous push_bundle directory is cleared first, so no files from an earlier
            // push remain.
            FileUtils.deleteDirectory(fakeBundleDir);
            File pushedBundleDir = BundleFiles.unzipBundle(context, bundle, "push_bundle", true, bundleInfo.installInfo);
            bundleInfo.bundleDir = pushedBundleDir;
        }
        return bundleInfo;
    }
}
