/*
 * Keeps one stream entry per downloaded file, keyed by the file identifier, plus a dedicated
 * handler thread on which entries run start and close work. getOrCreateStream makes sure an entry
 * with its buffer and pipe exists, and appendToStream hands each chunk to the entry that already
 * exists. An entry posts a start task for each chunk once it has started, and after close it
 * ignores further chunks. shutdown stops the handler thread.
 */
package com.bytedance.bdp;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import java.util.concurrent.ConcurrentHashMap;

public class StreamCache {

  /**
   * putIfAbsent on this map lets two threads that race on one identifier end up sharing one entry.
   */
  public ConcurrentHashMap<String, StreamEntry> streams = new ConcurrentHashMap<>();
  public Handler handler;

  public StreamCache() {
    HandlerThread handlerThread = AppBrandUtils.newHandlerThread("StreamCache");
    handler = new Handler(handlerThread.getLooper());
  }

  /**
   * If another thread stores an entry between get and putIfAbsent, that entry is used instead.
   * init runs again on an existing entry but keeps its pipe. Any exception is printed and null is
   * returned.
   */
  public StreamEntry getOrCreateStream(DownloadedFile downloadedFile, byte[] data) {
    try {
      final String identifier = downloadedFile.getIdentifier();
      StreamEntry streamEntry = streams.get(identifier);
      if (streamEntry == null) {
        streamEntry = new StreamEntry(identifier);
        StreamEntry beforeInput = streams.putIfAbsent(identifier, streamEntry);
        if (beforeInput != null) {
          streamEntry = beforeInput;
        }
      }
      streamEntry.init();
      return streamEntry;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * When the identifier already has an entry, that entry is closed rather than a new one being
   * started.
   */
  public void openStream(DownloadedFile downloadedFile) {
    String identifier = downloadedFile.getIdentifier();
    StreamEntry streamEntry = streams.get(identifier);
    if (streamEntry == null) {
      streamEntry = new StreamEntry(identifier);
      streamEntry.start();
      // putIfAbsent returns null when the new entry was stored, so only an existing entry is closed
      streamEntry = streams.putIfAbsent(identifier, streamEntry);
    }
    if (streamEntry != null) {
      streamEntry.close();
    }
  }

  /**
   * A chunk for an identifier that has no entry is dropped without notice.
   */
  public void appendToStream(DownloadedFile downloadedFile, byte[] buf, int offset, int readBytes) {
    String identifier = downloadedFile.getIdentifier();
    StreamEntry streamEntry = streams.get(identifier);
    if (streamEntry == null) {
      return;
    }
    streamEntry.writeChunk(buf, offset, readBytes);
  }

  /**
   * quitSafely still runs messages that are already due and then stops the looper; later posts to
   * the handler are not run.
   */
  public void shutdown() {
    if (handler != null && handler.getLooper() != null) {
      handler.getLooper().quitSafely();
    }
  }

  public static Handler getHandler(StreamCache cache) {
    return cache.handler;
  }

  /**
   * Each entry's state is guarded by its own monitor; started and finished only ever change from
   * false to true.
   */
  public class StreamEntry {
    public StreamBuffer buffer;
    public PipeOutputStream bufferReader;
    public byte[] data;
    /**
     * Exclusive end of the valid bytes in data.
     */
    public volatile int endOffset;
    public volatile int position;
    public boolean started = false;
    public boolean finished;

    /**
     * Only the latest buffer reference is kept, not a copy. Example: offset 10 with readBytes 20
     * sets endOffset to 30. Before start no task is posted, and after close the chunk is ignored.
     */
    public synchronized void writeChunk(byte[] buf, int offset, int readBytes) {
      if (!finished) {
        data = buf;
        endOffset = offset + readBytes;
        if (started) {
          handler.post(new StreamStartTask(this));
        }
      }
    }

    /**
     * Returns true only on the first call made before close; that call posts the first start task.
     */
    public synchronized boolean start() {
      if (finished) {
        return false;
      }
      if (!started) {
        started = true;
        handler.post(new StreamStartTask(this));
        return true;
      }
      return false;
    }

    /**
     * Marks the entry finished once. The pipe is closed on the handler thread, so tasks posted
     * earlier run before it closes.
     */
    public synchronized void close() {
      if (!finished) {
        finished = true;
        if (bufferReader != null) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              FileUtils.closeQuietly(bufferReader);
            }
          });
        }
      }
    }

    public StreamEntry(String id) {

    }

    /**
     * Buffer and pipe are created together and only once, so repeated calls keep the same pair.
     */
    public synchronized void init() {
      if (bufferReader == null) {
        buffer = new StreamBuffer();
        bufferReader = new PipeOutputStream(buffer);
      }
    }

  }

}
