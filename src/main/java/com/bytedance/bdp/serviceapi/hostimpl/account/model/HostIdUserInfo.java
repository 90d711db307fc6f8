/*
 * Plain public-field holder with no behaviour; callers set and read fields directly, and
 * additionalInfo carries whatever the fixed fields lack.
 */
package com.bytedance.bdp.serviceapi.hostimpl.account.model;

import java.util.Map;

/**
 * The host user's profile and session handed to the runtime.
 */
public class HostIdUserInfo {
    public String avatarUrl;
    public String nickName;
    public String gender;
    public String language;
    public String country;
    public boolean isLogin;
    public String userId;
    public String secUID;
    public String sessionId;
    public boolean isVerified;
    public String authInfo;
    public Map<String, Object> additionalInfo;
    public String encryptedData;
}
