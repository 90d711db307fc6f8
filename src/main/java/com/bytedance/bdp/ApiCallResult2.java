package com.bytedance.bdp;

/**
 * What became of a call given to the sandbox runtime: taken by its handler (AVAILABLE), or held
 * back to be answered later (PENDING, e.g. while a permission is asked). A call no handler takes
 * gets no ApiCallResult2 (null).
 */
public final class ApiCallResult2 {
    public static final ApiCallResult2 AVAILABLE = new ApiCallResult2("available");
    public static final ApiCallResult2 PENDING = new ApiCallResult2("pending");

    private final String state;

    private ApiCallResult2(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return state;
    }
}
