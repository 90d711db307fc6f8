/*
 * Immutable login request. The no-argument constructor chains with false, which asks for the plain
 * login sheet.
 */
package com.obbevel.mygold.message;

/**
 * Asks the main screen to start a login. redPacket selects the red-packet login dialog instead
 * of the plain login sheet.
 */
public class LoginRequiredEvent {
    public final boolean redPacket;

    public LoginRequiredEvent() {
        this(false);
    }

    public LoginRequiredEvent(boolean redPacket) {
        this.redPacket = redPacket;
    }
}
