// Stand-in for the Yuwan offer-wall SDK (com.component.dly YwSDK, a Kotlin object), which no registry
// serves: keeps the media user id the app hands it.
package com.component.dly.xzzq_ywsdk;

public final class YwSDK {
    public static final Companion Companion = new Companion();

    private YwSDK() {
    }

    public static final class Companion {
        private String mMediaUserId = "";

        private Companion() {
        }

        public void setMMediaUserId(String userId) {
            mMediaUserId = userId == null ? "" : userId;
        }
    }
}
