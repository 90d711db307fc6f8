/*
 * Describes one package entry by name, offset and size, and can copy bytes from a stream into a
 * file of that name under a target directory. Writing refuses any name whose canonical path leaves
 * the directory and replaces an existing file. I/O errors are only printed, never rethrown.
 */
package com.bytedance.bdp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

public class PkgFile {

    public final String fileName;
    /**
     * offset and size are stored and exposed, but writeTo does not use them; the caller's stream
     * alone decides how many bytes are written.
     */
    public int offset;
    public int size;

    public PkgFile(String fileName, int offset, int size) {
        this.fileName = fileName;
        this.offset = offset;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Copies inputStream to end-of-stream into dirFile/fileName in 8 KB chunks and leaves the
     * stream open. Nothing happens if dirFile does not exist.
     */
    public void writeTo(File dirFile, InputStream inputStream) {
        if (dirFile.exists()) {
            File file = new File(dirFile, fileName); // 文件路径（路径+文件名）
            BufferedSink bufferedSink = null;
            try {
                // Returns silently when a name such as "../x" resolves outside dirFile.
                if (!isInsideDir(dirFile, file)) {
                    return;
                }
                // Nested names need their parent folders. Delete followed by createNewFile yields
                // a fresh empty file, and a false return skips the copy.
                file.getParentFile().mkdirs();
                file.delete();
                boolean ret = file.createNewFile(); // 删除旧文件后重新创建
                if (ret) {
                    bufferedSink = Okio.buffer(Okio.sink(file));
                    byte[] buffer = new byte[8192];

                    int len;
                    while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                        bufferedSink.write(buffer, 0, len);
                    }
                    bufferedSink.flush();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // 关闭资源
                if (bufferedSink != null) {
                    try {
                        bufferedSink.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The trailing separator stops a sibling prefix from passing: with base /data/pkg, the path
     * /data/pkg2/a fails because it does not start with /data/pkg/. The directory itself also
     * fails this test.
     */
    private static boolean isInsideDir(File dirFile, File file) throws IOException {
        String basePath = dirFile.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    public int getOffset() {
        return offset;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "TTAPkgFile{" +
                "fileName='" + fileName + '\'' +
                ", offset=" + offset +
                ", size=" + size +
                '}';
    }
}
