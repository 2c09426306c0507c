/*
 * Shows a list of tasks in a RecyclerView and opens MessDetailsActivity for the tapped row.
 * Without a work type the task page is requested at once. Otherwise the work list is fetched
 * first, its entry at the given position supplies the title and the id, and only then is the task
 * page requested with that id. Both requests go through OkUtils, and their results are applied on
 * the main thread.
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
import com.example.laborservice.adapter.TuiJianRecyclerAdapter;
import com.example.laborservice.bean.TaskListBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.Interface.OnItemClickLitener;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.GsonUtil;
import com.example.laborservice.utils.OkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The open tasks of one work type. The int extra "workid" is -1 for all of them, or else the
 * work type's position in the work/all list, whose id is looked up first.
 */
public class TaskDetailsActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    private TuiJianRecyclerAdapter adapter;
    /**
     * This starts empty and is replaced, not filled, when tasks arrive. The click listener always
     * reads this field rather than the adapter.
     */
    private List<TaskListBean.DataBean.RecordsBean> listTask = new ArrayList<>();

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("全部");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        adapter = new TuiJianRecyclerAdapter(this, listTask);
        recyview.setLayoutManager(new LinearLayoutManager(this));
        recyview.setAdapter(adapter);
        // Opens a task as the home list does: the id goes in the extra and the "taskid" preference.
        adapter.setItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TaskDetailsActivity.this, MessDetailsActivity.class);
                // The id becomes text with + "", so the extra and the preference hold the same
                // string.
                intent.putExtra("taskid", listTask.get(position).getId() + "");
                spHelper.put("taskid", listTask.get(position).getId() + "");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // -1 is both the default for an absent extra and the value meaning all types, so a caller
        // that omits the extra gets every task.
        int workid = getIntent().getIntExtra("workid", -1);
        if (workid == -1) {
            getTask(null);
        } else {
            getWork(workid);
        }
    }

    /**
     * Finds the id and name of the work type at the given position of the work/all list.
     */
    private void getWork(int position) {
        // The work list request takes no parameters, so an empty map is posted.
        HashMap<String, String> map = new HashMap<>();
        OkUtils.getInstance().postDataAsynToNet(Urls.workall, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("codework", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    if (code.equals("10200")) {
                        WorkListBean mData = GsonUtil.GsonToBean(json, WorkListBean.class);
                        // A position past the end loads nothing. For example, position 5 when
                        // three types come back leaves the title at "全部" and the list empty.
                        if (position < mData.getData().size()) {
                            WorkListBean.DataBean work = mData.getData().get(position);
                            // The title change is posted to the main thread while getTask starts
                            // straight from the callback, and neither step waits for the other.
                            runOnUiThread(() -> tvTitle.setText(work.getName()));
                            getTask(work.getId());
                        }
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

    /**
     * Loads the open tasks, of the given work type or of all when workId is null.
     */
    private void getTask(String workId) {
        HashMap<String, String> map = new HashMap<>();
        // Only one page of at most 100 tasks is requested, so a type with 150 open tasks shows the
        // first 100.
        map.put("pageNumber", "1");
        map.put("pageSize", "100");
        // With no work type the key is left out of the request rather than sent empty.
        if (workId != null) {
            map.put("workId", workId);
        }
        OkUtils.getInstance().postDataAsynToNet(Urls.taskPage, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("codework", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    if (code.equals("10200")) {
                        TaskListBean mData = GsonUtil.GsonToBean(json, TaskListBean.class);
                        runOnUiThread(() -> {
                            // The field is reassigned before setList, so a tap on row N reads the
                            // same list the adapter displays.
                            listTask = mData.getData().getRecords();
                            adapter.setList(listTask);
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
        return R.layout.activity_task_details;
    }
}
