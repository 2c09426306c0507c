package com.example.laborservice.utils;

import android.content.Context;

/**
 * Result of one upload through HttpUtils.upPicToQiNiu. The constructor only keeps its arguments
 * and touches no view or Looper, so it may be called from any thread.
 */
public abstract class QiNiuCallBack {
    protected Context context;
    protected boolean showLoading;

    public QiNiuCallBack(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    protected abstract void upPicToQiNiuSuccess(String path, String key);

    protected abstract void onError(String msg);
}
