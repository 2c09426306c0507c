/*
 * Model that passes the list to the submit call of the API object from
 * RetrofitClient.getInstance(). It returns the Flowable without subscribing, so
 * PersonCertification decides when the request runs.
 */
package com.example.laborservice.config.mvp;

import com.example.laborservice.bean.CommitTaskBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.RetrofitClient;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class ModelCertification implements IViewCertification.Model {
    @Override
    public Flowable<WorkListBean> getData(ArrayList<CommitTaskBean> requestBody) {
        return RetrofitClient.getInstance().getApi().submit(requestBody);
    }
}
