/*
 * Declares a single test for whether a given string matches.
 */
package com.bytedance.bdp;

public interface StringMatcher {
  boolean matches(String input);
}
