package com.tt.miniapp;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pages a mini app declares in its package's app.json ("pages": paths such as
 * "pages/index/index").
 */
public class AppPageConfig {
    private final List<String> pageList;
    private final PageConfig pageConfig;

    private AppPageConfig(List<String> pageList) {
        this.pageList = Collections.unmodifiableList(pageList);
        this.pageConfig = new PageConfig();
        for (String path : pageList) {
            pageConfig.pages.add(new PageConfig.PageEntry(path));
        }
    }

    public static AppPageConfig parse(JSONObject appJson) {
        List<String> pages = new ArrayList<>();
        JSONArray array = appJson.optJSONArray("pages");
        for (int i = 0; array != null && i < array.length(); i++) {
            String path = normalizePath(array.optString(i));
            if (!TextUtils.isEmpty(path)) {
                pages.add(path);
            }
        }
        return new AppPageConfig(pages);
    }

    /** Without a leading "/" or a trailing ".html": "/pages/a.html" gives "pages/a". */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        String result = path.startsWith("/") ? path.substring(1) : path;
        return result.endsWith(".html") ? result.substring(0, result.length() - 5) : result;
    }

    public List<String> getPageList() {
        return pageList;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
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
