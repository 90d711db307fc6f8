/*
 * Retrofit contract that posts one analytics event per call to /reports/; the response body is
 * ignored.
 */
package com.obbevel.mygold.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportServiceBackend {

    final class Request {
        public String event;
        public String action;
        public Map<String, String> context;
        public String page;
        public String refer;
        public long pageSession;
        public long pageTime;

        /**
         * Parameters come in a different order from the fields: page, refer, pageSession and
         * pageTime first, then event, action and context. Several are Strings or longs that the
         * compiler cannot tell apart, so swapped arguments still compile.
         */
        public Request(String page, String refer, long pageSession, long pageTime, String event, String action, Map<String, String> context) {
            this.event = event;
            this.action = action;
            this.context = context;
            this.page = page;
            this.refer = refer;
            this.pageSession = pageSession;
            this.pageTime = pageTime;
        }
    }

    @POST("/reports/")
    Call<Void> report(@Body Request request);
}
