/*
 * Launch screen that waits three seconds, then opens MainActivity if the stored login flag is true
 * or LoginActivity otherwise, finishing itself either way. It also reads each starting or new
 * Intent for MobPush notification data, and shows any it finds in a long toast and prints it.
 */
package com.example.laborservice.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.laborservice.MainActivity;
import com.example.laborservice.R;
import com.example.laborservice.config.KeyUtils;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPushUtils;

import org.json.JSONArray;

public class SplashActivity extends BaseActivity {

    /**
     * Fires once, three seconds after initData queues its message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // loginTemp is read in initData before the message is queued, so the route follows the
            // flag as it stood at launch.
            if (loginTemp == true) {
                startAct(MainActivity.class);
            } else {
                startAct(LoginActivity.class);
            }
            finish();
        }
    };

    private boolean loginTemp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        loginTemp = (boolean) spHelper.getSharedPreference(KeyUtils.login, false);
        // The message carries nothing; only its arrival after 3000 ms matters.
        Message message = new Message();
        mHandler.sendMessageDelayed(message, 3000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dealPushResponse(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest Intent.
        setIntent(intent);
        dealPushResponse(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the delayed navigation if the activity is destroyed
        // before the three seconds pass.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void dealPushResponse(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            JSONArray jsonArray = MobPushUtils.parseMainPluginPushIntent(intent);
            // An empty array means the Intent carried no push data.
            if (jsonArray.length() > 0) {
                Toast.makeText(MobSDK.getContext(), "点击数据：\n" + jsonArray.toString(), Toast.LENGTH_LONG).show();
                System.out.println("parseMainPluginPushIntent:" + jsonArray);
            }
        }
    }
}
