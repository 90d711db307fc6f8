/*
 * Holds two JS SDK version strings in one instance shared through Holder; toDebugString prints
 * both and shows "null" for any value not yet set.
 */
package com.bytedance.bdp;

public class BaseBundleEntity {

    public BaseBundleEntity() {
    }

    private String jssdkThreeVerStr;
    /**
     * Volatile, so a value set on one thread is seen by readers on other threads; jssdkThreeVerStr
     * has no such guarantee.
     */
    private volatile String jssdkFourVerUpdateStr;

    public String getJssdkFourVerUpdateStr() {
        return jssdkFourVerUpdateStr;
    }

    public void setJssdkFourVerUpdateStr(String jssdkFourVerUpdateStr) {
        this.jssdkFourVerUpdateStr = jssdkFourVerUpdateStr;
    }

    public String getJssdkThreeVerStr() {
        return jssdkThreeVerStr;
    }

    public void setJssdkThreeVerStr(String jssdkThreeVerStr) {
        this.jssdkThreeVerStr = jssdkThreeVerStr;
    }

    public static class Holder {
        /**
         * Created eagerly when Holder is first initialized, so getInstance always hands back this
         * same object.
         */
        public static final BaseBundleEntity instance = new BaseBundleEntity();

        public static BaseBundleEntity getInstance() {
            return instance;
        }
    }

    public String toDebugString() {
        return "BaseBundleEntity{" +
                "jssdkThreeVerStr='" + jssdkThreeVerStr + '\'' +
                ", jssdkFourVerUpdateStr='" + jssdkFourVerUpdateStr + '\'' +
                '}';
    }
}
