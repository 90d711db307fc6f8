/*
 * Holds runtime constants; OpenApi is a single instance created up front, with a private
 * constructor, and is reached through getInst.
 */
package com.tt.miniapp;

/**
 * Constants of the runtime.
 */
public final class AppbrandConstant {
    /**
     * Private constructor: the class only serves as a namespace.
     */
    private AppbrandConstant() {
    }

    /**
     * The runtime's open API, the pages' access to the runtime's own resources (the page frame and
     * the JS SDK its interceptors serve).
     */
    public static final class OpenApi {
        private static final OpenApi INSTANCE = new OpenApi();

        private OpenApi() {
        }

        public static OpenApi getInst() {
            return INSTANCE;
        }
    }
}
