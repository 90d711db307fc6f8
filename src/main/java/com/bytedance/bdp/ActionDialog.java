/*
 * Builds the follow dialog entirely in code: a vertical LinearLayout holds the avatar, name,
 * description and button, and the button's clicks go to DialogClickListener. The followed flag is
 * its one piece of state. The static setFollowed and refreshFollowButton let outside code change
 * the flag and redraw the button, and they must be called in that order for a change to show.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.miniapp.R;
import com.tt.miniapphost.host.HostBridge;

/**
 * The dialog that asks the user to follow the game's account: its avatar and name, a line of text,
 * and the follow button, which shows "followed" (and is off) once the user follows.
 */
public class ActionDialog extends Dialog {
    /** Hears the follow button. */
    public interface OnActionListener {
        void onAction();
    }

    private final OnActionListener actionListener;
    private final Button followButton;
    /**
     * Not final because setFollowed changes it after construction; the button shows the new value
     * only after refreshFollowButton runs.
     */
    private boolean followed;

    public ActionDialog(Activity activity, FollowDialogConfig config, boolean followed, OnActionListener listener) {
        super(activity);
        this.actionListener = listener;
        this.followed = followed;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp converted to pixels; e.g. at density 2.0 the padding is 32px, and the avatar, four
        // times that, is 128px square.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ImageView avatar = new ImageView(activity);
        content.addView(avatar, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        // With no URL the avatar stays an empty ImageView of the same size, so the layout does not
        // shift.
        if (!TextUtils.isEmpty(config.avatarUrl)) {
            HostBridge.getInstance().loadImage(activity, avatar, Uri.parse(config.avatarUrl));
        }
        TextView name = new TextView(activity);
        name.setText(config.name);
        content.addView(name);
        TextView description = new TextView(activity);
        description.setText(config.description);
        content.addView(description);
        followButton = new Button(activity);
        followButton.setOnClickListener(new DialogClickListener(this));
        content.addView(followButton);
        setContentView(content);
        // Sets the button's first text and enabled state from the followed value passed in; until
        // this runs the button has no text.
        refreshFollowButton(this);
    }

    public static OnActionListener getActionListener(ActionDialog dialog) {
        return dialog.actionListener;
    }

    public static void setFollowed(ActionDialog dialog, boolean followed) {
        dialog.followed = followed;
    }

    public static void refreshFollowButton(ActionDialog dialog) {
        dialog.followButton.setText(dialog.followed ? R.string.microapp_m_string_has_followed : R.string.microapp_m_follow);
        dialog.followButton.setEnabled(!dialog.followed);
    }
}
