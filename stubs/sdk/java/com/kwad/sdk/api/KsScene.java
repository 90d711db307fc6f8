// Stand-in for the Kuaishou content/ad SDK (com.kwad.sdk), a vendor AAR that no registry serves: plain
// stand-in whose content page plays a feed of items and reports page and video events as the SDK does.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
