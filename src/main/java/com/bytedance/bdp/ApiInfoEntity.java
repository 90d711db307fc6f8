package com.bytedance.bdp;

/**
 * What the runtime knows of an API: its name.
 */
public final class ApiInfoEntity {
    public final String apiName;

    public ApiInfoEntity(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
