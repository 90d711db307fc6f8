/*
 * Tracks a permission dialog's checkboxes and records each item's choice in resultMap under that
 * item's Integer tag. Each toggle updates a running count, and the confirm button stays enabled
 * while the count is above zero. When itemView, the extra item, is checked, the stored choice gets
 * a ":no_ask" suffix.
 */
package com.bytedance.bdp;

import android.widget.TextView;

import com.tt.miniapp.view.CheckItemView;

import java.util.LinkedHashMap;

public class AuthCheckListener implements CheckItemView.OnCheckedChangeListener {
    public final CheckItemView itemView;
    public final int initialCount;
    public final LinkedHashMap resultMap;
    public final TextView confirmButton;
    /**
     * Starts at initialCount and moves by one per toggle. For example, with initialCount 2, two
     * unchecks bring it to 0 and disable the button.
     */
    public int checkedCount;

    public AuthCheckListener(PermissionSession permissionSession, int initialCount, TextView confirmButton, CheckItemView itemView, LinkedHashMap resultMap) {
        this.initialCount = initialCount;
        this.confirmButton = confirmButton;
        this.itemView = itemView;
        this.resultMap = resultMap;
        this.checkedCount = this.initialCount;
    }

    @Override
    public void onCheckedChanged(CheckItemView checkItemView, boolean z) {
        String authOpt;
        this.checkedCount = z ? this.checkedCount + 1 : this.checkedCount - 1;
        int option = 0;
        this.confirmButton.setEnabled(this.checkedCount > 0);
        if (z) {
            authOpt = "auth:ok";
        } else {
            authOpt = "auth:deny";
        }
        // When the extra item is checked, the choice is stored as final ("no_ask").
        if (this.itemView.isChecked()) {
            String str = authOpt;
            // Selects the option by the string's hash and confirms it with equals: "auth:ok" keeps
            // 0, "auth:deny" gives 1, and anything else gives -1, which leaves authOpt unchanged.
            int iHashCode = str.hashCode();
            if (iHashCode != -646559506) {
                if (iHashCode == 1426242718 && str.equals("auth:deny")) {
                    option = 1;
                } else {
                    option = -1;
                }
            } else if (!str.equals("auth:ok")) {
                option = -1;
            }
            switch (option) {
                case 0:
                    authOpt = "auth:ok:no_ask";
                    break;
                case 1:
                    authOpt = "auth:deny:no_ask";
                    break;
            }
        }
        // Casting the tag to Integer requires every item to carry an Integer tag. A later toggle
        // of the same item overwrites its entry, so the map holds only the latest choice.
        this.resultMap.put(Integer.valueOf(((Integer) checkItemView.getTag()).intValue()), authOpt);
    }
}
