/*
 * Retrofit description of the definition lookup: a GET to api/v3/define with lang and word query
 * parameters and a caller-given accept header, returning the raw response body.
 */
package com.ixlemex.scrabblesolver.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface APIInterface {

    @GET("api/v3/define")
    Call<ResponseBody> getDefinition(@Header("accept") String accept, @Query("lang") String language, @Query("word") String word);
}
