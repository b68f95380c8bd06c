/*
 * Builds a single Retrofit AppService on first use and shares it across the app. The OkHttp client
 * under it uses 15-second connect and read timeouts and logs each call at the BASIC level. Request
 * bodies are written as JSON by fastjson, and replies stay raw ResponseBody objects. Callbacks are
 * posted to the main looper, so code in them can touch views directly.
 */
package com.rallenor.club.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class SyHttpClient {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * client.
     */
    private static volatile SyHttpClient instance = null;

    private final AppService appService;

    private SyHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs the request and response lines only, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
        // Relative paths such as "proxy" resolve against BASE_URL, which has to end in "/" for
        // Retrofit to accept it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.BASE_URL)
                .client(client)
                .addConverterFactory(new JsonConverterFactory())
                // callbacks on the main thread, as Retrofit does by default on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        // Retrofit returns a proxy that builds each call from the interface's annotations.
        appService = retrofit.create(AppService.class);
    }

    public static SyHttpClient getInstance() {
        if (instance == null) {
            synchronized (SyHttpClient.class) {
                if (instance == null) {
                    instance = new SyHttpClient();
                }
            }
        }
        return instance;
    }

    public AppService getAppService() {
        return appService;
    }

    /**
     * Writes request bodies as JSON with fastjson (CacheUtils reads them back as PostBody). Replies
     * stay ResponseBody, which Retrofit handles itself.
     */
    private static class JsonConverterFactory extends Converter.Factory {
        /**
         * MediaType.get throws if the string cannot be parsed, so a bad value fails when the class
         * loads.
         */
        private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=UTF-8");

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returns a converter for every body type, so both PostBody and Map bodies go through
            // fastjson; no response converter is overridden, so Retrofit's built-in handling
            // returns ResponseBody.
            return value -> RequestBody.create(JSON.toJSONBytes(value), JSON_TYPE);
        }
    }
}
