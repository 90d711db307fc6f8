/*
 * prepare and load are the AsyncLoader steps. prepare calls the directory getters only for their
 * side effect of making the user and temp directories. load returns at once and reports through
 * the callback from a worker thread.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.streamloader.StreamLoader;

/**
 * Loads the app's files ahead of use: prepare makes its sandbox directories, load reads a package
 * file on a worker thread and reports whether the package has it.
 */
public class FileProviderImpl extends AsyncLoader {
    public FileProviderImpl(BaseUuidEntity context) {
        super(context);
    }

    @Override
    public void prepare() {
        FileAccessPermission sandbox = AppbrandApplicationImpl.getInstance().getService(FileAccessPermission.class);
        // The returned directories are not used; each getter makes its directory.
        sandbox.getRootDir();
        sandbox.getTempDir();
    }

    @Override
    public void load(String containerName, final String url, Insets insets, final LoadCallback loadedCallback) {
        ThreadUtils.runAsync(() -> {
            // The order is onStart, then one of onSuccess or onFailure, then onFinish, all on the
            // worker thread. The loaded bytes are only tested for null and then dropped.
            loadedCallback.onStart();
            if (StreamLoader.loadBytes(url) != null) {
                loadedCallback.onSuccess();
            } else {
                loadedCallback.onFailure("no such file: " + url);
            }
            loadedCallback.onFinish();
        });
    }
}
