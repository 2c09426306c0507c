/*
 * Loads one posted task by its id and fills the detail screen, then lets the user end the task or
 * enlarge its pictures. initData reads the "taskid" extra and calls getDetaisl. On a success code
 * the parsed TaskInfoBean fills the text fields, picks the status display and builds the picture
 * grid over imgList. Only when status is 0 does tvOverTask get a listener that calls taskEnd.
 * taskEnd posts the same taskid and closes the screen once the server reports success.
 */
package com.example.laborservice.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.laborservice.R;
import com.example.laborservice.adapter.MPicAdapter;
import com.example.laborservice.bean.TaskInfoBean;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.GsonUtil;
import com.example.laborservice.utils.OkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MySendDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.gridview2)
    GridView recyview;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.et_call)
    TextView etCall;
    @BindView(R.id.et_work)
    TextView etWork;
    @BindView(R.id.et_address)
    TextView etAdress;
    @BindView(R.id.et_send_time)
    TextView etSendTime;
    @BindView(R.id.et_now_state)
    TextView etNowState;
    @BindView(R.id.tv_over_task)
    TextView tvOverTask;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.tv_tupian)
    TextView tvTupian;

    /**
     * Holds the pictures from the last detail load; the grid adapter and the grid click listener
     * both index into it.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * Set once from the intent, and both requests send it as taskId.
     */
    private String taskid;

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("详情");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        // If the extra is absent this is null, and taskid + "" later sends the text "null".
        taskid = getIntent().getStringExtra("taskid");
        getDetaisl();
    }

    /**
     * @Description:获取详情
     */
    private void getDetaisl() {
        Map<String, String> map = new HashMap<>();
        // The detail request also sends the stored user id, which is an empty string if none is
        // stored.
        map.put("userId", spHelper.getSharedPreference(KeyUtils.userid, "") + "");
        map.put("taskId", taskid + "");
        OkUtils.getInstance().postDataAsynToNet(Urls.taskDetail, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                final String data = response.body().string();
                Log.e("codemess", "****" + data);
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    final String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // Any other code takes the else branch below, which posts an empty Runnable
                    // and leaves the fields as the layout defines them.
                    if (code.equals("10200")) {
                        final TaskInfoBean mData = GsonUtil.GsonToBean(data, TaskInfoBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                etContent.setText(mData.getData().getContent());
                                etCall.setText(mData.getData().getPhone());
                                etAdress.setText(mData.getData().getArea());
                                // The field is replaced before the grid adapter and its click
                                // listener are created, so grid positions line up with imgList
                                // entries.
                                imgList = mData.getData().getImgList();
                                // With no pictures the picture label is hidden, but the grid still
                                // gets an adapter over the empty list.
                                if (imgList.size() <= 0) {
                                    tvTupian.setVisibility(View.GONE);
                                }
                                etWork.setText(mData.getData().getWork());
                                // Status 0 is treated as still open. Any other value, for example
                                // 1, shows the ended text and the grey background, and this code
                                // sets no click listener.
                                if (mData.getData().getStatus() == 0) {
                                    etNowState.setText("发布中");
                                    etNowState.setTextColor(getResources().getColor(R.color.color_blue));
                                    tvOverTask.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            taskEnd();
                                        }
                                    });
                                    tvOverTask.setText("结束任务");
                                } else {
                                    etNowState.setText("已结束");
                                    etNowState.setTextColor(getResources().getColor(R.color.color999));
                                    tvOverTask.setText("已结束");
                                    tvOverTask.setBackgroundResource(R.drawable.login_hui);
                                }
                                etSendTime.setText(mData.getData().getGmtCreate());

                                //图片
                                MPicAdapter adapter = new MPicAdapter(MySendDetailActivity.this, imgList, "2", 9);
                                recyview.setAdapter(adapter);
                                recyview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Tapping grid item i shows ivBg over the screen and loads
                                        // imgList entry i into it with Glide. The listener set
                                        // next hides ivBg again when it is tapped.
                                        ivBg.setVisibility(View.VISIBLE);
                                        Glide.with(MySendDetailActivity.this).load(imgList.get(i)).into(ivBg);
                                    }
                                });
                                ivBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ivBg.setVisibility(View.GONE);
                                    }
                                });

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
                    // A malformed body or a missing code or message lands here and is reported
                    // with a toast, unlike taskEnd, which only prints.
                    e.printStackTrace();
                    runOnUiThread(() -> showToast("数据异常"));
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // Network failures are reported with a toast posted to the main thread.
                runOnUiThread(() -> showToast("网络异常"));
            }
        });
    }

    /**
     * @Description:结束任务 参数：taskId
     */
    private void taskEnd() {
        Map<String, String> map = new HashMap<>();
        // Only taskId is sent here, with no user id as in the detail request.
        map.put("taskId", taskid + "");
        OkUtils.getInstance().postDataAsynToNet(Urls.taskEnd, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                final String data = response.body().string();
                Log.e("codemess", "****" + data);
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    final String code = jsonObject.getString("code");
                    // msg is final because the else Runnable reads it to show the server's own
                    // message.
                    final String msg = jsonObject.getString("message");
                    if (code.equals("10200")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MySendDetailActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                // Closing the screen returns to the previous one, and
                                // MySendActivity reloads its list in onResume.
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MySendDetailActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A malformed reply here is only printed, so the user sees no message and
                    // stays on the screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                runOnUiThread(() -> showToast("网络异常"));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }
}
