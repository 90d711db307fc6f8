/*
 * Runnable posted to the UI thread after a successful submit that presses back on the fragment's
 * activity.
 */
package com.tt.miniapp.feedback.entrance;

public class FAQBackPressRunnable implements Runnable {

    public final FAQCommitCallback parent;

    public FAQBackPressRunnable(FAQCommitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.fragment.activity.onBackPressed();
    }

}
