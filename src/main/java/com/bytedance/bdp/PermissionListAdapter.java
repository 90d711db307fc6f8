/*
 * Builds the rows of a checkbox list of permissions: each row shows a permission's name from
 * HostBridge and a round checkbox coloured from ThemeConfig. checkedStates, a map shared with the
 * caller and keyed by permission id, holds each row's checked flag. Toggling a checkbox or tapping
 * its row writes the new flag there and enables confirmButton only while at least one entry is
 * true. Rows follow the order of permissionIds, so every id must have an entry in checkedStates
 * before getView runs.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.miniapp.R;
import com.tt.miniapphost.entity.ThemeConfig;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.util.DisplayUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class PermissionListAdapter extends BaseAdapter {
    /**
     * Keyed by permission id with Boolean values; getView unboxes the entry for each row, so a
     * missing key throws a NullPointerException.
     */
    public final LinkedHashMap checkedStates;
    public final TextView confirmButton;
    public final Activity activity;
    /**
     * Colour of the 1dp ring drawn around the unchecked circle.
     */
    public final int strokeColor;
    public final Integer[] permissionIds;

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    public PermissionListAdapter(PermissionSession session, Integer[] permissionIds, Activity activity, int strokeColor, LinkedHashMap checkedStates, TextView confirmButton) {
        this.permissionIds = permissionIds;
        this.activity = activity;
        this.strokeColor = strokeColor;
        this.checkedStates = checkedStates;
        this.confirmButton = confirmButton;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return permissionIds.length;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return permissionIds[position];
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View currentView, ViewGroup parent) {
        final CheckBox checkbox;
        // A row is built only when no recycled view is given, and bound to this position each
        // time, so a recycled view gets this permission's name, checkbox and listeners.
        if (currentView == null) {
            currentView = LayoutInflater.from(this.activity).inflate(R.layout.microapp_m_item_view_permission, (ViewGroup) null);
        }
        ((TextView) currentView.findViewById(R.id.tv_name)).setText(HostBridge.getInstance().getPermissionInfo(permissionIds[position]).name);
        checkbox = (CheckBox) currentView.findViewById(R.id.cb_permission);
        GradientDrawable checkedDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, which gives a filled circle for the checked state.
        checkedDrawable.setShape(1);
        checkedDrawable.setColor(Color.parseColor(ThemeConfig.getInstance().getCheckedColor()));
        GradientDrawable uncheckedDrawable = new GradientDrawable();
        uncheckedDrawable.setShape(1);
        uncheckedDrawable.setColor(Color.parseColor(ThemeConfig.getInstance().getUncheckedColor()));
        // Only the unchecked circle gets a stroke, 1dp converted to pixels for this screen, in
        // strokeColor.
        uncheckedDrawable.setStroke((int) DisplayUtil.dpToPx(this.activity, 1.0f), this.strokeColor);
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{16842912}, checkedDrawable);
        // The negated attribute matches when the state above is absent, so each checkbox state
        // maps to exactly one of the two circles.
        stateDrawable.addState(new int[]{-16842912}, uncheckedDrawable);
        checkbox.setBackground(stateDrawable);
        final ImageView checkboxFg = (ImageView) currentView.findViewById(R.id.iv_permission_checkbox_fg);
        // The listener is set anew on each bind, replacing any listener a recycled view held, so
        // the position it captures is the current one.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // from class: com.bytedance.bdp.PermissionListAdapter.1
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(compoundButton, isChecked);
                // The new flag is recorded before the scan below, so the scan already sees this
                // change.
                PermissionListAdapter.this.checkedStates.put(PermissionListAdapter.this.permissionIds[position], Boolean.valueOf(isChecked));
                boolean allUnchecked = false;
                if (isChecked) {
                    // The foreground check image is VISIBLE only while checked and GONE otherwise,
                    // which removes it from layout.
                    checkboxFg.setVisibility(0);
                } else {
                    checkboxFg.setVisibility(8);
                }
                Collection values = PermissionListAdapter.this.checkedStates.values();
                Iterator it = values.iterator();
                // Stops at the first true value; allUnchecked becomes true only when the iterator
                // runs out, which also covers an empty map.
                while (true) {
                    if (it.hasNext()) {
                        if (((Boolean) it.next()).booleanValue()) {
                            break;
                        }
                    } else {
                        allUnchecked = true;
                        break;
                    }
                }
                // With states {a: false, b: true}, unchecking b leaves no true value, so the
                // button is disabled; checking either one re-enables it.
                if (allUnchecked) {
                    PermissionListAdapter.this.confirmButton.setEnabled(false);
                } else {
                    PermissionListAdapter.this.confirmButton.setEnabled(true);
                }
            }
        });
        currentView.setOnClickListener(new View.OnClickListener() { // from class: com.bytedance.bdp.PermissionListAdapter.2
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Tapping anywhere on the row flips the checkbox, which fires the listener above,
                // so row taps and checkbox taps update state the same way.
                checkbox.setChecked(!checkbox.isChecked());
            }
        });
        // This is set after the listener is attached, so when the stored value differs from the
        // view's current state, binding itself fires the listener, which writes the same value
        // back and rechecks the button.
        checkbox.setChecked(((Boolean) this.checkedStates.get(this.permissionIds[position])).booleanValue());
        return currentView;
    }
}
