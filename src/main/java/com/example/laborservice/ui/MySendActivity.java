/*
 * Shows the tasks the current user has posted as a list and opens a detail screen for a tapped
 * row. The adapter is built once in initData over listWork. Each onResume requests the task page
 * from the server again. On a success code the parsed records replace listWork and are handed to
 * the adapter with setList. The click listener reads listWork by position, so listWork and the
 * adapter's list must hold the same records in the same order.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.laborservice.R;
import com.example.laborservice.adapter.SendRecyclerAdapter;
import com.example.laborservice.bean.TaskListBean;
import com.example.laborservice.config.Interface.OnItemClickLitener;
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

public class MySendActivity extends BaseActivity {
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Sent as pageNumber; with pageSize 10, a value of 1 asks for the first ten records.
     */
    private int pager = 1;
    private SendRecyclerAdapter adapter;
    List<String> list = new ArrayList<>();
    /**
     * Rows shown by the adapter; each successful load replaces the whole list rather than
     * appending to it.
     */
    private List<TaskListBean.DataBean.RecordsBean> listWork = new ArrayList<>();

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("我发布的");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        LinearLayoutManager manager = new LinearLayoutManager(MySendActivity.this);
        // The adapter starts with the empty listWork, and rows appear only once getTuiJian calls
        // setList.
        adapter = new SendRecyclerAdapter(MySendActivity.this, listWork);
        recyview.setLayoutManager(manager);
        recyview.setAdapter(adapter);

        adapter.notifyDataSetChanged();


        adapter.setItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MySendActivity.this, MySendDetailActivity.class);
                // The position indexes listWork, which lines up with the adapter's rows because
                // the same list object was passed to setList. The id is turned into a String
                // because MySendDetailActivity reads the "taskid" extra with getStringExtra.
                intent.putExtra("taskid", listWork.get(position).getId() + "");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the detail screen, for example
        // after it ends a task and finishes, refreshes the list.
        getTuiJian();
    }

    /**
     * @Description:分页获取我发布的任务 参数：userId，pageNumber，pageSize
     */
    private void getTuiJian() {
        Map<String, String> map = new HashMap<>();
        // The empty default means a missing stored user id is sent as an empty string.
        map.put("userId", spHelper.getSharedPreference(KeyUtils.userid, "") + "");
        map.put("pageNumber", pager + "");
        map.put("pageSize", "10");
        OkUtils.getInstance().postDataAsynToNet(Urls.taskPage, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                final String data = response.body().string();
                Log.e("codework", "****" + data);
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    // getString throws JSONException if code or message is missing or the body is
                    // not JSON. That is caught below and only printed, which leaves the list
                    // unchanged.
                    final String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if (code.equals("10200")) {
                        final TaskListBean mData = GsonUtil.GsonToBean(data, TaskListBean.class);
                        // The list field and the adapter are changed only inside runOnUiThread, so
                        // the update runs on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TaskListBean.DataBean dataBean = mData.getData();
                                listWork = dataBean.getRecords();
                                adapter.setList(listWork);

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
    public int getLayoutId() {
        return R.layout.activity_my_send;
    }
}
