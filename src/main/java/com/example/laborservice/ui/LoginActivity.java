/*
 * Checks the phone and password fields locally, then posts them to the log-in endpoint. On a 10200
 * reply it writes five user fields into preferences before opening the role choice. Clicks on the
 * three text views all reach eventB through the binding class, which switches on the view id.
 * Registration and password recovery only navigate. The network reply is parsed in the callback,
 * and every preference write and view change is posted back with runOnUiThread.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.laborservice.R;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.OkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log-in screen: phone and password, with links to registration and to the forgotten password.
 * A successful log-in stores the user and goes on to the role choice.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("登录");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
    }

    @OnClick({R.id.tv_login, R.id.tv_resg, R.id.tv_forget})
    public void eventB(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Only the length is checked, so exactly 11 characters pass. A 10-character entry
                // gets the phone toast, and the password is not looked at.
                if (etPhone.getText().toString().length() != 11) {
                    showToast("请输入正确手机号");
                } else if (etPwd.getText().toString().isEmpty()) {
                    showToast("请输入密码");
                } else {
                    login();
                }
                break;
            case R.id.tv_resg:
                startAct(ResgActivity.class);
                break;
            case R.id.tv_forget:
                // Registration goes through startAct, but this screen is built as an Intent so the
                // "from" extra can be set to "1". The role choice later gets "2".
                Intent intent = new Intent(LoginActivity.this, ForgetActivity.class);
                intent.putExtra("from", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts phone and password; on code 10200 the user's token, id, name, photo and phone are
     * saved and the role choice opens with "from" "2", otherwise the server's message is shown.
     */
    private void login() {

        Map<String, String> map = new HashMap<>();
        map.put("phone", "" + etPhone.getText().toString());
        map.put("password", "" + etPwd.getText().toString());

        OkUtils.getInstance().postDataAsynToNet(Urls.login, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {

                String st = response.body().string();
                Log.e("loginmess", "****" + st);
                try {

                    JSONObject jsonObject = new JSONObject(st);
                    String code = jsonObject.getString("code");
                    // message is read even on success. If it is absent getString throws, the catch
                    // only prints the trace, and the log-in result is dropped.
                    String msge = jsonObject.getString("message");
                    if (code.equals("10200")) {

                        // data is read before switching threads. A reply with code 10200 but no
                        // data object throws JSONException here, and nothing is stored or shown.
                        JSONObject data = jsonObject.getJSONObject("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // All five keys are written before the role choice starts, so that
                                // screen can already read the token and id. LoginActivity is not
                                // finished and stays beneath it.
                                spHelper.put(KeyUtils.token, text(data, "token"));
                                spHelper.put(KeyUtils.userid, text(data, "id"));
                                spHelper.put(KeyUtils.username, text(data, "name"));
                                spHelper.put(KeyUtils.userhead, text(data, "photo"));
                                spHelper.put(KeyUtils.phone, text(data, "phone"));

                                Intent intent = new Intent(LoginActivity.this, SelectUserActivity.class);
                                intent.putExtra("from", "2");
                                startActivity(intent);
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
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    // A missing or null field is stored as an empty string, not as the text "null".
    private static String text(JSONObject data, String name) {
        return data.isNull(name) ? "" : data.optString(name);
    }
}
