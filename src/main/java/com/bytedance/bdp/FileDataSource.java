/*
 * Reads a file through a read-only RandomAccessFile and keeps its own read position in offset.
 * Each read seeks to that offset first and then advances it, so consecutive reads continue where
 * the previous one ended. Checked I/O failures in the constructor and in readFully are rethrown
 * unchecked through sneakyThrow, while close and getLength only print them.
 */
package com.bytedance.bdp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileDataSource extends DataSource {
    public RandomAccessFile file;
    public int offset = 0;

    public FileDataSource(File file){
        try {
            this.file = new RandomAccessFile(file, "r");
        } catch (FileNotFoundException e) {
            sneakyThrow(e);
        }
    }

    @Override
    public void setOptions(ReadOptions options) {
    }

    @Override
    public void readFully(byte[] buffer) {
        try {
            file.seek(offset);
            file.readFully(buffer);
            offset += buffer.length;
        } catch (IOException e) {
            sneakyThrow(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        file.seek(this.offset);
        int n = file.read(buffer, offset, readLength);
        // A return of -1 marks end of file, so offset is advanced only by bytes actually read.
        if (n != -1) {
            this.offset += n;
        }
        return n;
    }

    @Override
    public void reset() {
    }

    @Override
    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getLength() {
        try {
            return file.length();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed length query is reported as zero bytes.
            return 0;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable>void sneakyThrow(Throwable t) throws T {
        // Generics are erased, so the cast never fails at run time and the original checked
        // exception propagates unchanged.
        throw (T) t;
    }
}
