/*
 * Role choice screen. The worker row stores status "1". It then opens AddWorkActivity when this
 * screen was started with from "1"; otherwise it marks the user logged in and opens MainActivity.
 * The user row stores status "2", marks login and opens MainActivity. The screen finishes when a
 * FromBean arrives on the EventBus it registers with in initData.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.laborservice.MainActivity;
import com.example.laborservice.R;
import com.example.laborservice.bean.FromBean;
import com.example.laborservice.config.KeyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectUserActivity extends BaseActivity {

    private String from;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_user;
    }

    @Override
    protected void initData() {
        setStatusBarFullTransparent();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvTitle.setText("选择角色");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));

        // Read once here; EventB calls from.equals, so the starting Intent must carry a "from"
        // extra.
        from = getIntent().getStringExtra("from");

    }

    @OnClick({R.id.ll_gongren, R.id.ll_yonghu})
    public void EventB(View v) {

        switch (v.getId()) {

            case R.id.ll_gongren:   //工人

                spHelper.put(KeyUtils.status, "1");

                if (from.equals("1")) {
                    Intent intent = new Intent(this, AddWorkActivity.class);
                    intent.putExtra("from", "1");
                    startActivity(intent);
                } else {
                    // Setting the login flag here makes SplashActivity open MainActivity directly
                    // on later launches.
                    spHelper.put(KeyUtils.login, true);
                    startAct(MainActivity.class);
                }

                break;

            case R.id.ll_yonghu:   //用户

                    spHelper.put(KeyUtils.status, "2");

                    spHelper.put(KeyUtils.login, true);

                    startAct(MainActivity.class);

                break;

        }

    }

    /**
     * Closing on FromBean keeps the role screen from reappearing after the AddWorkActivity flow
     * posts its event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkSubmitted(FromBean bean) {
        finish();
    }
}
