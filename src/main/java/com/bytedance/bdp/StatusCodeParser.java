/*
 * Reads the leading digits of a trimmed text as an int: "  404 Not Found" gives 404, and "HTTP/1.1
 * 200" gives null.
 */
package com.bytedance.bdp;

/**
 * The status code a text starts with ("200 OK" gives 200).
 */
public final class StatusCodeParser {
    private StatusCodeParser() {
    }

    public static final class Result {
        public final int code;

        Result(int code) {
            this.code = code;
        }
    }

    /** Null when the text starts with no number. */
    public static Result parse(String text) {
        String trimmed = text.trim();
        int end = 0;
        // At most nine digits are read, so parseInt cannot overflow: "1234567890" gives 123456789.
        // A null text throws at trim.
        while (end < trimmed.length() && end < 9 && Character.isDigit(trimmed.charAt(end))) {
            end++;
        }
        return end == 0 ? null : new Result(Integer.parseInt(trimmed.substring(0, end)));
    }
}
