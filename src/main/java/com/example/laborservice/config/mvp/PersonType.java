/*
 * Presenter that sends a SendTaskBean through ModelType and delivers the WorkListBean or the error
 * to the attached IViewType.View. Loading is shown before the request starts.
 */
package com.example.laborservice.config.mvp;

import com.example.laborservice.bean.SendTaskBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.RxScheduler;

import io.reactivex.functions.Consumer;

public class PersonType extends BasePresenter<IViewType.View> implements IViewType.Presenter {

    private final ModelType model;

    public PersonType() {
        model = new ModelType();
    }

    @Override
    public void getData(SendTaskBean requestBody) {
        // Without an attached view, the call returns at once and no request is made.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();

        // Threading comes from RxScheduler.Flo_io_main(), and the subscription's lifetime comes
        // from the view's bindAutoDispose converter.
        model.getData(requestBody).compose(RxScheduler.Flo_io_main()).as(mView.bindAutoDispose()).subscribe(new Consumer<WorkListBean>() {
            @Override
            public void accept(WorkListBean bean) throws Exception {
                mView.onSuccess(bean);
                mView.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only onError is called here; hideLoading runs on the success path alone.
                mView.onError(throwable);
            }
        });
    }
}
