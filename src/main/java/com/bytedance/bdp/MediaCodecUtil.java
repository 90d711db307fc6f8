/*
 * Finds every codec on the device that is an encoder and reports capabilities for a given MIME
 * type, then hands that array to a callback. queryEncoders starts a CodecInfoTask, whose
 * doInBackground scans the codec list on a worker thread. onPostExecute then delivers the result
 * on the main thread, as AsyncTask does.
 */
package com.bytedance.bdp;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.util.ArrayList;

public class MediaCodecUtil {

    public static SparseArray<String> nameByKeyA;
    public static SparseArray<String> nameByKeyB;
    public static SparseArray<String> nameByKeyC;

    static {
        nameByKeyA = new SparseArray();
        nameByKeyB = new SparseArray();
        nameByKeyC = new SparseArray();
        new SparseArray();
    }

    public static void queryEncoders(String mimeType, CodecInfoCallback callback) {
        new CodecInfoTask(callback).execute(mimeType);
    }

    public static final class CodecInfoTask extends AsyncTask<String, Void, MediaCodecInfo[]> {

        public CodecInfoCallback callback;

        public CodecInfoTask(CodecInfoCallback callback) {
            this.callback = callback;
        }

        @Override
        protected MediaCodecInfo[] doInBackground(String... strings) {
            String mimeType = strings[0];
            MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
            ArrayList<MediaCodecInfo> results = new ArrayList<>();
            // A codec is kept only if it encodes and getCapabilitiesForType returns non-null; that
            // call throws IllegalArgumentException for a type the codec does not support, and the
            // catch just skips such a codec.
            for (MediaCodecInfo codecInfo : list.getCodecInfos()) {
                if (codecInfo.isEncoder()) {
                    try {
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                        if (capabilities == null) {
                            continue;
                        }
                        results.add(codecInfo);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
            // When nothing matches, the callback gets an empty array, not null.
            return results.toArray(new MediaCodecInfo[results.size()]);
        }

        @Override
        protected void onPostExecute(MediaCodecInfo[] codecInfos) {
            callback.onResult(codecInfos);
        }
    }


    public interface CodecInfoCallback {

        void onResult(MediaCodecInfo[] codecInfo);
    }
}
