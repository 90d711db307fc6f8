package com.bytedance.bdp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Domains whose cookies the runtime keeps. trustedDomains is a setting: the comma-separated
 * "bdp.trusted_domains" system property. defaultConfigDomains is the default of the host's config
 * list 2001 (the host's extra cookie domains), empty.
 */
public final class DomainConfig {
    public static final List<String> trustedDomains = readList(System.getProperty("bdp.trusted_domains", ""));
    public static final List<String> defaultConfigDomains = Collections.emptyList();

    private DomainConfig() {
    }

    private static List<String> readList(String value) {
        List<String> list = new ArrayList<>();
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return Collections.unmodifiableList(list);
    }
}
