/*
 * A mutable switch for one template. Identity rests on templateId alone, so name and checked state
 * never affect equality or hashing.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

/**
 * A subscribe-message template's switch for the running app: its id, its name and whether the user
 * lets the app send it. Two items of one template are equal.
 */
public class SubscriptionItem {
    private final String templateId;
    private final String name;
    private boolean checked;

    public SubscriptionItem(String templateId, String name, boolean checked) {
        this.templateId = templateId;
        this.name = name;
        this.checked = checked;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        checked = !checked;
    }

    @Override
    public boolean equals(Object o) {
        // Toggling leaves an item equal to what it was, with the same hash, so an item held in a
        // hash set stays findable. A null templateId throws here.
        return o instanceof SubscriptionItem && templateId.equals(((SubscriptionItem) o).templateId);
    }

    @Override
    public int hashCode() {
        return templateId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Example: template "t1" that is checked gives "t1:accept".
        return templateId + (checked ? ":accept" : ":reject");
    }
}
