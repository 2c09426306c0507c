/*
 * Shows the details of one task and lets the user act on its contact number. The task id can
 * arrive as an intent extra, inside a MobPush scheme payload, or already stored in preferences.
 * onResume and onNewIntent parse the push payload and save its taskId under "taskid". getDetaisl
 * then posts the stored id to the task-detail endpoint and fills the views. It also saves buyType,
 * money and mphone, and these decide what a tap on the phone row does.
 */
package com.example.laborservice.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.laborservice.R;
import com.example.laborservice.adapter.MPicAdapter;
import com.example.laborservice.bean.TaskInfoBean;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.GsonUtil;
import com.example.laborservice.utils.OkUtils;
import com.mob.pushsdk.MobPushUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessDetailsActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_mess)
    TextView tvMess;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_statues)
    TextView tv_statues;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Filled from the intent extra or the push payload; the detail request reads the preference
     * value instead, so this field only feeds the extras sent to GetMessActivity.
     */
    private String taskid;
    private List<String> imgList = new ArrayList<>();
    private MPicAdapter picadapter;
    /**
     * Stays 0 until a detail response arrives, so a tap on the phone row before then takes the
     * dial branch, which dials nothing until mphone has arrived.
     */
    private int buyType;
    private Double money;
    private String mphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("走了吗", "33333");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("走了吗", "444444");
    }

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("详情");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));

        // Callers such as MineOrderActivity put the same id in this extra and in preferences, so
        // both sources agree.
        taskid = getIntent().getStringExtra("taskid");

        Log.e("走了吗", "2222");
    }


    public void callPhone(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();


        Log.e("走了吗", "111111");

        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        if (intent != null) {
            System.out.println("MobPush linkone intent---" + intent.toUri(Intent.URI_INTENT_SCHEME));
        }
        StringBuilder text = new StringBuilder();
        Log.e("返回数据", "***" + intent.getExtras().get("data"));
        if (uri != null) {
            text.append(" scheme:" + uri.getScheme() + "\n");
            text.append(" host:" + uri.getHost() + "\n");
            text.append(" port:" + uri.getPort() + "\n");
            text.append(" query:" + uri.getQuery() + "\n");
        }

        // Turns the push extras carried by a MobPush scheme intent into a JSON array; the first
        // element is expected to hold the task fields.
        JSONArray bundle = MobPushUtils.parseSchemePluginPushIntent(intent);
        if (bundle == null) {
            bundle = new JSONArray();
        }
        if (bundle != null) {

            text.append("\nbundle toString :" + bundle.toString());
        }

        Log.e("通知被点击事件参数信息taskIds", "" + text.toString());

        try {
            Log.e("通知被点击事件参数信息taskIds", "" + bundle.get(0));


            // If the array is null (taken as empty), empty or has no "taskId" key, a JSONException
            // is thrown and caught below, so the field and preferences keep their old values and
            // getDetaisl loads whatever id preferences already hold.
            taskid = ((JSONObject) bundle.get(0)).getString("taskId");

            if (taskid != null) {

                // Saving the id here is what makes getDetaisl request this task, because the
                // request reads the preference, not the field.
                spHelper.put("taskid", taskid);
            }
            Log.e("通知被点击事件参数信息taskIds", "" + taskid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A logged-out user is sent to login and this screen closes. Otherwise buyType picks the
        // action: 1 opens GetMessActivity with the task id and amount as strings, 2 only shows a
        // toast, and any other value dials the full number.
        llPhone.setOnClickListener(v -> {
            boolean login = (boolean) spHelper.getSharedPreference(KeyUtils.login, false);
            if (!login) {
                startAct(LoginActivity.class);
                finish();
            } else {
                if (buyType == 1) {
                    Intent intentbuy = new Intent(MessDetailsActivity.this, GetMessActivity.class);
                    intentbuy.putExtra("taskid", "" + taskid);
                    intentbuy.putExtra("money", "" + money);
                    startActivity(intentbuy);
                } else if (buyType == 2) {
                    showToast("请先进行技能认证");
                } else if (mphone != null) {
                    callPhone(mphone);
                }


            }

        });

        // A new adapter is made on every resume and replaces the previous one on the grid, so
        // listeners and adapter never stack up.
        picadapter = new MPicAdapter(MessDetailsActivity.this, imgList, "2", 9);
        gridview.setAdapter(picadapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ivBg.setVisibility(View.VISIBLE);
                // Shows the tapped picture in the full-screen overlay, loading the URL at that
                // position of imgList, which holds the list from the latest response.
                Glide.with(MessDetailsActivity.this).load(imgList.get(position)).into(ivBg);
            }
        });

        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay hides it and shows the grid again.
                ivBg.setVisibility(View.GONE);
            }
        });

        getDetaisl();


    }


    /**
     * Repeats the payload parsing done in onResume and reloads the details. The new intent is
     * stored with setIntent first, so getIntent() here and in onResume reads its payload. Because
     * onResume runs after onNewIntent, the detail request is sent once more there.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        intent = this.getIntent();
        Uri uri = intent.getData();
        if (intent != null) {
            System.out.println("MobPush linkone intent---" + intent.toUri(Intent.URI_INTENT_SCHEME));
        }
        StringBuilder text = new StringBuilder();
        if (uri != null) {
            text.append(" scheme:" + uri.getScheme() + "\n");
            text.append(" host:" + uri.getHost() + "\n");
            text.append(" port:" + uri.getPort() + "\n");
            text.append(" query:" + uri.getQuery() + "\n");
        }
        JSONArray bundle = MobPushUtils.parseSchemePluginPushIntent(intent);
        if (bundle == null) {
            bundle = new JSONArray();
        }

        if (bundle != null) {

            text.append("\nbundle toString :" + bundle.toString());

        }

        Log.e("通知被点击事件参数信息taskIds", "" + text.toString());

        try {
            Log.e("通知被点击事件参数信息taskIds", "" + bundle.get(0));

            taskid = ((JSONObject) bundle.get(0)).getString("taskId");

            if (taskid != null) {

                spHelper.put("taskid", taskid);
            }
            Log.e("通知被点击事件参数信息taskIds", "" + taskid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        getDetaisl();

    }


    /**
     * Posts the user id and the stored "taskid" preference to the task-detail endpoint. The
     * response is parsed in the callback, and views are only changed inside runOnUiThread. A
     * response without "code" or "message" throws a JSONException that is only printed, and
     * network failures are ignored, so the screen keeps its previous contents.
     */
    private void getDetaisl() {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + spHelper.getSharedPreference(KeyUtils.userid, ""));
        map.put("taskId", "" + spHelper.getSharedPreference("taskid", ""));
        OkUtils.getInstance().postDataAsynToNet(Urls.taskDetail, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("codemessdet", "****" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");

                    // "10200" is the only code treated as success; any other code does nothing.
                    if (code.equals("10200")) {
                        TaskInfoBean mData = GsonUtil.GsonToBean(json, TaskInfoBean.class);

                        runOnUiThread(new Runnable() {


                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {


                                tvMess.setText(mData.getData().getContent());
                                Log.e("ssss", "*****" + mData.getData().getBuy());
                                // These three values are kept for the phone-row click handler and
                                // replace whatever an earlier response set.
                                buyType = mData.getData().getBuy();
                                money = mData.getData().getAmount();
                                mphone = mData.getData().getPhone();

                                // For buy types 1 and 2 the number is masked. It keeps the first 3
                                // characters, adds "****", then the characters from index 7 on:
                                // "12345678901" becomes "123" + "****" + "8901" = "123****8901". A
                                // number of 10 characters or fewer leaves tvPhone unchanged.
                                if (mData.getData().getBuy() == 1) {


                                    String phone = mData.getData().getPhone();
                                    String phoneHead = "";
                                    if (phone.length() > 10) {
                                        phoneHead = phone.substring(0, 3);
                                    }
                                    if (phone.length() > 10) {
                                        String phoneTail = phone.substring(7, phone.length());
                                        tvPhone.setText(phoneHead + "****" + phoneTail);
                                    }
                                } else if (mData.getData().getBuy() == 2) {
                                    String phone = mData.getData().getPhone();
                                    String phoneHead = "";
                                    if (phone.length() > 10) {
                                        phoneHead = phone.substring(0, 3);
                                    }
                                    if (phone.length() > 10) {
                                        String phoneTail = phone.substring(7, phone.length());
                                        tvPhone.setText(phoneHead + "****" + phoneTail);
                                    }
                                } else {
                                    tvPhone.setText(mData.getData().getPhone());
                                }


                                tvAddress.setText(mData.getData().getArea());
                                // imgList is replaced instead of changed in place, so the grid
                                // click handler and the adapter both use the new list.
                                imgList = mData.getData().getImgList();
                                picadapter.setList(imgList);
                                tvType.setText(mData.getData().getWork());
                                Glide.with(MessDetailsActivity.this).load(mData.getData().getPhoto()).into(ivHead);

                                // Only status 0 shows "未结束"; every other value shows "已结束".
                                if (mData.getData().getStatus() == 0) {

                                    tv_statues.setText("未结束");
                                } else {
                                    tv_statues.setText("已结束");
                                }
                                tvName.setText(mData.getData().getName());

                                tvTime.setText(mData.getData().getGmtCreate());


                            }
                        });

                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen at once and is not passed on to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mess_details;
    }
}
