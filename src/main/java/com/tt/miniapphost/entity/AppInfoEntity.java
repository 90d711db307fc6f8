package com.tt.miniapphost.entity;

/**
 * The running mini app or mini game: its id, how it was launched, and its type.
 */
public class AppInfoEntity {
    public static final int TYPE_MICRO_APP = 1;
    public static final int TYPE_MICRO_GAME = 2;

    public String appId;
    public String appName;
    public String scene;
    public String launchFrom;
    public String location;
    public int type = TYPE_MICRO_APP;

    public boolean isGame() {
        return type == TYPE_MICRO_GAME;
    }

    @Override
    public String toString() {
        return "AppInfoEntity{appId='" + appId + "', appName='" + appName + "', type=" + type + '}';
    }
}
