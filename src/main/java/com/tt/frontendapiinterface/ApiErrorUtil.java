/*
 * Static helpers that format fixed-pattern error messages and turn a map into the JSON data object
 * of a result.
 */
package com.tt.frontendapiinterface;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes failures of JS API calls for their results.
 */
public final class ApiErrorUtil {
    /**
     * Private constructor: the class only holds static helpers.
     */
    private ApiErrorUtil() {
    }

    /** The throwable's class and message, e.g. "java.io.FileNotFoundException: a.txt"; "unknown error" for none. */
    public static String toErrorCode(Throwable throwable) {
        return throwable == null ? "unknown error" : throwable.toString();
    }

    /** The map's entries as a JSON object (the result's data). */
    public static JSONObject buildResult(Map<String, ?> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // org.json's put removes the key for a null value, so entries mapped to null are
                // left out of the object.
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // Keys are strings and the values the handlers put are JSON values.
        }
        return json;
    }

    /** "<name> is null": what the call needed is not there. */
    public static String buildNullMessage(String name) {
        // A null name is formatted as the text "null".
        return String.format("%s is null", name);
    }

    /** "param:<name> is missing". */
    public static String missing(String name) {
        // Same text that BaseApiHandler.callbackMissingParam puts after "<api>:fail ".
        return String.format("param:%s is missing", name);
    }

    /** "param:<name> is invalid". */
    public static String invalidParam(String name) {
        return String.format("param:%s is invalid", name);
    }

    /** "param:<name> is empty". */
    public static String buildEmptyParamMsg(String name) {
        return String.format("param:%s is empty", name);
    }
}
