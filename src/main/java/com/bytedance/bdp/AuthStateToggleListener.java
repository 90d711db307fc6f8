/*
 * Keeps a shared map of permission states in step with a check box. Each toggle rewrites every
 * value in place, moving plain ok or deny states to their no-ask forms, or back again.
 */
package com.bytedance.bdp;

import com.tt.miniapp.view.CheckItemView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AuthStateToggleListener implements CheckItemView.OnCheckedChangeListener
{
    /**
     * The caller's map is changed in place, so the caller sees the new states; values are cast to
     * String.
     */
    public final LinkedHashMap permissionStates;
    
    public AuthStateToggleListener(final PermissionSession host, final LinkedHashMap permissionStates) {
        this.permissionStates = permissionStates;
    }
    
    // Adds the ":no_ask" suffix to every state when checked, strips it when unchecked.
    @Override
    public void onCheckedChanged(final CheckItemView checkItemView, final boolean checked) {
        for (final Map.Entry entry : (Set<Map.Entry>) this.permissionStates.entrySet()) {
            String state = (String) entry.getValue();
            final int hashCode = state.hashCode();
            // The hash is tested first and equals confirms it; match 0 means the ok state, 1 the
            // deny state, and -1 keeps the value as is, e.g. "auth:ok:no_ask" when checked; a null
            // value throws NullPointerException at hashCode.
            int match = -1;
            if (checked) {
                if (hashCode != -646559506) {
                    if (hashCode == 1426242718 && state.equals("auth:deny")) {
                        match = 1;
                    }
                }
                else if (state.equals("auth:ok")) {
                    match = 0;
                }
                if (match == 0) {
                    state = "auth:ok:no_ask";
                }
                else if (match == 1) {
                    state = "auth:deny:no_ask";
                }
            }
            else {
                if (hashCode != -1663905449) {
                    if (hashCode == 1541917447 && state.equals("auth:ok:no_ask")) {
                        match = 0;
                    }
                }
                else if (state.equals("auth:deny:no_ask")) {
                    match = 1;
                }
                if (match == 0) {
                    state = "auth:ok";
                }
                else if (match == 1) {
                    state = "auth:deny";
                }
            }
            // Setting a value for a key already present is not a structural change, so writing
            // during the entrySet loop is allowed.
            this.permissionStates.put(entry.getKey(), state);
        }
    }
}
