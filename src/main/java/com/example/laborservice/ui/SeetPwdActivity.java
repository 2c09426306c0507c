/*
 * Final step of a password reset. It reads the phone, image code, SMS code and captcha key from
 * the launching intent. It then checks that the new password is filled in and typed the same
 * twice, and posts all of it to the reset endpoint. A 10200 reply posts a SeetPwdBean on the
 * default EventBus, shows a toast and closes the screen. Any other reply shows the server's
 * message, and parse or network errors show their own toasts.
 */
package com.example.laborservice.ui;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.laborservice.R;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.OkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SeetPwdActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_argin_pwd)
    EditText etArginPwd;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private String phone;
    private String imgcode;
    private String notecode;
    private String codekey;

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("设置新密码");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        // A missing extra stays null and is sent by seet as the text "null", because each value is
        // concatenated to an empty string.
        phone = getIntent().getStringExtra("phone");
        imgcode = getIntent().getStringExtra("imgcode");
        notecode = getIntent().getStringExtra("notecode");
        codekey = getIntent().getStringExtra("codekey");

        // The request is made only when the new password is non-empty and matches the confirmation
        // exactly; otherwise the first failed check shows its toast.
        tvNext.setOnClickListener(view -> {
            if (etPwd.getText().toString().isEmpty()) {
                showToast("请输入新密码");
            } else if (!etArginPwd.getText().toString().equals(etPwd.getText().toString())) {
                showToast("两次输入密码不一致");
            } else {
                seet();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seet_pwd;
    }


    private void seet() {

        Map<String, String> map = new HashMap<>();
        map.put("code", "" + notecode);
        map.put("codeKey", "" + codekey);
        map.put("imgcode", "" + imgcode);
        map.put("password", "" + etPwd.getText().toString());
        map.put("phone", "" + phone);

        OkUtils.getInstance().postDataAsynToNet(Urls.forgetpwd, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {

                String st = response.body().string();
                Log.e("codemess", "****" + st);
                JSONObject jsonObject = null;
                try {

                    jsonObject = new JSONObject(st);
                    String code = jsonObject.getString("code");
                    String msge = jsonObject.getString("message");
                    if (code.equals("10200")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The event is posted before finish(), so subscribers hear of the
                                // reset as this screen closes.
                                EventBus.getDefault().post(new SeetPwdBean());
                                showToast("设置成功");
                                finish();
                            }

                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                showToast(msge);

                            }

                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON, or that lacks code or message, lands here
                    // and shows a toast.
                    runOnUiThread(() -> showToast("数据异常"));
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                runOnUiThread(() -> showToast("网络异常"));
            }
        });
    }

}
