// Stand-in for the Helium engine's media-permission hook (com.he.MediaLoader), shipped with the
// engine's native libraries and not rebuilt here: the engine asks it before it opens the
// microphone or a camera, and waits for the responder's answer.
package com.he;

public interface MediaLoader {
    enum FacingMode {
        USER,
        ENVIRONMENT
    }

    interface Responder {
        void onResponse(boolean granted);
    }

    void onRequest(boolean mic, boolean cam, FacingMode facingMode, Responder responder);
}
