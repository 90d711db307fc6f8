/*
 * Abstract service that the file APIs are answered through. Each call takes a request object and
 * returns a BaseResult, or a subclass that carries an ApiErrorCode plus the data where there is
 * any. The copy in FileOperations checks isSizeAllowed before it writes, so an implementation
 * enforces the user directory's quota there.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * The files of the app's sandbox (FileAccessPermission): reading, listing, making and deleting
 * directories, saving, and the user directory's size limit.
 */
public abstract class FileManagerService extends AppBaseHandler<BaseUuidEntity> {
    /** What the user directory may hold in all. */
    public static final long USER_DIR_LIMIT = 10L * 1024 * 1024;

    public FileManagerService(BaseUuidEntity context) {
        super(context);
    }

    /**
     * The result's data is text or bytes, as FileReadRequest's encoding picks.
     */
    public abstract FileReadResult read(FileReadRequest request);

    public abstract BaseResult mkdir(MkDirRequest request);

    public abstract BaseResult deleteDirectory(DeleteDirRequest request);

    /** The files under the directory (saved files: the user directory), its subdirectories' too. */
    public abstract FileListResult getFileList(FileInfoRequest request);

    /** The one file's info. */
    public abstract FileListResult getFileInfo(FileInfoRequest request);

    public abstract SaveFileResult saveFile(SaveFileRequest request);

    public abstract BaseResult access(AccessFileRequest request);

    /** Whether the user directory can take that many more bytes. */
    public abstract boolean isSizeAllowed(long size);
}
