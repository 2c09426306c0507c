/*
 * Settings screen for the signed-in account: it shows the stored phone, nickname, avatar and cache
 * size, and sends each row to another screen or dialog. Changing the avatar runs as a chain.
 * Storage permissions are requested and the image picker answers through onActivityResult.
 * UploadTouxiang then sends the file to Qiniu, using the token and domain fetched by getToken
 * during initData, and upHead saves the resulting URL on the server before updating the image and
 * the stored userhead. Exit and cache clearing are finished by the ExitBean and ClearCacheBean
 * events, which this activity receives because initData registers it on the default EventBus.
 */
package com.example.laborservice.ui;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.example.laborservice.R;
import com.example.laborservice.bean.ClearCacheBean;
import com.example.laborservice.bean.ExitBean;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.dialog.ClearCacheDialog;
import com.example.laborservice.dialog.ExitDialog;
import com.example.laborservice.utils.CacheUtil;
import com.example.laborservice.utils.HttpUtils;
import com.example.laborservice.utils.OkUtils;
import com.example.laborservice.utils.QiNiuCallBack;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SeetingActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_changge)
    TextView tvChangge;
    @BindView(R.id.ll_updata_pwd)
    LinearLayout llUpdatePwd;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_userhead)
    LinearLayout llUserHead;
    @BindView(R.id.tv_user_head)
    ImageView ivHead;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.tv_banbenhao)
    TextView tvBanbenHao;
    @BindView(R.id.tv_huan)
    TextView tvHuan;
    @BindView(R.id.ll_username)
    LinearLayout llUserName;
    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;
    /**
     * Full URL of the uploaded avatar, built in UploadTouxiang's success callback and then read by
     * upHead and its UI runnable.
     */
    private String headpicPath;
    /**
     * Passed to the image selector; onActivityResult reacts to any RESULT_OK result without
     * comparing the request code.
     */
    private int REQUEST_CODE = 1001;
    /**
     * Index into pathList of the image to upload; reset to 0 on each picker result.
     */
    private int pathTemp = 0;  //上传图片的第几张
    /**
     * Replaced by the picker's result list on each RESULT_OK.
     */
    private ArrayList<String> pathList = new ArrayList<>();  //上传的图片路径
    /**
     * Collects every picked local path and, after each upload, the remote avatar URL.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_seeting;
    }

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("设置");

        // The guard skips a second registration if initData runs again, because EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvTitle.setTextColor(getResources().getColor(R.color.color_3));

        // The dialog is shown with an empty message; the logout itself happens in onExit once an
        // ExitBean is posted.
        llExit.setOnClickListener(new View.OnClickListener() {  //退出
            @Override
            public void onClick(View v) {

                new ExitDialog(SeetingActivity.this, R.style.MyDialogS,
                        "").show();
            }
        });

        llUserName.setOnClickListener(new View.OnClickListener() {  //昵称
            @Override
            public void onClick(View v) {
                startAct(EditNameActivity.class);
            }
        });

       // Concatenating with "" turns the stored preference value into a String before Glide loads
       // it as the avatar.
       String userhead=""+spHelper.getSharedPreference(KeyUtils.userhead,"");
        Glide.with(this).load(userhead).into(ivHead);

        // ForgetActivity is shared with the phone rebind row; the "from" extra "1" selects the
        // password change, while the rebind row sends "2".
        llUpdatePwd.setOnClickListener(new View.OnClickListener() {  //修改密码
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SeetingActivity.this, ForgetActivity.class);
                intent.putExtra("from", "1");
                startActivity(intent);
            }
        });

        // The size label is reset in onCacheCleared when a ClearCacheBean is posted.
        llCache.setOnClickListener(new View.OnClickListener() {  //清理缓存
            @Override
            public void onClick(View v) {

                new ClearCacheDialog(SeetingActivity.this, R.style.MyDialogS,
                        "").show();
            }
        });

        tvChangge.setOnClickListener(new View.OnClickListener() {  //换绑手机号
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SeetingActivity.this, ForgetActivity.class);
                intent.putExtra("from", "2");
                startActivity(intent);
            }
        });

        tvXieYi.setOnClickListener(new View.OnClickListener() {  //监听协议
            @Override
            public void onClick(View v) {
                startAct(XieYiActivity.class);
            }
        });

       // The nickname is set here and again in onResume.
       String username = "" + spHelper.getSharedPreference(KeyUtils.username, "");
       tvUserName.setText(username);

        llUserHead.setOnClickListener(new View.OnClickListener() {  //修改头像
            @Override
            public void onClick(View v) {

                // Both storage permissions are requested before the picker opens. The
                // explain-reason callback is empty, so no rationale is shown, and the picker opens
                // only when every permission is granted.
                PermissionX.init(SeetingActivity.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {

                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                if (allGranted == true) {
                                    // Multi-select mode capped at one image, with camera and
                                    // preview enabled; the chosen paths come back to
                                    // onActivityResult.
                                    ImageSelector.builder()
                                            .useCamera(true) // 设置是否使用拍照
                                            .setSingle(false)  //设置是否单选
                                            .setMaxSelectCount(1) // 图片的最大选择数量
                                            .canPreview(true) //是否可以预览图片
                                            .start(SeetingActivity.this, REQUEST_CODE); // 打开相册
                                }
                            }
                        });

            }
        });

        // The Qiniu token and domain are fetched once, asynchronously; UploadTouxiang uses
        // whatever values the fields hold when it runs.
        getToken();

        // If measuring the cache throws, only the size label is left unset.
        try {

            String s = CacheUtil.getTotalCacheSize(this);
            tvHuan.setText(s);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Phone and nickname are read again on every resume, so values changed on other screens show
     * once this screen is back in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = "" + spHelper.getSharedPreference(KeyUtils.phone, "");
        tvPhone.setText(phone);

        String username = "" + spHelper.getSharedPreference(KeyUtils.username, "");
        tvUserName.setText(username);

    }

    /**
     * Runs on the main thread. It clears the login flag, which makes SplashActivity route to
     * LoginActivity on the next launch, then opens the login screen and closes this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExit(ExitBean bean) {  //eventbus 退出
        spHelper.put(KeyUtils.login, false);
        startAct(LoginActivity.class);
        finish();
    }

    /**
     * Only the label is reset to "0MB"; the cache size is not measured again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheCleared(ClearCacheBean bean) {  //清理缓存
        tvHuan.setText("0MB");
    }

    /**
     * Sends headpicPath and the stored user id to Urls.userEdit. On reply code "10200" it loads
     * the new image and stores it as userhead. Any other code shows the server's message, a
     * network failure shows a generic error, and a JSON error is only printed.
     */
    private void upHead() {   //上传头像

        HashMap map = new HashMap();
        map.put("photo", headpicPath);
        map.put("userId", ""+spHelper.getSharedPreference(KeyUtils.userid,""));

        OkUtils.getInstance().postDataAsynToNet(Urls.userEdit, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so the text is kept for both logging and
                // parsing.
                String string = response.body().string();
                Log.e("打印的数据","****"+string);

                try {
                    JSONObject obj = new JSONObject(string);
                    String code = obj.getString("code");

                    if (code.equals("10200")) {

                        // Network callbacks arrive off the main thread, so the Glide load and
                        // preference write are posted back to it.
                        SeetingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(SeetingActivity.this)
                                        .load(headpicPath)
                                        .into(ivHead);

                                spHelper.put(KeyUtils.userhead,headpicPath);

                            }
                        });
                    } else {
                        runOnUiThread(() -> showToast(obj.optString("message")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(Call call, IOException e) {
                runOnUiThread(() -> showToast("网络异常"));
            }
        });

    }

    /**
     * Both are filled by getToken's callback and stay null if that request fails or returns
     * another code.
     */
    private String token;
    private String doman;

    /**
     * Posts an empty form; only a reply with code "10200" stores data.domain and data.token.
     * Failures are ignored and leave the fields unchanged.
     */
    private void getToken() {  //获取七牛token
        HashMap<String, String> map = new HashMap<>();

        OkUtils.getInstance().postDataAsynToNet("http://server3.example/laowutong/api/qiniu/token", map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String string = response.body().string();

                try {
                    JSONObject obj = new JSONObject(string);

                    String code = obj.getString("code");

                    if (code.equals("10200")) {

                        JSONObject data = obj.getJSONObject("data");

                        doman = data.getString("domain");

                        token = data.getString("token");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });

    }

    /**
     * A result other than RESULT_OK, such as a cancelled pick, does nothing; otherwise the paths
     * arrive in the "select_result" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  //照片选择器回调

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            pathList = data.getStringArrayListExtra("select_result");

            Log.e("mssss", "****" + pathList.size());
            pathTemp = 0;
            list.addAll(pathList);

            // True whenever at least one path came back, and with a one-image limit only index 0
            // is uploaded.
            if (pathTemp < pathList.size()) {
                Log.e("mssss", "****" + pathList.get(pathTemp));

                UploadTouxiang(pathList.get(pathTemp));

            }

        }
    }

    /**
     * Uploads the local file with the current token and domain. On success headpicPath becomes
     * domain + "/" + returned key, so domain "d" and key "k.jpg" give "d/k.jpg", and upHead then
     * runs on the UI thread. Upload errors are only logged.
     */
    private void UploadTouxiang(String path) {

        Log.e("步骤", doman + "！！！！！");
        HttpUtils.upPicToQiNiu(path, token, doman, new QiNiuCallBack(SeetingActivity.this, true) {
            @Override
            protected void upPicToQiNiuSuccess(String seriesno,String result) {
                headpicPath=doman+"/"+result;
                Log.e("headpic","***"+headpicPath);
                list.add(headpicPath);

                SeetingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upHead();
                    }
                });

            }

            @Override
            protected void onError(String msg) {
                Log.e("headpic","***"+msg);
            }

        });



    }

}
