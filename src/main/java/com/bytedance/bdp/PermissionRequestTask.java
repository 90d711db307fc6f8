/*
 * Runs a two-stage permission check before an API call continues. It first asks
 * PermissionRequestApi for the app-level permissions given by requestCodes. When that finishes, it
 * requests the listed system permissions through the runtime's LaunchService. On grant, or when
 * permissions is null, the API resumes via proceedChain with an InvokeChain of listener and
 * callback. A system denial goes to callback.onPermissionDenied, and a throwable raised
 * synchronously inside run() goes to callback.onException.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.permission.PermissionAction;

import java.util.Arrays;
import java.util.HashSet;

public final class PermissionRequestTask implements Runnable {
    public final PermissionRequestApi host;
    public final AbstractApiHandler callback;
    public final int[] requestCodes;
    public final String[] permissions;
    public final ApiInvokeInfo listener;

    public PermissionRequestTask(PermissionRequestApi host, AbstractApiHandler callback, int[] requestCodes, String[] permissions, ApiInvokeInfo listener) {
        this.host = host;
        this.callback = callback;
        this.requestCodes = requestCodes;
        this.permissions = permissions;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            PermissionRequestApi.PermissionCallback callback = new PermissionRequestApi.PermissionCallback() {
                @Override
                public void onFinished() {
                    // A null permissions array skips the system stage entirely and resumes the
                    // chain at once.
                    if (PermissionRequestTask.this.permissions != null) {
                        String[] permissions = PermissionRequestTask.this.permissions;
                        // The array is copied into a HashSet, so duplicate permission names are
                        // requested once.
                        PermissionRequestTask.this.host.getRuntime().getServiceContext().getService(LaunchService.class).requestSystemPermissions(new HashSet<>(kotlin.collections.ArraysKt.asList(Arrays.copyOf(permissions, permissions.length))), new PermissionAction() {
                            @Override
                            public void onGranted() {
                                PermissionRequestApi host = PermissionRequestTask.this.host;
                                PermissionRequestApi.proceedChain(host, new ApiPreHandler.InvokeChain(PermissionRequestTask.this.listener, PermissionRequestTask.this.callback));
                            }

                            @Override
                            public void onDenied(String errorMsg) {
                                PermissionRequestTask.this.callback.onPermissionDenied();
                            }
                        });
                    } else {
                        PermissionRequestApi host = PermissionRequestTask.this.host;
                        PermissionRequestApi.proceedChain(host, new ApiPreHandler.InvokeChain(PermissionRequestTask.this.listener, PermissionRequestTask.this.callback));
                    }
                }
            };

            // The system stage and resumption happen only when this request calls back onFinished.
            PermissionRequestApi.requestAppPermissions(this.host, this.callback, this.requestCodes, callback);
        } catch (Throwable t) {
            this.callback.onException(t);
        }
    }
}
