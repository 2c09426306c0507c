/*
 * Model that returns the Flowable from the API's edit call for the given bean. Subscription and
 * threading are left to PersonDetails.
 */
package com.example.laborservice.config.mvp;

import com.example.laborservice.bean.CommitTaskBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.RetrofitClient;

import io.reactivex.Flowable;

public class ModelDetails implements IViewDetails.Model {
    @Override
    public Flowable<WorkListBean> getData(CommitTaskBean requestBody) {
        return RetrofitClient.getInstance().getApi().edit(requestBody);
    }
}
