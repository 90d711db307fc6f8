/*
 * Inflates a given layout for a native ad and fills it from the ad's data: the a override inflates
 * and the b override binds. Binding first blanks every known child view. If isNativeExpress is
 * true, it then hides the text and icon parts and puts the media view in the content area.
 * Otherwise it shows them and fills icon, logo, media or main image, title, description,
 * call-to-action and source. Views gathered during binding go into the views list, and onBound
 * runs at the end of both paths; NativeFeedAdLoader uses it to queue the ad.
 */
package com.obbevel.mygold.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.b;
import com.anythink.nativead.unitgroup.api.a_2;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.utils.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class NativeAdViewBinder implements b<a_2> {

    public Context context;
    public int layoutId;
    public Runnable onBound;
    public NativeAdViewBinder(Context context, int layoutId, Runnable onBound) {
        this.context = context;
        this.layoutId = layoutId;
        this.onBound = onBound;
    }

    public List<View> views = new ArrayList<>();

    @Override
    public View a(Context context, int nativeAdLayoutType) {
        // Inflates without a parent, so the layout root's own layout params are not applied;
        // nativeAdLayoutType is ignored and every ad gets the same layout.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public void b(View convertView, a_2 nativeAd) {
        // Cleared because the binder may bind again; without this, views from an earlier ad would
        // accumulate.
        views.clear();

        TextView mTitleView = (TextView) convertView.findViewById(R.id.native_ad_title);
        TextView mTextView = (TextView) convertView.findViewById(R.id.native_ad_desc);
        TextView ctaView = (TextView) convertView.findViewById(R.id.native_ad_install_btn);
        TextView mSourceView = (TextView) convertView.findViewById(R.id.native_ad_from);
        FrameLayout videoFrame = (FrameLayout)convertView.findViewById(R.id.native_ad_content_image_area);
        FrameLayout mMediaLayout = (FrameLayout)convertView.findViewById(R.id.native_ad_image_box);
        ImageView mAdLogoView = (ImageView)convertView.findViewById(R.id.native_ad_logo);

        // Blanking everything first means a reused view keeps no leftover text or images when the
        // new ad lacks a field.
        if(mTitleView != null){
            mTitleView.setText("");
        }

        if(mTextView != null){
            mTextView.setText("");
        }

        if(ctaView != null){
            ctaView.setText("");
        }

        if(null != mSourceView){
            mSourceView.setText("");
        }

        if(null != videoFrame) {
            videoFrame.removeAllViews();
        }

        if (null != mAdLogoView) {
            mAdLogoView.setImageDrawable(null);
        }

        // The layout must contain native_ad_content_image_area, since getWidth is called on it
        // directly; the width is 0 if the frame has not been laid out yet.
        View mediaView = nativeAd.getAdMediaView(videoFrame, videoFrame.getWidth());


        if (nativeAd.isNativeExpress()){
            if(null != mTitleView){mTitleView.setVisibility(View.GONE);}
            if(null != mTextView){mTextView.setVisibility(View.GONE);}
            if(null != ctaView){ctaView.setVisibility(View.GONE);}
            if(mAdLogoView != null){mAdLogoView.setVisibility(View.GONE); }
            if(mMediaLayout != null){mMediaLayout.setVisibility(View.GONE); }

            // A media view may still be attached to an earlier parent, and Android throws when a
            // view with a parent is added again, so it is detached first.
            if (mediaView != null && mediaView.getParent() != null) {
                ((ViewGroup) (mediaView.getParent())).removeView(mediaView);
            }

            if (null != videoFrame && mediaView != null) {
                videoFrame.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                        .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            if (onBound != null) {
                onBound.run();
            }

            return;
        } else {
            if(null != mTitleView){mTitleView.setVisibility(View.VISIBLE);}
            if(null != mTextView){mTextView.setVisibility(View.VISIBLE);}
            if(null != ctaView){ctaView.setVisibility(View.VISIBLE);}
            if(mAdLogoView != null){mAdLogoView.setVisibility(View.VISIBLE); }
            if(mMediaLayout != null){mMediaLayout.setVisibility(View.VISIBLE); }

        }

        View iconView = nativeAd.getAdIconView();
        // Icon source order: the ad's own icon view replaces the image box contents; failing that,
        // the icon URL is loaded into native_ad_image; with neither, the box is emptied.
        if (mMediaLayout != null) {
            if (iconView != null) {
                mMediaLayout.removeAllViews();
                mMediaLayout.addView(iconView);
            } else {
                String imgUrl = nativeAd.getIconImageUrl();
                if (!Strings.isNullOrEmpty(imgUrl)) {
                    ImageView imgView = (ImageView) convertView.findViewById(R.id.native_ad_image);
                    ApiClient.getImageLoader().load(imgUrl).into(imgView);
                } else {
                    mMediaLayout.removeAllViews();
                }
            }
        }
        // The ad-choice icon URL takes priority over the logo bitmap; if both are missing, the
        // logo keeps the null drawable set above.
        if(mAdLogoView != null){
            if(!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())){
                ApiClient.getImageLoader().load(nativeAd.getAdChoiceIconUrl()).into(mAdLogoView);
            }else{
                Bitmap bmp = nativeAd.getAdLogo();
                if(bmp != null){
                    mAdLogoView.setImageBitmap(bmp);
                }
            }
        }

        // A media view, when present, replaces the description, which is hidden; otherwise the
        // main image URL is shown through an ATNativeImageView that is also added to views.
        if(mediaView != null) {


            if (mediaView.getParent() != null) {
                ((ViewGroup) (mediaView.getParent())).removeView(mediaView);
            }

            if (null != mTextView) {
                mTextView.setVisibility(View.GONE);
            }

            if (null != videoFrame) {
                videoFrame.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } else {

            ATNativeImageView imageView = new ATNativeImageView(context);
            imageView.setImage(nativeAd.getMainImageUrl());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            if (null != videoFrame) {
                videoFrame.addView(imageView, layoutParams);
            }
            views.add(imageView);
        }


        if(mTitleView != null){
            mTitleView.setText(nativeAd.getTitle());
        }

        if(mTextView != null){
            mTextView.setText(nativeAd.getDescriptionText());
        }

        // The button is made visible either way, with the ad's call-to-action text or, if that is
        // empty, a fixed fallback label.
        if(!TextUtils.isEmpty(nativeAd.getCallToActionText())){
            if (ctaView != null) {
                ctaView.setVisibility(View.VISIBLE);
                ctaView.setText(nativeAd.getCallToActionText());
            }

        }else{
            if (ctaView != null) {
                ctaView.setVisibility(View.VISIBLE);
                ctaView.setText("查看详情");
            }
        }
        // findViewById returns null when the layout lacks texts_area, and the title and
        // description may also be null, so views can contain null entries.
        views.add(convertView.findViewById(R.id.texts_area));

        if(!TextUtils.isEmpty(nativeAd.getAdFrom())) {
            if (null != mSourceView) {
                mSourceView.setText(nativeAd.getAdFrom() != null ? nativeAd.getAdFrom() : "");
            }
            if (null != mSourceView) {
                mSourceView.setVisibility(View.VISIBLE);
            }
        }else{
            if(null != mSourceView){
                mSourceView.setVisibility(View.GONE);
            }
        }
        views.add(mTitleView);
        views.add(mTextView);

        // Runs only after all fields are filled, so the callback sees a fully bound view.
        if (onBound != null) {
            onBound.run();
        }
    }

}
