package com.example.laborservice;

import android.content.Intent;
import android.util.Log;

import com.example.laborservice.bean.MReshBean;
import com.example.laborservice.fragment.HomeFragment;
import com.example.laborservice.ui.BaseActivity;
import com.example.laborservice.ui.CertificationActivity;
import com.example.laborservice.ui.MineOrderActivity;
import com.example.laborservice.ui.MySendActivity;
import com.example.laborservice.ui.SeetingActivity;
import com.example.laborservice.utils.HttpUtils;
import com.example.laborservice.utils.OkUtils;
import com.example.laborservice.utils.QiNiuCallBack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Home: hosts HomeFragment and, below it, the entries to orders, published tasks, certification
 * and settings. The pictures HomeFragment chooses come back here; they are uploaded one at a time
 * and the list of their URLs is posted on EventBus for HomeFragment.onPicturesUploaded. When home comes back
 * from another screen, an MReshBean lets HomeFragment.onRefreshEvent re-check its open task.
 */
public class MainActivity extends BaseActivity {
    private int REQUEST_CODE = 1011;
    private String token;
    private String doman;
    private ArrayList<String> pathList = new ArrayList<>();
    private ArrayList<String> urlList = new ArrayList<>();
    private boolean fromChooser;  // back from the photo chooser: the form being filled stays

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        // A recreated activity gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_home) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_home, new HomeFragment()).commit();
        }
        findViewById(R.id.tv_main_order).setOnClickListener(v -> startAct(MineOrderActivity.class));
        findViewById(R.id.tv_main_send).setOnClickListener(v -> startAct(MySendActivity.class));
        findViewById(R.id.tv_main_certification).setOnClickListener(v -> startAct(CertificationActivity.class));
        findViewById(R.id.tv_main_setting).setOnClickListener(v -> startAct(SeetingActivity.class));
    }

    @Override
    protected void onResumeFragments() {  // HomeFragment has resumed and registered by now
        super.onResumeFragments();
        if (!fromChooser) {
            EventBus.getDefault().post(new MReshBean());
        }
        fromChooser = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  //照片选择器回调
        super.onActivityResult(requestCode, resultCode, data);
        fromChooser = requestCode == REQUEST_CODE;
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && pathList.size() > 0) {
                urlList = new ArrayList<>();
                getToken();
            }
        }
    }

    private void getToken() {  //获取七牛token
        HashMap<String, String> map = new HashMap<>();
        OkUtils.getInstance().postDataAsynToNet("http://server3.example/laowutong/api/qiniu/token", map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    JSONObject obj = new JSONObject(string);
                    String code = obj.getString("code");
                    String message = obj.getString("message");
                    if (code.equals("10200")) {
                        JSONObject data = obj.getJSONObject("data");
                        doman = data.getString("domain");
                        token = data.getString("token");
                        runOnUiThread(() -> upload(0));
                    } else {
                        runOnUiThread(() -> showToast(message));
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
     * Uploads pathList from index on, one after another, so the URLs keep the chosen order. A
     * failed picture is reported and skipped. After the last one the URLs are posted.
     */
    private void upload(int index) {
        if (index >= pathList.size()) {
            runOnUiThread(() -> EventBus.getDefault().post(urlList));
            return;
        }
        HttpUtils.upPicToQiNiu(pathList.get(index), token, doman, new QiNiuCallBack(this, true) {
            @Override
            protected void upPicToQiNiuSuccess(String path, String key) {
                urlList.add(doman + "/" + key);
                upload(index + 1);
            }

            @Override
            protected void onError(String msg) {
                Log.e("headpic", "***" + msg);
                runOnUiThread(() -> showToast(msg));
                upload(index + 1);
            }
        });
    }
}
