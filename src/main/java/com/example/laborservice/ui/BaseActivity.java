/*
 * Sets up each screen in a fixed order: onCreate opens the shared preferences, sets the layout,
 * binds views, then calls initData. onDestroy undoes the EventBus registration and the bindings.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.laborservice.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen: sets the layout, binds its views, then calls initData. The screens that
 * register with EventBus in initData are unregistered here when they are destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected SPHelper spHelper;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData so subclasses can read settings there; "appSeeting" is the same
        // file name ExitDialog uses.
        spHelper = new SPHelper(this, "appSeeting");
        setContentView(getLayoutId());
        // Binding must follow setContentView, since lookups need the inflated views, and must come
        // before initData, which reads the bound fields.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After this, bound view fields are null.
        unbinder.unbind();
    }

    public void startAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void setStatusBarFullTransparent() {
        // setStatusBarColor takes effect only with this flag set, so the flag is added first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
