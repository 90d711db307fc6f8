// Stand-in for the Helium engine's library state (com.he.Helium), shipped as native code and not
// rebuilt here. The engine loads its real-time voice (RTC) library only for games that use voice
// chat; this stand-in has no such library, so the volume keys always steer the music stream.
package com.he;

public final class Helium {
    private Helium() {
    }

    public static boolean isRTCLoaded() {
        return false;
    }
}
