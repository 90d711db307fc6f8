/*
 * Builds the feedback screen's intent, which carries only the faq id; a missing argument yields
 * null instead of an intent.
 */
package com.tt.miniapp.titlemenu.item;

import android.content.Context;
import android.content.Intent;

import com.tt.miniapp.feedback.entrance.FAQActivity;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.InitParamsEntity;

/**
 * The intent of the feedback screen (the title menu's "feedback and help"): for the running app,
 * opened on a help item when faqId is not 0; null before the runtime is set up.
 */
public final class FaqIntentHelper {
    private FaqIntentHelper() {
    }

    public static Intent createIntent(Context context, long faqId, InitParamsEntity initParams, AppInfoEntity appInfo) {
        if (context == null || initParams == null || appInfo == null) {
            // Callers must handle null here: no intent is built without a context, init params and
            // app info.
            return null;
        }
        return new Intent(context, FAQActivity.class).putExtra(FAQActivity.EXTRA_FAQ_ID, faqId);
    }
}
