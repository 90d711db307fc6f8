/*
 * Callbacks for a streaming download: error code and message, status, raw chunks with offset and
 * length, parsed results, optionally tied to a position, and stream open and close events.
 */
package com.bytedance.bdp;

public interface StreamListener {


  void onError(int code, String message);

  void onStatus(int status);

  void onData(DownloadedFile downloadedFile, byte[] chunk, int offset, int length);

  void onMessage(DownloadResult downloadResult);

  void onMessageAt(int pos, DownloadResult downloadResult);

  void onStreamOpen(DownloadedFile downloadedFile, byte[] open);

  void onStreamClose(DownloadedFile downloadedFile, byte[] close);
}
