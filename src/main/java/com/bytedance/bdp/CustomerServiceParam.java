/*
 * Holds the four identifiers a customer-service request needs and appends them to a base URL as a
 * query string; toString prints the same four values.
 */
package com.bytedance.bdp;

public class CustomerServiceParam {
    public String appId;
    public String aId;
    public String userId;
    public String platform;

    public CustomerServiceParam(String appId, String aId, String userId, String platform) {
        this.appId = appId;
        this.aId = aId;
        this.userId = userId;
        this.platform = platform;
    }

    /**
     * Values are joined as they are, with no URL encoding, so a null field shows up as the text
     * null, e.g. base "u" with appId "1" starts "u?appid=1&aid=".
     */
    public String buildUrl(String url) {
        return url
                + "?appid=" + appId
                + "&aid=" + aId
                + "&uid=" + userId
                + "&os=" + platform;
    }

    @Override
    public String toString() {
        return "CustomerServiceParam{" +
                "appId='" + appId + '\'' +
                ", aId='" + aId + '\'' +
                ", userId='" + userId + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }
}
