/*
 * Keeps the presenter's view; mView is null until attachView sets it, as isViewAttached reports.
 */
package com.example.laborservice.config.mvp;

import com.example.laborservice.contract.BaseView;

public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
