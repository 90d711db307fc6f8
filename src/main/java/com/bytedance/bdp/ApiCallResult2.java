/*
 * Two shared singletons cover the plain states. The public constructor builds one value per
 * handler, with the handler's name in its text.
 */
package com.bytedance.bdp;

/**
 * What became of a call given to the sandbox runtime: taken by its handler (AVAILABLE), or held
 * back to be answered later (PENDING, e.g. while a permission is asked), or refused before its
 * handler ran (denied, built from the handler's name: the runtime answers it). A call no handler
 * takes gets no ApiCallResult2 (null).
 */
public final class ApiCallResult2 {
    public static final ApiCallResult2 AVAILABLE = new ApiCallResult2("available");
    public static final ApiCallResult2 PENDING = new ApiCallResult2("pending");

    private final String state;
    private final boolean denied;

    private ApiCallResult2(String state) {
        this.state = state;
        this.denied = false;
    }

    public ApiCallResult2(boolean denied, String handlerName) {
        // e.g. (true, "pkg.FooHandler") gives "denied pkg.FooHandler" with isDenied true, and
        // (false, "pkg.FooHandler") gives "available pkg.FooHandler".
        this.state = (denied ? "denied " : "available ") + handlerName;
        this.denied = denied;
    }

    public boolean isDenied() {
        return denied;
    }

    /**
     * The text is the whole value; the singletons give just "available" or "pending".
     */
    @Override
    public String toString() {
        return state;
    }
}
