/*
 * Reads both extras once in initData and keeps them as strings for the request. A tap on the pay
 * view calls pay(), which posts the stored user id with the task id and amount. The reply's code
 * and message decide between closing the screen and showing a toast, and all view work is posted
 * back with runOnUiThread.
 */
package com.example.laborservice.ui;

import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.example.laborservice.R;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.OkUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buying a task's contact (extras "taskid" and "money"): shows the price, and the pay button posts
 * the payment. On success it closes, and the details screen reloads on resume.
 */
public class GetMessActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Both are set once in initData and read again by pay(). If an extra is absent the field is
     * null, and the "" + concatenations below turn it into the text "null".
     */
    private String taskid;
    private String money;

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("查看联系方式");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        taskid = getIntent().getStringExtra("taskid");
        money = getIntent().getStringExtra("money");
        // The amount is shown exactly as received with 元 appended, with no number formatting, so
        // "12.5" appears as "12.5元".
        tvMoney.setText(money + "元");
        tvPay.setOnClickListener(v -> pay());
    }

    private void pay() {
        HashMap<String, String> map = new HashMap<>();
        // The user id comes from preferences with "" as the default, so when no user is stored an
        // empty id is sent.
        map.put("userId", "" + spHelper.getSharedPreference(KeyUtils.userid, ""));
        map.put("taskId", "" + taskid);
        map.put("amount", "" + money);
        OkUtils.getInstance().postDataAsynToNet(Urls.pay, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("codemess", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    // getString throws when code or message is absent. The catch below only prints
                    // the trace, so such a reply leaves the screen as it is and shows no toast.
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    if (code.equals("10200")) {
                        // The toast and the close are posted to the main thread together, in that
                        // order, after the reply has been parsed.
                        runOnUiThread(() -> {
                            showToast("支付成功");
                            finish();
                        });
                    } else {
                        runOnUiThread(() -> showToast(msg));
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_mess;
    }
}
