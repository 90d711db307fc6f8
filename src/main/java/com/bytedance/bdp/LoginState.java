/*
 * Plain mutable holder of a single flag, false until set.
 */
package com.bytedance.bdp;

/**
 * Whether the host's user is logged in, as the runtime's login bridge sees it.
 */
public class LoginState {
    public boolean isLogin;
}
