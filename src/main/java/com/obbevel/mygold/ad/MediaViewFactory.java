package com.obbevel.mygold.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.anythink.nativead.api.b;
import com.anythink.nativead.unitgroup.api.a_2;

public class MediaViewFactory implements b<a_2> {
    public Runnable onRendered;
    public MediaViewFactory(Context context, Runnable runnable)
    {
        this.onRendered = runnable;
    }
    /**
     * Creates an empty full-size frame; the media itself is attached later in b.
     */
    @Override
    public View a(Context context, int type) {
        FrameLayout media = new FrameLayout(context);
        media.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return media;
    }

    /**
     * Attaches the ad's media view to the frame made by a, then signals the renderer callback.
     * Nothing is attached and no callback runs if the ad has no media view.
     */
    @Override
    public void b(View mediaView, a_2 myOfferAd) {
        // Nothing to add when the ad has no media view
        if (myOfferAd.getAdMediaView() == null) {
            return;
        }

        // Add ad video view to the view that requested creating this view
        ((ViewGroup) mediaView).addView(myOfferAd.getAdMediaView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (this.onRendered != null)
            this.onRendered.run();
    }
}
