/*
 * Adds two permission-failure replies for handlers that answer later. The in-app refusal goes
 * through onPermissionDenied (code 10200), and the Android refusal gets its own code, 10201.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;

/**
 * An API whose answer may come later, through callbackResult.
 */
public abstract class AbstractApiHandler extends ApiHandler {
    public AbstractApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    /** The user refused the app's permission in its dialog: "<api>:fail auth deny". */
    public void callbackUserDenied() {
        // Delegates so the in-app denial keeps the same wording and code as ApiHandler's.
        onPermissionDenied();
    }

    /** Android refused the permission: "<api>:fail system auth deny". */
    public void callbackSystemDenied() {
        callbackResult(ApiCallResult.Builder.createFail(getApiName(), "system auth deny", 10201).build());
    }
}
