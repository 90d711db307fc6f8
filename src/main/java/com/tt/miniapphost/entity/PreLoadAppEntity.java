/*
 * Wraps only an app id, fixed at construction; it carries no version or package address.
 */
package com.tt.miniapphost.entity;

/**
 * One app whose package should be fetched ahead of its launch.
 */
public class PreLoadAppEntity {
    private final String appId;

    public PreLoadAppEntity(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
