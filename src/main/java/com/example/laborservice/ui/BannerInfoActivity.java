/*
 * Shows one banner's details. BaseActivity binds the views and calls initData, which styles the
 * title bar and starts getDetail. getDetail posts the id from the intent, and its callback parses
 * the JSON reply, then either fills the title, text and picture or shows the server's message as a
 * toast, switching to the UI thread in both cases.
 */
package com.example.laborservice.ui;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.laborservice.R;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.OkUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A banner's detail page (extra "id"): its title, picture and text from the banner-detail
 * endpoint.
 */
public class BannerInfoActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_banner_title)
    TextView tvBannerTitle;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_banner_content)
    TextView tvBannerContent;

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("详情");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        getDetail();
    }

    private void getDetail() {
        HashMap<String, String> map = new HashMap<>();
        // When the extra is absent, getStringExtra returns null, and the concatenation sends the
        // text "null" as the id.
        map.put("id", "" + getIntent().getStringExtra("id"));
        OkUtils.getInstance().postDataAsynToNet(Urls.bannerDetail, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("codemess", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    // getString throws when code or message is missing; that lands in the catch
                    // below, and nothing is shown.
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    // Only code 10200 fills the page; any other code shows the message toast
                    // instead.
                    if (code.equals("10200")) {
                        JSONObject data = ob.getJSONObject("data");
                        // optString yields "" for a missing key, so an incomplete data object
                        // leaves parts of the page blank instead of failing.
                        String title = data.optString("title");
                        String img = data.optString("img");
                        String content = data.optString("content");
                        runOnUiThread(() -> {
                            tvBannerTitle.setText(title);
                            tvBannerContent.setText(content);
                            Glide.with(BannerInfoActivity.this).load(img).into(ivBanner);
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
        return R.layout.activity_banner_info;
    }
}
