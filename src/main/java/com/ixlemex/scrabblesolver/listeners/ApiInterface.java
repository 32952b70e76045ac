/*
 * Retrofit interface whose getDefinition issues a GET to api/v3/define with the accept header plus
 * lang and word query parameters, returning the raw body.
 */
package com.ixlemex.scrabblesolver.listeners;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiInterface
{
    @GET("api/v3/define")
    Call<ResponseBody> getDefinition(@Header("accept") String acceptHeader, @Query("lang") String language, @Query("word") String word);
}
