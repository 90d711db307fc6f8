/*
 * Streams a file as an OkHttp request body while reporting upload progress to a listener. The
 * length and content type that OkHttp sees come from the file and the given media type. writeTo
 * copies the file into the sink chunk by chunk. On any exception it logs the error and passes it
 * to UploadManager.notifyFailure with the upload id instead of throwing.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class UploadRequestBody extends RequestBody {
   public final MediaType mediaType;
   public final File file;
   public final UploadManager.ProgressListener listener;
   public final int uploadId;

   public UploadRequestBody(MediaType mediaType, File file, UploadManager.ProgressListener listener, int uploadId) {
      this.mediaType = mediaType;
      this.file = file;
      this.listener = listener;
      this.uploadId = uploadId;
   }

   @Override
   public long contentLength() {
      // The length is read from the file on each call; File.length gives 0 for a missing file.
      return this.file.length();
   }

   @Override
   public MediaType contentType() {
      return this.mediaType;
   }

   @Override
   public void writeTo(BufferedSink sink) {
      Source source = null;
      try {
         source = Okio.source(this.file);
         Buffer buffer = new Buffer();
         // The total is taken once before copying, and progress pairs it with the running byte
         // count; reads of 2048, 2048 and 904 bytes on a 5000-byte file report 2048, 4096 and then
         // 5000.
         long totalLength = this.file.length();
         long written = 0L;

         // Copy the file in 2 KB chunks, reporting progress after each one
         while(true) {
            long read = source.read(buffer, 2048L);
            // -1 marks end of file; returning here still runs the finally block that closes the
            // source.
            if(read == -1L) {
               return;
            }

            // Writing moves the bytes out of the buffer, so the buffer is empty again before the
            // next read.
            sink.write(buffer, read);
            written += read;
            UploadManager.ProgressListener progressListener = this.listener;
            if(progressListener != null) {
               progressListener.onProgress(totalLength, written);
            }
         }
      } catch (Exception e) {
         AppBrandLogger.e("tma_UploadManager", e);
         // The failure goes to the listener instead of propagating, so writeTo returns normally to
         // OkHttp.
         UploadManager.notifyFailure(this.listener, null, this.uploadId, e);
      } finally {
         if(source != null) {
            try {
               // Close errors are swallowed so they cannot replace the outcome already reached.
               source.close();
            } catch (Exception ignored) {
            }
         }
      }
   }
}
