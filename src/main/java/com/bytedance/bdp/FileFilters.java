/*
 * Factory for StringMatcher predicates: one parses a status code and accepts fixed ranges, one
 * accepts names with a zip extension in any case, and one ORs other matchers together.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import java.util.Locale;

public class FileFilters {
    public static StringMatcher createStatusCodeFilter() {
        return new StringMatcher() {

            @Override // com.bytedance.bdp.StringMatcher
            public boolean matches(String str) {
                // Codes 1–13, 21–30 and exactly 200 match; a parsed code of 12 passes, while 15
                // and 201 fail.
                boolean z = false;
                if (TextUtils.isEmpty(str)) {
                    return false;
                }
                StatusCodeParser.Result result = StatusCodeParser.parse(str);
                // Empty input, or a string the parser turns into null, never matches.
                if (result == null) {
                    return false;
                }
                int code = result.code;
                if ((code >= 21 && code <= 30) || (code >= 200 && code <= 200)) {
                    z = true;
                }
                if (z) {
                    return true;
                }
                int code2 = result.code;
                return (code2 >= 1 && code2 <= 10) || (code2 >= 11 && code2 <= 13);
            }
        };
    }

    public static StringMatcher createAnyOfFilter(final StringMatcher... stringMatcherArr) {
        return new StringMatcher() {

            @Override // com.bytedance.bdp.StringMatcher
            public boolean matches(String str) {
                // Null entries are skipped, an empty array matches nothing, and the loop stops at
                // the first match.
                for (StringMatcher stringMatcher : stringMatcherArr) {
                    if (stringMatcher != null && stringMatcher.matches(str)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    public static StringMatcher createZipFileFilter() {
        return new StringMatcher() {

            @Override // com.bytedance.bdp.StringMatcher
            public boolean matches(String str) {
                if (TextUtils.isEmpty(str)) {
                    return false;
                }
                // 46 is the char code of '.', so this finds the last dot: "a.tar.Zip" yields
                // "Zip", upper-cased to "ZIP" and accepted, while "zip" (no dot) and "file."
                // (empty extension) fail.
                int lastIndexOf = str.lastIndexOf(46);
                if (lastIndexOf < 0) {
                    return false;
                }
                // Locale.ROOT keeps the upper-casing independent of the device language.
                return "ZIP".equals(str.substring(lastIndexOf + 1).toUpperCase(Locale.ROOT));
            }
        };
    }
}
