/*
 * Sends the app's HTTP calls through one lazily built Retrofit service and reports each outcome to
 * a NewWebCallback. WebState must run before a call is created from service, since it builds the
 * service on first use and rebuilds it whenever MyApplication.IPCONFIG differs from the address it
 * was built for. The set*Info methods all hand their call to enqueue, which posts callbacks to the
 * main looper and turns them into onSuccess, onRequestError or onNetError, tagged with the
 * caller's methodName.
 */
package com.qy.vnc.web2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qy.vnc.MyApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求基类: builds the Retrofit service on the server address MyApplication.IPCONFIG and turns
 * each response into one NewWebCallback call, on the main thread.
 */
public class RetrofitUtil {

    /**
     * Null until the first WebState call; always built against baseUrl.
     */
    protected RetrofitRequest service;
    private String baseUrl;

    /**
     * Runs before each request is built: (re)creates the service when the server address changed.
     */
    public void WebState(String methodName, NewWebCallback callback) {
        // Compares the address strings by value, so any change, even a trailing slash, yields a
        // fresh client and service.
        if (service == null || !MyApplication.IPCONFIG.equals(baseUrl)) {
            baseUrl = MyApplication.IPCONFIG;
            final Handler handler = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable r) {
                            handler.post(r);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetrofitRequest.class);
        }
    }

    public void setJsonObjectInfo(String methodName, Call<JsonObject> call, HashMap<String, String> params, NewWebCallback callback) {
        enqueue(methodName, call, callback);
    }

    public void setJsonArrayInfo(String methodName, Call<JsonArray> call, HashMap<String, String> params, NewWebCallback callback) {
        enqueue(methodName, call, callback);
    }

    public void setVoidInfo(String methodName, Call<Void> call, HashMap<String, String> params, NewWebCallback callback) {
        enqueue(methodName, call, callback);
    }

    private <T> void enqueue(final String methodName, Call<T> call, final NewWebCallback callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    // A missing header becomes "" rather than null. A Gson body's toString is its
                    // JSON text, and an empty body, such as a Void call's, becomes "".
                    String pageCount = response.headers().get("X-Pagination-Page-Count");
                    String result = response.body() == null ? "" : response.body().toString();
                    callback.onSuccess(methodName, pageCount == null ? "" : pageCount, "", result);
                } else {
                    callback.onRequestError(methodName, errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // An IOException means no response arrived (timeout, refused or dropped
                // connection). Anything else, such as a body Gson cannot convert, is reported as a
                // request error with an empty message.
                if (t instanceof IOException) {
                    callback.onNetError(methodName);
                } else {
                    callback.onRequestError(methodName, "");
                }
            }
        });
    }

    /**
     * The server explains a refused request in the "message" field of its JSON body.
     */
    private static String errorMessage(Response<?> response) {
        // Any failure, such as a non-JSON body, a non-object root or a non-string message, falls
        // back to ""; a body of {"message":"denied"} yields "denied".
        try {
            JsonObject body = new JsonParser().parse(response.errorBody().string()).getAsJsonObject();
            return body.has("message") ? body.get("message").getAsString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
