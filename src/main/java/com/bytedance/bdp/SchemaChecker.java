/*
 * Parses a launch schema as a Uri and tests one query field per check; launch_from and ttid may
 * also sit inside the JSON of the bdp_log parameter.
 */
package com.bytedance.bdp;

import android.net.Uri;
import android.text.TextUtils;

import com.tt.miniapphost.util.HashUtil;

import org.json.JSONObject;

/**
 * Checks of a launch schema's tracking fields; each check gives null when the field is fine, else
 * the problem found.
 */
public final class SchemaChecker {
    public enum Problem {
        MISSING("missing"),
        INVALID("invalid");

        /**
         * The lowercase word for the problem, read through getName.
         */
        private final String name;

        Problem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private SchemaChecker() {
    }

    /** launch_from, in the query or in its bdp_log. */
    public static Problem checkLaunchFrom(String schema) {
        return TextUtils.isEmpty(param(schema, "launch_from")) ? Problem.MISSING : null;
    }

    /** ttid, in the query or in its bdp_log. */
    public static Problem checkTtid(String schema) {
        return TextUtils.isEmpty(param(schema, "ttid")) ? Problem.MISSING : null;
    }

    /** scene: a number. */
    public static Problem checkScene(String schema) {
        String scene = Uri.parse(schema).getQueryParameter("scene");
        if (TextUtils.isEmpty(scene)) {
            return Problem.MISSING;
        }
        // Example: scene=1001 passes, and scene=10a gives INVALID.
        return TextUtils.isDigitsOnly(scene) ? null : Problem.INVALID;
    }

    /**
     * bdpsum: the first seven hex digits of the MD5 of the schema without its bdpsum parameter,
     * so a schema edited on the way is noticed.
     */
    public static Problem checkBdpsum(String schema) {
        Uri uri = Uri.parse(schema);
        String sum = uri.getQueryParameter("bdpsum");
        if (TextUtils.isEmpty(sum)) {
            return Problem.MISSING;
        }
        // The rest is rebuilt from the decoded values, one per name in the Uri's order. The hashed
        // string is therefore this re-encoded form, not the raw text.
        Uri.Builder rest = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!"bdpsum".equals(name)) {
                rest.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }
        // Any prefix of HashUtil.md5's output for the rebuilt schema passes.
        return HashUtil.md5(rest.build().toString()).startsWith(sum) ? null : Problem.INVALID;
    }

    private static String param(String schema, String name) {
        Uri uri = Uri.parse(schema);
        String value = uri.getQueryParameter(name);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        // Example: with no launch_from in the query but bdp_log={"launch_from":"feed"}, the result
        // is feed.
        String bdpLog = uri.getQueryParameter("bdp_log");
        if (TextUtils.isEmpty(bdpLog)) {
            return null;
        }
        try {
            // optString gives an empty string for a missing key, and bad JSON gives null; the
            // checks read both as MISSING.
            return new JSONObject(bdpLog).optString(name);
        } catch (Exception e) {
            return null;
        }
    }
}
