/*
 * Holds the tab bar model type; TabModel has no members of its own.
 */
package com.tt.miniapp.msg;

/**
 * JS API of the mini app's tab bar; TabModel is the tab bar a host may supply
 * (AppHooks.createTabModel).
 */
public class TabApiHandler {
    public static class TabModel {
    }
}
