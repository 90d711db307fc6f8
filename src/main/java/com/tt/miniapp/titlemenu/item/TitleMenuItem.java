/*
 * Holds only an id, fixed at construction, naming which menu entry this is.
 */
package com.tt.miniapp.titlemenu.item;

/**
 * One item of the mini app's title-bar menu, e.g. "share" or "feedback_and_helper".
 */
public class TitleMenuItem {
    private final String id;

    public TitleMenuItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
