/*
 * Lets a container ask a page to reload its content without knowing its type.
 */
package com.obbevel.mygold.utils;

/**
 * A tab page that reloads its content, e.g. when its tab is selected again.
 */
public interface Refreshable {
    void refresh();
}
