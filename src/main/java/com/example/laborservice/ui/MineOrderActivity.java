/*
 * Lists the current user's orders and opens one in MessDetailsActivity. initData sets up the
 * RecyclerView and its click handler, then getTuiJian fetches the orders. A tap sends the order id
 * both as an intent extra and as the "taskid" preference, since the detail screen loads whatever
 * id that preference holds.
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
import com.example.laborservice.adapter.MyOrderRecyclerAdapter;
import com.example.laborservice.bean.OrderListBean;
import com.example.laborservice.config.Interface.OnItemClickLitener;
import com.example.laborservice.config.KeyUtils;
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

public class MineOrderActivity extends BaseActivity  {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Never changed here, so only the first page is ever requested.
     */
    private int pager = 1;
    /**
     * Replaced as a whole by each successful response; click positions index this list, which is
     * also the list handed to the adapter.
     */
    private List<OrderListBean.DataBean.RecordsBean> listTask = new ArrayList<>();
    private MyOrderRecyclerAdapter adapter2;
    @BindView(R.id.recyview)
    RecyclerView recyclerView;



    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("我的订单");

        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter2 = new MyOrderRecyclerAdapter(this,listTask);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter2);
        adapter2.setItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MineOrderActivity.this,MessDetailsActivity.class);

                intent.putExtra("taskid",""+listTask.get(position).getId());
                // Written before startActivity, so the id is already stored when the detail screen
                // sends its request.
                spHelper.put("taskid",""+listTask.get(position).getId());
                startActivity(intent);



            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        getTuiJian();
    }


    /**
     * Posts the user id, page number and a page size of 100, so one request returns up to 100
     * orders. Responses whose code is not "10200", parse errors and network failures leave the
     * list as it was.
     */
    private void getTuiJian() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",""+spHelper.getSharedPreference(KeyUtils.userid,""));
        map.put("pageNumber",""+pager);
        map.put("pageSize","100");
        OkUtils.getInstance().postDataAsynToNet(Urls.orderList, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("codework","****"+json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");

                    if (code.equals("10200")){
                        OrderListBean mData = GsonUtil.GsonToBean(json, OrderListBean.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {



                                // The field and the adapter are set to the same new list, so a
                                // tapped position matches the row shown.
                                listTask = mData.getData().getRecords();
                                adapter2.setList(listTask);

                            }
                        });

                    }else {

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
        return R.layout.activity_mine_order;
    }
}
