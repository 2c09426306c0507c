/*
 * Shows the signed-in user's industry certifications in a list and switches between a browse mode
 * and a manage mode. The type field holds the mode. Tapping tvRight flips it, the item click
 * listener and llAdd branch on it, and setType pushes it to CertificationRecyclerAdapter. In
 * browse mode a tap opens CertificationDetailsActivity and llAdd opens AddWorkActivity; in manage
 * mode taps toggle ids in listSelect and llAdd posts those ids for deletion. getTuiJian reloads
 * the list on every onResume and after a successful delete, then hands the new listTask to the
 * adapter on the UI thread.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.laborservice.R;
import com.example.laborservice.adapter.CertificationRecyclerAdapter;
import com.example.laborservice.bean.CertifitionListBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.Interface.OnItemClickLitener;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.config.mvp.IViewCertification;
import com.example.laborservice.utils.GsonUtil;
import com.example.laborservice.utils.OkUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationActivity extends BaseActivity implements IViewCertification.View  {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.recyview)
    RecyclerView recyclerView;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_del)
    TextView tvDel;
    private CertificationRecyclerAdapter adapter;
    /**
     * Compared with equals because it is a String; the same value goes to the adapter on each mode
     * change and on each list reload.
     */
    String type="1";  //1 浏览      2 管理
    /**
     * Ids of the records picked in manage mode, in tap order. It is emptied when leaving manage
     * mode and after a successful delete, so each manage session starts with nothing picked.
     */
    ArrayList<String> listSelect=new ArrayList<>();
    /**
     * Sent as pageNumber, and nothing in this class changes it, so only the first page of up to
     * 100 records is requested.
     */
    private int pager = 1;
    /**
     * Replaced wholesale by each list response; the click listener reads this field at click time,
     * so a position maps into the list most recently handed to the adapter.
     */
    private List<CertifitionListBean.DataBean.RecordsBean> listTask = new ArrayList<>();

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("行业认证");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        tvRight.setText("管理");
        tvRight.setTextColor(getResources().getColor(R.color.color_blue));
        LinearLayoutManager manager=new LinearLayoutManager(this);
        // The adapter starts with the empty list and mode "1"; later data and mode reach it only
        // through setList, setList2 and setType.
        adapter=new CertificationRecyclerAdapter(this,listTask,type);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                if(type.equals("1")){
                    Intent intent=new Intent(CertificationActivity.this,CertificationDetailsActivity.class);
                    intent.putExtra("id",""+listTask.get(position).getId());
                    startActivity(intent);
                }else{
                    // Toggles the tapped record's id in listSelect: an equal id already present is
                    // removed and isExt turns false, otherwise the id is appended. With listSelect
                    // ["5"], tapping id 5 leaves it empty and tapping id 8 gives ["5","8"].
                    Boolean isExt=true;
                    for(int i=0;i<listSelect.size();i++){
                        if(listSelect.get(i).equals(listTask.get(position).getId())){
                            listSelect.remove(listTask.get(position).getId());
                            isExt=false;
                        }
                    }
                    if(isExt){
                        listSelect.add(listTask.get(position).getId());
                    }
                    // The whole selection is handed to the adapter again after every tap in manage
                    // mode.
                    adapter.setList2(listSelect);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering manage mode relabels the bottom bar for deleting. Leaving it clears
                // listSelect and restores the add styling, so the one llAdd handler does a
                // different job in each mode.
                if(type.equals("1")){
                    type="2";
                    tvRight.setText("完成");
                    tvDel.setText("删除");
                    tvDel.setTextColor(getResources().getColor(R.color.color_red));
                    llAdd.setBackgroundColor(getResources().getColor(R.color.white));
                }else{
                    type="1";
                    listSelect.clear();
                    tvRight.setText("管理");
                    tvDel.setText("新增行业认证");
                    tvDel.setTextColor(getResources().getColor(R.color.white));
                    llAdd.setBackgroundColor(getResources().getColor(R.color.color_blue));
                }
                // Runs after both branches, so the adapter always renders rows in the current
                // mode.
                adapter.setType(type);
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type.equals("1")){
                    Intent intent=new Intent(CertificationActivity.this,AddWorkActivity.class);
                    intent.putExtra("from","2");
                    startActivity(intent);
                }else{
                    // Joins the selected ids with commas and sends one delete request once the
                    // last id is appended, so ["5","8"] becomes "5,8". With an empty selection the
                    // loop body never runs and no request is sent.
                    StringBuffer stringBuffer=new StringBuffer();
                    for(int i=0;i<listSelect.size();i++){
                        if(i==listSelect.size()-1){
                            stringBuffer.append(listSelect.get(i));
                            deleWorkId(stringBuffer.toString());
                        }else{
                            stringBuffer.append(listSelect.get(i)+",");
                        }

                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in initData, and it repeats on every return to
        // the screen, so records added in AddWorkActivity show up without a manual refresh.
        getTuiJian();
    }

    /**
     * Posts the comma-joined ids under userWorkId. Only a code of 10200 counts as success. Any
     * other code shows the server's message and leaves the selection and mode as they were, and a
     * body that is not valid JSON is only printed.
     */
    private void deleWorkId(String wid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userWorkId",wid);
        OkUtils.getInstance().postDataAsynToNet(Urls.delete, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if (code.equals("10200")) {
                        // View and field changes go through runOnUiThread. On success the screen
                        // returns to browse mode just as the done tap would, then getTuiJian
                        // reloads. That reload's response calls adapter.setType with the reset
                        // "1", which is how the adapter leaves manage mode on this path.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("删除成功");
                                type="1";
                                listSelect.clear();
                                tvRight.setText("管理");
                                tvDel.setText("新增行业认证");
                                tvDel.setTextColor(getResources().getColor(R.color.white));
                                llAdd.setBackgroundColor(getResources().getColor(R.color.color_blue));
                                getTuiJian();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(msg);
                            }
                        });

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                runOnUiThread(() -> showToast("网络异常"));
            }
        });
    }

    /**获取行业认证列表**/
    private void getTuiJian(){
        HashMap<String, String> map=new HashMap<>();
        // userId comes from shared preferences and falls back to an empty string when none is
        // stored.
        map.put("userId",""+spHelper.getSharedPreference(KeyUtils.userid, ""));
        map.put("pageNumber",""+pager);
        map.put("pageSize","100");
        OkUtils.getInstance().postDataAsynToNet(Urls.workCertiList, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String str=response.body().string();
                Log.e("codework","****"+str);
                try {
                    JSONObject jsonObject=new JSONObject(str);
                    String code =jsonObject.getString("code");
                    jsonObject.getString("message");
                    // Only code 10200 is parsed into CertifitionListBean; other codes change
                    // nothing on screen.
                    if(code.equals("10200")){
                        final CertifitionListBean mData = GsonUtil.GsonToBean(str,CertifitionListBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Assigns a new list to listTask rather than filling the old one,
                                // then reapplies the mode before the list so rows are rebuilt in
                                // the current mode.
                                listTask=mData.getData().getRecords();
                                adapter.setType(type);
                                adapter.setList(listTask);

                            }
                        });
                    }else{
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
        return  R.layout.activity_certification;
    }




    /**
     * The IViewCertification.View callbacks do nothing here; this screen reaches the server
     * through OkUtils directly.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(WorkListBean bean) {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Streams bound through this converter are disposed when the activity reaches ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,Lifecycle.Event.ON_DESTROY));
    }
}
