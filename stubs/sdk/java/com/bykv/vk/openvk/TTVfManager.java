// Stand-in for the Pangle "vf" ad SDK variant (com.bykv.vk.openvk), which no registry serves: the ad factory.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfManager {
    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }
}
