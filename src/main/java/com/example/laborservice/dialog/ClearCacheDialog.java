/*
 * Builds the cache prompt from the shared dialog_tishi layout and wires its two buttons.
 */
package com.example.laborservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.laborservice.R;
import com.example.laborservice.bean.ClearCacheBean;
import com.example.laborservice.utils.CacheUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks whether to clear the cache. OK empties the cache folders, posts ClearCacheBean (the settings screen
 * then shows "0MB") and closes; cancel only closes.
 */
public class ClearCacheDialog extends Dialog {

    private String content;

    /**
     * theme is the dialog style resource; content replaces the default prompt only when it is
     * neither null nor empty.
     */
    public ClearCacheDialog(Context context, int theme, String content) {
        super(context, theme);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tishi);

        TextView tvTishi = findViewById(R.id.tv_tishi);
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        // TextUtils.isEmpty is true for both null and "", so either one falls back to the built-in
        // question.
        tvTishi.setText(TextUtils.isEmpty(content) ? "确定清理缓存吗？" : content);

        // clearAllCache is called before the post, so listeners hear of the clear only after that
        // call returns.
        tvOk.setOnClickListener(v -> {
            CacheUtil.clearAllCache(getContext());
            EventBus.getDefault().post(new ClearCacheBean());
            dismiss();
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }
}
