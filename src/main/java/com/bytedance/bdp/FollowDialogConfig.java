/*
 * Immutable data for the follow dialog. FollowDialogHost fills it from the app's name and icon and
 * a localized prompt that includes the name.
 */
package com.bytedance.bdp;

/**
 * What the follow dialog shows: the account's name and avatar, and the line that asks the user to
 * follow it.
 */
public final class FollowDialogConfig {
    public final String name;
    public final String avatarUrl;
    public final String description;

    public FollowDialogConfig(String name, String avatarUrl, String description) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.description = description;
    }
}
