// Stand-in for the Kuaishou content/ad SDK (com.kwad.sdk), a vendor AAR that no registry serves: plain
// stand-in whose content page plays a feed of items and reports page and video events as the SDK does.
package com.kwad.sdk.api;

public class KsLoadManager {
    KsLoadManager() {
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.getPosId());
    }
}
