// Stand-in for the Pangle "vf" ad SDK variant (com.bykv.vk.openvk), which no registry serves: the ad loader. Loads answer on the main thread: an empty code id fails with 40006,
// anything else loads one rewarded video.
package com.bykv.vk.openvk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTVfNative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface RdVideoVfListener {
        void onError(int code, String message);
        void onRdVideoVrLoad(TTRdVideoObject ad);
    }

    public void loadRdVideoVr(final VfSlot slot, final RdVideoVfListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(40006, "code id is empty");
                } else {
                    listener.onRdVideoVrLoad(new TTRdVideoObject());
                }
            }
        });
    }
}
