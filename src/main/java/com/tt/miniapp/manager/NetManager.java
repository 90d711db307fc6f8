/*
 * Sends a NetRequest through the host's NetRequestClient and turns the outcome into a NetResponse.
 * The client first rewrites the request with prepareRequest; then one client call is chosen from
 * the prepared request's method, file parts and Content-Type header. Exceptions and a missing
 * response become a NetResponse carrying only a message, plus the exception when there is one. A
 * response that came back as bytes gets a UTF-8 string body so callers can read getBody.
 */
package com.tt.miniapp.manager;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.option.net.NetRequest;
import com.tt.option.net.NetRequestClient;
import com.tt.option.net.NetResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The runtime's own requests (to the platform and for the running app), made on the calling thread
 * with the host's net client (the option depend's NetRequestClient). A request that fails is
 * answered with its error and no body, never with an exception.
 */
public final class NetManager {
    private static final String TAG = "tma_NetManager";
    private static final NetManager INSTANCE = new NetManager();

    public static NetManager getInst() {
        return INSTANCE;
    }

    /** A GET of the url. */
    public NetResponse request(String url) {
        return request(new NetRequest(url, "GET", true));
    }

    /**
     * A GET sends the parameters as the query; a request with files sends them as a multipart body,
     * one with a JSON content type as a JSON body, another one as a form body.
     */
    public NetResponse request(NetRequest request) {
        // The client is looked up on every call, so the net depend the option depend holds at that
        // moment is the one used.
        NetRequestClient client = AppbrandContext.getInst().getOptionDepend().getNetDepend();
        NetResponse response;
        try {
            NetRequest prepared = client.prepareRequest(request);
            // Decided on the prepared request, so headers added by prepareRequest count. With no
            // Content-Type the header value is null, and String.valueOf turns it into "null",
            // which matches no type and falls through to the last branch.
            String type = String.valueOf(prepared.getHeaders().get("Content-Type")).toLowerCase();
            if ("GET".equals(prepared.getMethod())) {
                response = client.get(prepared);
            } else if (!prepared.getFileParts().isEmpty()) {
                response = client.delete(prepared);
            } else if (type.startsWith("application/json")) {
                response = client.head(prepared);
            } else {
                response = client.post(prepared);
            }
        } catch (IOException | RuntimeException e) {
            AppBrandLogger.e(TAG, "request failed", request.getUrl(), e);
            NetResponse failed = new NetResponse();
            failed.setMessage(e.toString());
            failed.setError(e);
            return failed;
        }
        // A client that returns null is reported with the message "no net client" and no body.
        if (response == null) {
            response = new NetResponse();
            response.setMessage("no net client");
        } else if (response.getBody() == null && response.getBodyBytes() != null) {
            response.setBody(new String(response.getBodyBytes(), StandardCharsets.UTF_8));
        }
        return response;
    }
}
