/*
 * Holds the user-facing description text for each permission a mini app can request. Builder fills
 * every field with a localized default from resources; callers may overwrite its public fields
 * before build() copies them into a new instance. The phone number text is the exception: when
 * JsBridgeManager selects the generic description, any builder value is replaced by a fixed
 * resource string.
 */
package com.bytedance.bdp;

import com.tt.miniapp.R;
import com.tt.miniapp.jsbridge.JsBridgeManager;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.miniapphost.util.HostAppUtil;

public class PermissionDescriptions {

    public String publicInfo;
    public String geoInfo;
    public String microphone;
    public String camera;
    public String album;
    public String receiveAddress;
    public String phoneNumber;
    public String facialVerify;
    public String subscribeTitle;

    public PermissionDescriptions(Builder builder) {
        this.publicInfo = builder.publicInfo;
        this.geoInfo = builder.geoInfo;
        this.microphone = builder.microphone;
        this.camera = builder.camera;
        this.album = builder.album;
        this.receiveAddress = builder.receiveAddress;
        // The builder's phoneNumber, including any override, is ignored whenever
        // useGenericPhoneNumberDescription() returns true.
        this.phoneNumber = JsBridgeManager.useGenericPhoneNumberDescription() ? DisplayUtil.getString(R.string.microapp_m_acquire_your_phonenum) : builder.phoneNumber;
        this.facialVerify = builder.facialVerify;
        this.subscribeTitle = builder.subscribeTitle;
    }

    public String getPublicInfo() {
        return publicInfo;
    }

    public String getGeoInfo() {
        return geoInfo;
    }

    public String getMicrophone() {
        return microphone;
    }

    public String getCamera() {
        return camera;
    }

    public String getAlbum() {
        return album;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFacialVerify() {
        return facialVerify;
    }

    public String getSubscribeTitle() {
        return subscribeTitle;
    }

    /**
     * Defaults are read once in the constructor, so a Builder keeps the strings that were current
     * when it was created.
     */
    public static final class Builder {
        public String publicInfo;
        public String geoInfo;
        public String microphone;
        public String camera;
        public String album;
        public String receiveAddress;
        public String phoneNumber;
        public String facialVerify;
        public String subscribeTitle;

        public Builder() {
            this.publicInfo = DisplayUtil.getString(R.string.microapp_m_acquire_public_info);
            this.geoInfo = DisplayUtil.getString(R.string.microapp_m_acquire_geo_info);
            this.microphone = DisplayUtil.getString(R.string.microapp_m_acquire_microphone);
            this.camera = DisplayUtil.getString(R.string.microapp_m_acquire_camera);
            this.album = DisplayUtil.getString(R.string.microapp_m_acquire_album);
            this.receiveAddress = DisplayUtil.getString(R.string.microapp_m_acquire_your_receive_address);
            // The default phone text starts with the host app's name followed by the binding
            // message, so it differs per host.
            this.phoneNumber = HostAppUtil.getHostAppName(AppbrandContext.getInst().getApplicationContext()) + DisplayUtil.getString(R.string.microapp_m_acquire_your_binding_phonenum);
            this.facialVerify = DisplayUtil.getString(R.string.microapp_m_facial_verify);
            this.subscribeTitle = DisplayUtil.getString(R.string.microapp_m_subscribe_message_permission_title);
        }

        /**
         * Passes the builder itself; the constructor reads its fields, so changes made after
         * build() do not reach the built instance.
         */
        public PermissionDescriptions build() {
            return new PermissionDescriptions(this);
        }
    }
}
