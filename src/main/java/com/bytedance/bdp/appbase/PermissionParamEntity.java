/*
 * Holds the options a permission request carries; each level keeps its value in a final field set
 * once by its constructor and returns it unchanged.
 */
package com.bytedance.bdp.appbase;

import org.json.JSONObject;

/**
 * Parameters of a permission request: the mini app's options, among them its authorize settings.
 */
public class PermissionParamEntity {
    private final Options options;

    public PermissionParamEntity(Options options) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    public static class Options {
        /**
         * Stored as given; the constructor makes no null check, so callers of getAuthorizeSettings
         * must allow for null.
         */
        private final JSONObject authorizeSettings;

        public Options(JSONObject authorizeSettings) {
            this.authorizeSettings = authorizeSettings;
        }

        public JSONObject getAuthorizeSettings() {
            return authorizeSettings;
        }
    }
}
