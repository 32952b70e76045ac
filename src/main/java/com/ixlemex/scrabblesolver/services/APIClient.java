package com.ixlemex.scrabblesolver.services;

import android.os.Handler;
import android.os.Looper;

import com.obreza.sdk.utils.Storage;

import retrofit2.Retrofit;

/**
 * Retrofit client of the definition service. Its base URL is the "definition_api_url" setting, so
 * a run can point it at another server.
 */
public class APIClient {
    public static final String DEFAULT_BASE_URL = "https://www.wordapi.example/newapi/";

    public static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = Storage.getInstance().getString("definition_api_url", DEFAULT_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Answers are handed to the callbacks on the main thread.
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(mainThread::post).build();
        }
        return retrofit;
    }
}
