/*
 * Application class that does process-wide setup once, in onCreate. It opens the shared
 * preferences helper and exposes it and the instance through static getters. It then replaces the
 * VM policy, starts MobSDK, registers with the Heytap push service, configures Bugly upgrade
 * checks and adds a MobPush receiver. The receiver's notification-click handler writes the pushed
 * taskId into preferences under "taskid", the key MessDetailsActivity reads when it requests task
 * details.
 */
package com.example.laborservice.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.example.laborservice.MainActivity;
import com.example.laborservice.utils.SPHelper;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.util.Map;

public class MIApp extends MultiDexApplication {
    /**
     * Set only in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    private static MIApp instance;
    private Context content;

    /**
     * Static so every caller shares one helper over the "appSeeting" preferences file; it stays
     * null until onCreate assigns it.
     */
    private static SPHelper spHelper;
    private Dialog dialogtwo;
    private TextView tvOK;
    private TextView tvCancel;
    private TextView tvTishi;

    public static MIApp getInstance() {
        return instance;
    }

    static {

        // Runs once when the class loads, before any activity inflates layouts, so AppCompat can
        // load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }


    public static SPHelper getSpHelper() {
        return spHelper;
    }

    private static Context mContext = null;
    private static String deviceId;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override

    public void onCreate() {
        super.onCreate();
        // Assigned first so that the push callbacks registered below find a ready helper when they
        // write to it.
        spHelper = new SPHelper(this, "appSeeting");
        instance = this;
        MultiDex.install(this);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        MobSDK.init(this);

        /**---------------------欧珀推送配置---------------------------------*/
        try {
            // Exceptions from Heytap registration are caught and ignored, so a failure there does
            // not stop the rest of startup.
            HeytapPushManager.register(this, "YOUR_HEYTAP_APP_KEY", "YOUR_HEYTAP_APP_SECRET", new ICallBackResultService() {
                @Override
                public void onRegister(int i, String s) {
                    // Logs the registration id string that the push service returns.
                    Log.e("注册成功", "***" + s);
                }

                @Override
                public void onUnRegister(int i) {

                }

                @Override
                public void onGetPushStatus(int i, int i1) {

                }

                @Override
                public void onGetNotificationStatus(int i, int i1) {

                }

                @Override
                public void onSetPushTime(int i, String s) {

                }
            });
        } catch (Exception e) {

        }


        // Bugly upgrade settings are applied before the MobPush receiver is added.
        upDateVersion();

        MobPush.addPushReceiver(new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage customMessage) {
                System.out.println("onCustomMessageReceive:" + customMessage.toString());
            }
            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage notifyMessage) {
                System.out.println("MobPush onNotifyMessageReceive:" + notifyMessage.toString());
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage notifyMessage) {

                // Reads the "taskId" extra that the push server attached to the notification.
                Map<String, String> map = notifyMessage.getExtrasMap();
                String taskId = map.get("taskId");
                // Stored under "taskid" rather than passed in an intent;
                // MessDetailsActivity.getDetaisl later reads this key to choose which task to
                // load.
                spHelper.put("taskid", taskId);
                Log.e("返回的信息lx", "*****Click Message:" +  taskId);
            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                System.out.println("onTagsCallback:" + operation + "  " + errorCode);
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                System.out.println("onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
            }
        });

    }

    /**
     * All Beta fields are set before Bugly.init, so they are already in place when initialisation
     * reads them.
     */
    private void upDateVersion() {
        Beta.autoInit = true;//自动初始化开关
        Beta.autoCheckUpgrade = true;//true:设置APP在start是自动检查更新信息
        Beta.initDelay = 1000;//启动后延迟初始化的时间(毫秒)
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);//设置下载app新包的存储路径
        Beta.showInterruptedStrategy = false;
        Beta.canShowUpgradeActs.add(MainActivity.class);//只在该Activity下显示弹窗
        Beta.enableNotification = true;//设置是否显示状态栏通知
        // Starts Bugly with the application context; the Beta settings assigned above decide how
        // upgrade checks and downloads behave.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

    }

}
