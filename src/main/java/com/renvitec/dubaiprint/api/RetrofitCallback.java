package com.renvitec.dubaiprint.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands only good answers on to onResponse: an answer that is not 2xx, or has no body, goes to
 * onFailure with the server's message. A cancelled call is dropped.
 */
public class RetrofitCallback<T> implements Callback<T> {
    private final Callback<T> callback;

    public RetrofitCallback(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            callback.onResponse(call, response);
        } else {
            callback.onFailure(call, new IOException(getErrorMessage(response)));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!call.isCanceled()) {
            callback.onFailure(call, t);
        }
    }

    private String getErrorMessage(Response<T> response) {
        try {
            JsonObject error = new JsonParser().parse(response.errorBody().string()).getAsJsonObject();
            return error.get("message").getAsString();
        } catch (Exception e) {
            return response.code() + " " + response.message();
        }
    }
}
