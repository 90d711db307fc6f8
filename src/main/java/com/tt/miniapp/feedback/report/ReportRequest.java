/*
 * Sends a user's report of an app to the host's report URL as one POST and returns the host's
 * answer as JSON. Params carries the app, the user and the kind of report, and send adds the text,
 * the contact and the images' URIs.
 */
package com.tt.miniapp.feedback.report;

import com.tt.miniapp.HostUrls;
import com.tt.miniapp.feedback.entrance.vo.ImageInfoVO;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.util.SafeJsonParser;
import com.tt.option.net.NetRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * A report of an app to the feedback host.
 */
public final class ReportRequest {
    /** What is reported: the app, by whom, and the kind of report. */
    public static final class Params {
        public final String appId;
        public final String userId;
        public final String type;

        public Params(String appId, String userId, String type) {
            this.appId = appId;
            this.userId = userId;
            this.type = type;
        }
    }

    private ReportRequest() {
    }

    /** Sends the report (on the calling thread); the host's answer, null when it gave none. */
    public static JSONObject send(Params params, String content, String contact, List<ImageInfoVO> images) {
        NetRequest request = new NetRequest(HostUrls.getInst().getReportUrl(), "POST", true);
        request.addParam("appid", params.appId);
        request.addParam("uid", params.userId);
        request.addParam("type", params.type);
        request.addParam("content", content);
        request.addParam("contact", contact);
        StringBuilder uris = new StringBuilder();
        for (ImageInfoVO image : images) {
            // Puts a comma before every URI except the first, so the images "a" and "b" give
            // "a,b". An empty list sends an empty string.
            uris.append(uris.length() == 0 ? "" : ",").append(image.uri);
        }
        request.addParam("image_uris", uris.toString());
        String body = NetManager.getInst().request(request).getBody();
        // A null body gives null; any other body goes through SafeJsonParser.
        return body == null ? null : new SafeJsonParser(body).toJsonObject();
    }
}
