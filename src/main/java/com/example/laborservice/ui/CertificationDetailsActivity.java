/*
 * Shows one industry certification record, fetched by the id passed in the "id" extra, and can
 * open UpdateWorkActivity for it. initData registers with EventBus, reads the id, starts the
 * detail request and sets up the image grid. The success handler in getDaoHang fills the text
 * fields, replaces the image list and sets visibility by review status. mid is shared by the
 * request, the response, which overwrites it with the server's id, and the update button, which
 * passes it on as "taskid". Any UpdateWorkBean event finishes the screen.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.example.laborservice.R;
import com.example.laborservice.adapter.MPicAdapter;
import com.example.laborservice.bean.UpdateWorkBean;
import com.example.laborservice.bean.WorkInfoBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.Urls;
import com.example.laborservice.config.mvp.IViewDetails;
import com.example.laborservice.mView.MyGridView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CertificationDetailsActivity extends BaseActivity implements IViewDetails.View  {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.tv_hangye)
    TextView tvHangYe;
    @BindView(R.id.tv_name)
    TextView etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_sf)
    TextView etSf;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.gridview2)
    MyGridView gridview1;
    @BindView(R.id.et_time)
    TextView etTime;

    private MPicAdapter picadapter;

    @BindView(R.id.et_shenhe)
    TextView et_shenhe;
    @BindView(R.id.ll_update)
    TextView llUpdate;

    /**
     * Starts empty and is replaced by the list in the detail response.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Holds the intent extra at first; after a successful load it holds the id from the response.
     */
    private String mid;
    @BindView(R.id.tv_yuanyin)
    TextView tvYuanYin;
    @BindView(R.id.et_yuanyin)
    TextView etYuanYin;

    @BindView(R.id.tv_xuantian)
    TextView tvXuanTian;
    @BindView(R.id.tv_xuantian2)
    TextView tvXuanTian2;

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        // EventBus rejects registering the same subscriber twice, so the check lets initData run
        // again without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("行业认证");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        mid=getIntent().getStringExtra("id");
        // picadapter is created after this request starts, and the response handler calls
        // picadapter.setList, so that handler relies on running after initData finishes.
        getDaoHang();
        llUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(CertificationDetailsActivity.this,UpdateWorkActivity.class);
                // Reads mid at click time, so after a load it sends the server's id.
                intent.putExtra("taskid",mid);
                startActivity(intent);
            }
        });
        picadapter = new MPicAdapter(this, imgList, "2", 9);
        gridview1.setAdapter(picadapter);

    }

    /**获取行业认证详情**/
    private void getDaoHang() {
        HashMap<String, String> map=new HashMap<>();
        map.put("userWorkId",""+mid);

        OkUtils.getInstance().postDataAsynToNet(Urls.workdetail, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String str=response.body().string();
                Log.e("codemess","****"+str);
                try {
                    JSONObject jsonObject=new JSONObject(str);
                    String code =jsonObject.getString("code");
                    jsonObject.getString("message");
                    // Only code 10200 is parsed into WorkInfoBean; other codes leave every field
                    // blank.
                    if(code.equals("10200")){
                        final WorkInfoBean mData = GsonUtil.GsonToBean(str,WorkInfoBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                tvAddress.setText(mData.getData().getArea());
                                tvHangYe.setText(mData.getData().getWork());
                                mid=mData.getData().getId();
                                etContent.setText(mData.getData().getContent());
                                etName.setText(mData.getData().getName());
                                etSf.setText(mData.getData().getNumber());
                                // The new list must be handed to picadapter explicitly, because
                                // the adapter was built with the earlier empty list.
                                imgList=mData.getData().getImgList();
                                etTime.setText(mData.getData().getGmtCreate());
                                picadapter.setList(imgList);
                                // The null check comes first so equals is never called on null; a
                                // missing or empty number hides both etSf and its tvXuanTian
                                // label.
                                if(mData.getData().getNumber()==null||mData.getData().getNumber().equals("")){
                                    tvXuanTian.setVisibility(View.GONE);
                                    etSf.setVisibility(View.GONE);
                                }
                                // tvXuanTian2 is hidden when the record has no images.
                                if(mData.getData().getImgList().size()<1){
                                    tvXuanTian2.setVisibility(View.GONE);
                                }
                                // Status 0 shows a pending label. Status 1 shows an approved label
                                // and hides the update button. Status 2 shows a rejected label and
                                // reveals the reason row filled with the server's reason. Any
                                // other value leaves the status text unchanged and the update
                                // button visible.
                                if (mData.getData().getStatus() == 0) {
                                    et_shenhe.setText("待审核");
                                } else if (mData.getData().getStatus() == 1) {
                                    et_shenhe.setText("通过");
                                    llUpdate.setVisibility(View.GONE);
                                } else if (mData.getData().getStatus()== 2) {
                                    et_shenhe.setText("未通过");
                                    tvYuanYin.setVisibility(View.VISIBLE);
                                    etYuanYin.setVisibility(View.VISIBLE);
                                    etYuanYin.setText(mData.getData().getReason());
                                }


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
        return  R.layout.activity_certification_details;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows a toast only when the bean's code is 10200; nothing in this class calls this callback.
     */
    @Override
    public void onSuccess(WorkListBean bean) {
        if (bean.getCode() == 10200) {
            showToast("修改成功");
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
    /**
     * Any posted UpdateWorkBean closes this screen on the main thread, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkUpdated(UpdateWorkBean event) {
        finish();
    }
}
