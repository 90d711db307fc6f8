/*
 * Immutable result of a media pick; the three values are stored as given, with no check that a
 * cancelled or unhandled result carries an empty or null list.
 */
package com.tt.miniapphost.entity;

import java.util.List;

/**
 * The outcome of a media pick: handled false when the activity result was not a pick; cancelled
 * when the user left without choosing; else the picked media.
 */
public class MediaChooseResult {
    public final boolean handled;
    public final boolean cancelled;
    public final List<MediaEntity> mediaList;

    public MediaChooseResult(boolean handled, boolean cancelled, List<MediaEntity> mediaList) {
        this.handled = handled;
        this.cancelled = cancelled;
        this.mediaList = mediaList;
    }
}
