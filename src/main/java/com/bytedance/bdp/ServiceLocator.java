package com.bytedance.bdp;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.streamloader.StreamLoader;
import com.tt.miniapphost.AppBrandLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's sandbox files on disk; a package file not extracted to disk is read from the package.
 */
public class ServiceLocator extends FileManagerService {
    private static final String TAG = "FileManagerService";

    public ServiceLocator(BaseUuidEntity context) {
        super(context);
    }

    /**
     * Looked up on every call rather than cached, so each request uses the service current at that
     * moment.
     */
    static FileAccessPermission sandbox() {
        return AppbrandApplicationImpl.getInstance().getService(FileAccessPermission.class);
    }

    /** The file's bytes, from disk or else from the package; null when there is no such file. */
    static byte[] readBytes(String path, File file) throws IOException {
        if (file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        return path.startsWith("ttfile://") ? null : StreamLoader.loadBytes(path);
    }

    @Override
    public FileReadResult read(FileReadRequest request) {
        if (TextUtils.isEmpty(request.filePath)) {
            // An empty path is a parameter error, checked before permissions.
            return new FileReadResult(ApiErrorCode.PARAM_ERROR, null);
        }
        FileAccessPermission sandbox = sandbox();
        if (!sandbox.canRead(request.filePath)) {
            return new FileReadResult(ApiErrorCode.READ_PERMISSION_DENIED, null);
        }
        try {
            byte[] bytes = readBytes(request.filePath, new File(sandbox.getFilePath(request.filePath)));
            if (bytes == null) {
                return new FileReadResult(ApiErrorCode.NO_SUCH_FILE, null);
            }
            // Without an encoding the raw bytes go back; with one, a String does. An unknown
            // charset name throws a RuntimeException, which is caught below as FAIL.
            return new FileReadResult(ApiErrorCode.SUCCESS, TextUtils.isEmpty(request.encoding) ? bytes : decode(bytes, request.encoding));
        } catch (IOException | RuntimeException e) {
            AppBrandLogger.e(TAG, "read", request.filePath, e);
            FileReadResult result = new FileReadResult(ApiErrorCode.FAIL, null);
            result.setError(e);
            return result;
        }
    }

    /** Text in the encoding: "base64" and "hex" spell the bytes out; "utf8" stands for UTF-8. */
    private static String decode(byte[] bytes, String encoding) {
        // The lowercased name picks the mode, but Charset.forName gets the name as given.
        String name = encoding.toLowerCase(Locale.ROOT);
        if ("base64".equals(name)) {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        if ("hex".equals(name)) {
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Negative bytes also format as two digits, so {0x0a, (byte) 0xff} becomes 0aff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
        // Any other name, such as ISO-8859-1, is tried as a charset name.
        return new String(bytes, Charset.forName("utf8".equals(name) ? "UTF-8" : encoding));
    }

    @Override
    public BaseResult mkdir(MkDirRequest request) {
        FileAccessPermission sandbox = sandbox();
        // An empty path reports a write permission error, not a parameter error.
        if (TextUtils.isEmpty(request.dirPath) || !sandbox.canWrite(request.dirPath)) {
            return new BaseResult(ApiErrorCode.WRITE_PERMISSION_DENIED);
        }
        File dir = new File(sandbox.getFilePath(request.dirPath));
        // Checked before the parent, so an existing path is ALREADY_EXIST even when the request is
        // not recursive.
        if (dir.exists()) {
            return new BaseResult(ApiErrorCode.ALREADY_EXIST);
        }
        File parent = dir.getParentFile();
        // Example: making a/b while a is missing gives NO_SUCH_FILE without recursive. With
        // recursive, mkdirs makes both a and b, and a false return becomes FAIL.
        if (!request.recursive && (parent == null || !parent.isDirectory())) {
            return new BaseResult(ApiErrorCode.NO_SUCH_FILE);
        }
        return new BaseResult((request.recursive ? dir.mkdirs() : dir.mkdir()) ? ApiErrorCode.SUCCESS : ApiErrorCode.FAIL);
    }

    @Override
    public BaseResult deleteDirectory(DeleteDirRequest request) {
        return DeleteDirHandler.deleteDirectory(request);
    }

    @Override
    public FileListResult getFileList(FileInfoRequest request) {
        FileAccessPermission sandbox = sandbox();
        if (!sandbox.canRead(request.filePath)) {
            return new FileListResult(ApiErrorCode.READ_PERMISSION_DENIED, null);
        }
        List<FileListResult.FileInfo> files = new ArrayList<>();
        try {
            // A path that is not a directory makes listFiles return null, so the result is SUCCESS
            // with an empty list.
            collect(sandbox, new File(sandbox.getFilePath(request.filePath)), files);
        } catch (IOException e) {
            AppBrandLogger.e(TAG, "list", request.filePath, e);
            return new FileListResult(ApiErrorCode.FAIL, null);
        }
        return new FileListResult(ApiErrorCode.SUCCESS, files);
    }

    /**
     * Walks depth first and lists files only; directories contribute only through their contents.
     * Times are in seconds and paths are the user-facing form.
     */
    private static void collect(FileAccessPermission sandbox, File dir, List<FileListResult.FileInfo> files) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(sandbox, child, files);
            } else {
                files.add(new FileListResult.FileInfo(sandbox.toUserPath(child), child.lastModified() / 1000, child.length()));
            }
        }
    }

    @Override
    public FileListResult getFileInfo(FileInfoRequest request) {
        if (TextUtils.isEmpty(request.filePath)) {
            return new FileListResult(ApiErrorCode.PARAM_ERROR, null);
        }
        FileAccessPermission sandbox = sandbox();
        if (!sandbox.canRead(request.filePath)) {
            return new FileListResult(ApiErrorCode.READ_PERMISSION_DENIED, null);
        }
        File file = new File(sandbox.getFilePath(request.filePath));
        if (file.isDirectory()) {
            return new FileListResult(ApiErrorCode.NOT_FILE, null);
        }
        long size;
        if (file.isFile()) {
            size = file.length();
        } else {
            byte[] packaged = request.filePath.startsWith("ttfile://") ? null : StreamLoader.loadBytes(request.filePath);
            if (packaged == null) {
                return new FileListResult(ApiErrorCode.NO_SUCH_FILE, null);
            }
            size = packaged.length;
        }
        List<FileListResult.FileInfo> info = new ArrayList<>();
        // The path is echoed as given. A packaged file has no disk file, so lastModified gives 0
        // and the reported time is 0.
        info.add(new FileListResult.FileInfo(request.filePath, file.lastModified() / 1000, size));
        return new FileListResult(ApiErrorCode.SUCCESS, info);
    }

    /** Moves a temporary file into the user directory (its own name there when no filePath is given). */
    @Override
    public SaveFileResult saveFile(SaveFileRequest request) {
        FileAccessPermission sandbox = sandbox();
        String target = TextUtils.isEmpty(request.getFilePath())
                ? FileAccessPermission.USER_PATH + "/" + new File(request.getTempFilePath()).getName() : request.getFilePath();
        // Checks run in this order: both permissions, then the source, then the target's parent,
        // then the size. The first one that fails names the error.
        if (!sandbox.canRead(request.getTempFilePath())) {
            return new SaveFileResult(ApiErrorCode.READ_PERMISSION_DENIED);
        }
        if (!sandbox.canWrite(target)) {
            return new SaveFileResult(ApiErrorCode.WRITE_PERMISSION_DENIED);
        }
        File source = new File(sandbox.getFilePath(request.getTempFilePath()));
        File dest = new File(sandbox.getFilePath(target));
        if (!source.isFile()) {
            return new SaveFileResult(ApiErrorCode.NO_SUCH_FILE);
        }
        if (dest.getParentFile() == null || !dest.getParentFile().isDirectory()) {
            return new SaveFileResult(ApiErrorCode.PARENT_NOT_EXIST);
        }
        if (!isSizeAllowed(source.length())) {
            return new SaveFileResult(ApiErrorCode.OVER_SIZE);
        }
        try {
            // The last argument tells copyFile whether the source lies under the sandbox's temp
            // dir; only runtime failures become FAIL.
            FileUtils.copyFile(source, dest, FilePathUtil.isUnderDir(source, sandbox.getTempDir()));
        } catch (RuntimeException e) {
            SaveFileResult result = new SaveFileResult(ApiErrorCode.FAIL);
            result.setError(e);
            return result;
        }
        return new SaveFileResult(ApiErrorCode.SUCCESS, target);
    }

    @Override
    public BaseResult access(AccessFileRequest request) {
        FileAccessPermission sandbox = sandbox();
        if (TextUtils.isEmpty(request.getFilePath()) || !sandbox.canRead(request.getFilePath())) {
            return new BaseResult(ApiErrorCode.READ_PERMISSION_DENIED);
        }
        File file = new File(sandbox.getFilePath(request.getFilePath()));
        // A packaged path counts when StreamLoader has bytes for it or listTTAPKG lists entries
        // under it.
        boolean packaged = !file.exists() && !request.getFilePath().startsWith("ttfile://")
                && (StreamLoader.loadBytes(request.getFilePath()) != null || !StreamLoader.listTTAPKG(request.getFilePath()).isEmpty());
        return new BaseResult(file.exists() || packaged ? ApiErrorCode.SUCCESS : ApiErrorCode.NO_SUCH_FILE);
    }

    @Override
    public boolean isSizeAllowed(long size) {
        // Measures the whole sandbox root as FileUtils.getFileSize reports it. With the root at
        // USER_DIR_LIMIT minus 100 bytes, a 100-byte file passes and a 101-byte one does not.
        return FileUtils.getFileSize(sandbox().getRootDir()) + size <= USER_DIR_LIMIT;
    }
}
