package com.example.laborservice.ui;

import android.widget.TextView;

import com.example.laborservice.R;

/**
 * Shows the disclaimer agreement; the text itself is the string resource xieyi_text set in the
 * layout.
 */
public class XieYiActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_xie_yi;
    }

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("免责协议");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
    }
}
