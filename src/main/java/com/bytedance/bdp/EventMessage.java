/*
 * Holds an event name, its JSON payload, a flag and a permission string, with identity defined by
 * name and permission only. The three-argument constructor derives the permission from the event
 * through AppBrandUtils.getPagePathFromEvent. Two messages for the same event and permission
 * therefore compare equal even when their data differ, so they collapse into one entry in
 * hash-based collections.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import org.json.JSONObject;

public class EventMessage {

    public String eventName;
    public JSONObject eventData;
    public boolean flag;
    public String permission;

    /**
     * Delegates to the four-argument constructor, with the permission computed from the name and
     * data.
     */
    public EventMessage(final String eventName, final JSONObject eventData, final boolean flag) {
        this(eventName, eventData, flag, AppBrandUtils.getPagePathFromEvent(eventName, eventData));
    }

    public EventMessage(final String eventName, final JSONObject eventData, final boolean flag, final String permission) {
        this.eventName = eventName;
        this.eventData = eventData;
        this.flag = flag;
        this.permission = permission;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || EventMessage.class != o.getClass()) {
            return false;
        }
        EventMessage that = (EventMessage) o;
        // eventData and flag are ignored here; eventName and permission must be non-null on this
        // side, since both are dereferenced.
        return this.eventName.equals(that.eventName) && this.permission.equals(that.permission);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal messages share a hash code.
        return this.eventName.hashCode() * 31 + permission.hashCode();
    }

    @Override
    public String toString() {
        // Prints only name and data; flag and permission are left out.
        StringBuilder sb = new StringBuilder("{");
        sb.append("eventName='").append(eventName).append('\'');
        sb.append(", eventData=").append(eventData);
        sb.append('}');
        return sb.toString();
    }
}
