/*
 * Declares three Retrofit POST calls that send their argument as the request body and return a
 * Flowable of the parsed WorkListBean response.
 */
package com.example.laborservice.config.Interface;

import com.example.laborservice.bean.CommitTaskBean;
import com.example.laborservice.bean.SendTaskBean;
import com.example.laborservice.bean.WorkListBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("api/task/publish")
    Flowable<WorkListBean> saveStep(@Body SendTaskBean requestBody);

    /**
     * The whole list goes out as one body, so every entry is submitted in a single request.
     */
    @POST("api/user/work/submit")
    Flowable<WorkListBean> submit(@Body ArrayList<CommitTaskBean> requestBody);

    @POST("api/user/work/edit")
    Flowable<WorkListBean> edit(@Body CommitTaskBean requestBody);
}
