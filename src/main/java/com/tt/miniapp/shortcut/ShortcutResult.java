/*
 * Immutable outcome of ShortcutService.addShortcut: requested is what requestPinShortcut returned,
 * and message is "requested" or "launcher refused".
 */
package com.tt.miniapp.shortcut;

/**
 * How asking for the app's desktop shortcut went: whether the launcher was asked, or why not.
 */
public final class ShortcutResult {
    public final boolean requested;
    public final String message;

    public ShortcutResult(boolean requested, String message) {
        this.requested = requested;
        this.message = message;
    }
}
