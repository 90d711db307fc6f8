/*
 * Holds one flag, fixed at construction, that tells whether the host's user is logged in.
 */
package com.bytedance.bdp;

/** The session a BaseApiHandler service's requests run in: whether the host's user is logged in. */
public class ApiSession {
    private final boolean loggedIn;

    public ApiSession(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
