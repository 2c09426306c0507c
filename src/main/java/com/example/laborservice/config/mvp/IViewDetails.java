/*
 * MVP contract for a single CommitTaskBean. The Presenter accepts it, the Model maps it to a
 * Flowable of WorkListBean, and the View gets loading, result and error callbacks.
 */
package com.example.laborservice.config.mvp;

import com.example.laborservice.bean.CommitTaskBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.contract.BaseView;

import io.reactivex.Flowable;

public interface IViewDetails {
    interface Presenter {
        void getData(CommitTaskBean requestBody);
    }

    interface Model {
        Flowable<WorkListBean> getData(CommitTaskBean requestBody);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onSuccess(WorkListBean bean);

        void onError(Throwable e);
    }
}
