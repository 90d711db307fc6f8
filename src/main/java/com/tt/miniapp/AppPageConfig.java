/*
 * Turns a mini app's app.json object into two read-only lists: its page paths and its tab bar
 * entries. Every path is normalized the same way, so a tab's pagePath compares equal to the
 * matching entry of the page list. parse reads both arrays and passes them to the private
 * constructor. The constructor wraps them and also mirrors the pages as PageConfig entries.
 */
package com.tt.miniapp;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pages a mini app declares in its package's app.json ("pages": paths such as
 * "pages/index/index") and its tab bar ("tabBar": {"list": [{"pagePath", "text"}]}).
 */
public class AppPageConfig {
    private final List<String> pageList;
    private final PageConfig pageConfig;
    private final List<TabItem> tabBarList;

    private AppPageConfig(List<String> pageList, List<TabItem> tabBarList) {
        // The getters return these read-only views. The PageConfig list built below is an ordinary
        // ArrayList and can still be changed.
        this.pageList = Collections.unmodifiableList(pageList);
        this.tabBarList = Collections.unmodifiableList(tabBarList);
        this.pageConfig = new PageConfig();
        for (String path : pageList) {
            pageConfig.pages.add(new PageConfig.PageEntry(path));
        }
    }

    public static AppPageConfig parse(JSONObject appJson) {
        List<String> pages = new ArrayList<>();
        JSONArray array = appJson.optJSONArray("pages");
        // A missing or non-array "pages" gives null, so the loop runs zero times and the page list
        // is empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            String path = normalizePath(array.optString(i));
            // Entries that normalize to nothing are dropped. For example, "/" becomes "" and is
            // skipped, so the page list never holds an empty path.
            if (!TextUtils.isEmpty(path)) {
                pages.add(path);
            }
        }
        List<TabItem> tabs = new ArrayList<>();
        JSONObject tabBar = appJson.optJSONObject("tabBar");
        JSONArray list = tabBar == null ? null : tabBar.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject tab = list.optJSONObject(i);
            // Non-object entries are skipped. A tab is kept even when its pagePath or text is
            // empty.
            if (tab != null) {
                tabs.add(new TabItem(normalizePath(tab.optString("pagePath")), tab.optString("text")));
            }
        }
        return new AppPageConfig(pages, tabs);
    }

    /** Without a leading "/" or a trailing ".html": "/pages/a.html" gives "pages/a". */
    public static String normalizePath(String path) {
        // Null passes straight through. Only one leading slash is removed, so "//p" gives "/p".
        if (path == null) {
            return null;
        }
        String result = path.startsWith("/") ? path.substring(1) : path;
        // 5 is the length of ".html". The suffix is cut only when it sits at the very end, so
        // "a.html?x" stays as it is.
        return result.endsWith(".html") ? result.substring(0, result.length() - 5) : result;
    }

    public List<String> getPageList() {
        return pageList;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    /** The tabs of the app's tab bar ("tabBar" "list"); empty when it declares none. */
    public List<TabItem> getTabBarList() {
        return tabBarList;
    }

    public static class TabItem {
        public final String pagePath;
        public final String text;

        public TabItem(String pagePath, String text) {
            this.pagePath = pagePath;
            this.text = text;
        }
    }

    public static class PageConfig {
        public final List<PageEntry> pages = new ArrayList<>();

        public static class PageEntry {
            public final String path;

            public PageEntry(String path) {
                this.path = path;
            }
        }
    }
}
