/*
 * Builds one Retrofit ApiService and hands that same one to every caller. It reuses the OkHttp
 * client from OkUtils, converts bodies with Gson, and lets service methods return RxJava2 types.
 */
package com.example.laborservice.config;

import com.example.laborservice.config.Interface.ApiService;
import com.example.laborservice.utils.OkUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;
    private final ApiService api;

    private RetrofitClient() {
        api = new Retrofit.Builder()
                .baseUrl(Urls.BaseUrl)
                .client(OkUtils.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so two first calls cannot each build a client; every later call returns the
     * stored one.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
