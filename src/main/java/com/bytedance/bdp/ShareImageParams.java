/*
 * Share-image parameters with a fluent builder. Each setter stores one field and returns the
 * builder for chaining, and build passes title, source, thumbnail and description to the
 * constructor.
 */
package com.bytedance.bdp;

import android.graphics.Bitmap;

public class ShareImageParams {

    public ShareImageParams(String mTitle, ShareImageSource mSource, Bitmap mThumbnail, String mDesc) {
    }

    public static final class ShareImageBuilder {

        public String title;
        public ShareImageSource source;
        public Bitmap thumbnail;
        public String description;

        public ShareImageBuilder() {
        }

        public ShareImageBuilder setThumbnail(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
            return this;

        }

        public ShareImageBuilder setSource(ShareImageSource source) {
            this.source = source;
            return this;
        }

        public ShareImageBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Unset fields are passed as null; build can be called repeatedly and creates a new object
         * each time.
         */
        public ShareImageParams build() {
            return new ShareImageParams(title, source, thumbnail, description);
        }

        public ShareImageBuilder setDescription(String description) {
            this.description = description;
            return this;

        }
    }

}
