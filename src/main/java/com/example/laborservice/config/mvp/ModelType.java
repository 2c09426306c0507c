/*
 * Model that returns the Flowable from the API's saveStep call for the given bean. Nothing
 * subscribes here; PersonType does that.
 */
package com.example.laborservice.config.mvp;

import com.example.laborservice.bean.SendTaskBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.RetrofitClient;

import io.reactivex.Flowable;

public class ModelType implements IViewType.Model {
    @Override
    public Flowable<WorkListBean> getData(SendTaskBean requestBody) {
        return RetrofitClient.getInstance().getApi().saveStep(requestBody);
    }
}
