/*
 * Immutable login outcome made of a success flag and the server's login response.
 */
package com.obbevel.mygold.message;

import com.obbevel.mygold.service.UsersServiceBackend;

/**
 * Result of a login attempt, posted sticky. response is the server answer and may be null when
 * the request never got one.
 */
public class LoginEvent {
    public final boolean success;
    /**
     * Check for null before reading it, even when success is true; the constructor accepts any
     * value.
     */
    public final UsersServiceBackend.LoginResponse response;

    public LoginEvent(boolean success, UsersServiceBackend.LoginResponse response) {
        this.success = success;
        this.response = response;
    }

    public boolean isSuccess() {
        return success;
    }
}
