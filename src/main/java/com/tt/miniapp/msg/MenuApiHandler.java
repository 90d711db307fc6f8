/*
 * Only a namespace; MenuModel declares no members of its own.
 */
package com.tt.miniapp.msg;

/**
 * JS API of the mini app's title-bar menu; MenuModel is the menu a host may supply
 * (AppHooks.createMenuModel).
 */
public class MenuApiHandler {
    public static class MenuModel {
    }
}
