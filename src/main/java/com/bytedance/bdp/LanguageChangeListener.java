/*
 * A one-method callback; whoever holds it calls onLanguageChange when the language changes.
 */
package com.bytedance.bdp;

public interface LanguageChangeListener {
    void onLanguageChange();
}
