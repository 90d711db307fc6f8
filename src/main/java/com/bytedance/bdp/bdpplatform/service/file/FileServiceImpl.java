/*
 * Reports an empty string as the root path on every call and keeps no state.
 */
package com.bytedance.bdp.bdpplatform.service.file;

import com.bytedance.bdp.serviceapi.defaults.file.FileService;

public class FileServiceImpl implements FileService {
    @Override
    public String getRootPath() {
        return "";
    }
}
