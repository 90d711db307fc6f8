// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// An ad error; callers read only the obfuscated accessors a() = code, b() = description and
// e() = the full error info (with the ad network's own code and message when there is one).
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMsg;

    public AdError(String code, String desc) {
        this(code, desc, "", "");
    }

    public AdError(String code, String desc, String platformCode, String platformMsg) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode == null ? "" : platformCode;
        this.platformMsg = platformMsg == null ? "" : platformMsg;
    }

    public String a() {
        return code;
    }

    public String b() {
        return desc;
    }

    public String e() {
        return code + " " + desc + (platformCode.isEmpty() && platformMsg.isEmpty() ? "" : " (" + platformCode + " " + platformMsg + ")");
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", desc=" + desc + ", platformCode=" + platformCode + ", platformMsg=" + platformMsg + "}";
    }
}
