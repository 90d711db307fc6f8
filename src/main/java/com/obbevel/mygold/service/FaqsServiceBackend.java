/*
 * Retrofit call that maps the JSON array from GET /faqs/ to a list of question and answer pairs.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FaqsServiceBackend {

    final class Faq {
        public String question;
        public String answer;
    }

    @GET("/faqs/")
    Call<List<Faq>> getFaqs();
}
