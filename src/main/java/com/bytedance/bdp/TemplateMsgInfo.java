/*
 * Reads one template's fields once from a JSON object; the values are fixed after construction.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

/**
 * A subscribe-message template of the running app as the platform describes it: its id, its title
 * and whether it may still be asked for.
 */
public class TemplateMsgInfo {
    private final String templateId;
    private final String title;
    private final boolean valid;

    public TemplateMsgInfo(JSONObject json) {
        // A missing id or title reads as "", and a missing "valid" counts as true. A null json
        // throws.
        this.templateId = json.optString("template_id");
        this.title = json.optString("title");
        this.valid = json.optBoolean("valid", true);
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isValid() {
        return valid;
    }
}
