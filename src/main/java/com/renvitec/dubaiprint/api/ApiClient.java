/*
 * Builds Retrofit instances for one base URL. There is one shared instance with Gson conversion
 * whose callbacks run on the main thread, and per-call copies of it that add a bearer token header
 * to every request.
 */
package com.renvitec.dubaiprint.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private final String baseUrl;
    private Retrofit retrofit;

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Retrofit getRetrofitClient() {
        if (retrofit == null) {
            // Callbacks are posted through a main-looper Handler so that callers can update views
            // directly in onResponse and onFailure.
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * @param token the logged in user's token, sent as the Authorization header
     */
    public Retrofit getClientWithHeader(String token) {
        // A new OkHttpClient is built on each call. Its interceptor copies every request and sets
        // the Authorization header to "Bearer " plus the token, replacing any header of that name.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .build()))
                .build();
        // newBuilder keeps the base URL, converter and callback executor of the shared instance
        // and swaps only the HTTP client, so the shared instance itself never sends the header.
        return getRetrofitClient().newBuilder().client(client).build();
    }
}
