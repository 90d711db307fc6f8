// Stand-in for the Fox/Tuia ad SDK (com.mediamain), which no registry serves: plain stand-in whose ad loads,
// opens its activity page and reports the close, through the listener on the main thread.
package com.mediamain.android.view.interfaces;

import com.mediamain.android.view.bean.MessageData;

public interface FoxNsTmListener {
    void onReceiveAd(String adInfoJson);

    void onFailedToReceiveAd(int code, String message);

    void onAdActivityClose(String status);

    void onAdMessage(MessageData data);
}
