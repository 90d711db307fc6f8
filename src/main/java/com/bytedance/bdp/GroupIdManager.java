/*
 * Holds one process-wide group id in a volatile field, so a value set on one thread is seen on
 * others; null is stored as the empty string.
 */
package com.bytedance.bdp;

/**
 * The user group the running game put the user in (setUserGroup); empty while it set none.
 */
public final class GroupIdManager {
    private static final GroupIdManager INSTANCE = new GroupIdManager();

    private volatile String groupId = "";

    public static GroupIdManager getInstance() {
        return INSTANCE;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId == null ? "" : groupId;
    }
}
