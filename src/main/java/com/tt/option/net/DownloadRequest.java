package com.tt.option.net;

import java.io.File;

/**
 * Extends NetResponse with the file the download target is set to.
 */
public class DownloadRequest extends NetResponse {
    public File file;

    public void setFile(File f) {
        file = f;
    }

    public File getFile() {
        return file;
    }
}
