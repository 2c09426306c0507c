/*
 * Presenter that submits a list through ModelCertification and reports to the attached view. It
 * shows loading, applies the RxScheduler transformer and the view's bindAutoDispose converter,
 * then forwards the response or the error.
 */
package com.example.laborservice.config.mvp;

import com.example.laborservice.bean.CommitTaskBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class PersonCertification extends BasePresenter<IViewCertification.View> implements IViewCertification.Presenter {

    private final ModelCertification model;

    public PersonCertification() {
        model = new ModelCertification();
    }

    @Override
    public void getData(ArrayList<CommitTaskBean> requestBody) {
        // With no view attached, the call does nothing: no loading is shown and no request is
        // sent.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();

        model.getData(requestBody).compose(RxScheduler.Flo_io_main()).as(mView.bindAutoDispose()).subscribe(new Consumer<WorkListBean>() {
            @Override
            public void accept(WorkListBean bean) throws Exception {
                mView.onSuccess(bean);
                mView.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure only onError runs and hideLoading is skipped, so the view's onError
                // is where any loading state must end.
                mView.onError(throwable);
            }
        });
    }
}
