/*
 * Retrofit contract for the kouling endpoint: a GET returns a key, and a POST to the same path
 * sends a key and receives a message, reward text and new balance.
 */
package com.obbevel.mygold.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface KouLingInjectBackend {
    final class Response {
        public String key;
    }

    final class Request {
        public String key;
    }

    final class UsedResponse {
        public String  message;
        public String  reward;
        public int balance;
    }

    @GET("/kouling/")
    Call<Response> getKey();

    @POST("/kouling/")
    Call<UsedResponse> use(@Body Request req);
}
