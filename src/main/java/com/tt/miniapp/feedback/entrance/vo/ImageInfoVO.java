/*
 * Holds the two strings read from the feedback host's answer about one image.
 */
package com.tt.miniapp.feedback.entrance.vo;

import org.json.JSONObject;

/**
 * An image the feedback host took: its uri (sent with the feedback) and its address.
 */
public class ImageInfoVO {
    public String uri;
    public String url;

    public static ImageInfoVO parseFromJson(JSONObject data) {
        ImageInfoVO image = new ImageInfoVO();
        // optString gives an empty string for a missing key, so neither field is ever null.
        image.uri = data.optString("uri");
        image.url = data.optString("url");
        return image;
    }
}
