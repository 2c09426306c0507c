/*
 * Collects up to three trade certification entries and submits them to PersonCertification as a
 * list of CommitTaskBean. Each entry holds a trade, name, ID number, description, region and
 * photos. The int editingBlock names the block being edited. The add, delete, picker and save
 * paths all read it to choose which fields, photo list and trade id to touch. listTask keeps saved
 * beans in block order, so index k is block k. Region picker rows come from a bundled JSON asset
 * and trade rows from the worklist request, and photos go from the selector through
 * onActivityResult into a Handler message chain that uploads them one at a time with the token
 * fetched in getToken.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.example.laborservice.MainActivity;
import com.example.laborservice.R;
import com.example.laborservice.adapter.AddWorkRecyclerAdapter;
import com.example.laborservice.adapter.PicAdapter;
import com.example.laborservice.adapter.PicAdapter2;
import com.example.laborservice.adapter.PicAdapter3;
import com.example.laborservice.bean.CommitTaskBean;
import com.example.laborservice.bean.EventCv;
import com.example.laborservice.bean.FromBean;
import com.example.laborservice.bean.JsonBean;
import com.example.laborservice.bean.JsonFileReader;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.config.mvp.IViewCertification;
import com.example.laborservice.config.mvp.PersonCertification;
import com.example.laborservice.mView.MyGridView;
import com.example.laborservice.utils.GsonUtil;
import com.example.laborservice.utils.HttpUtils;
import com.example.laborservice.utils.OkUtils;
import com.example.laborservice.utils.QiNiuCallBack;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the certification view so that the presenter can report the submit result through
 * onSuccess or onError once attachView has been called in initData.
 */
public class AddWorkActivity extends BaseActivity implements IViewCertification.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_hangye)
    TextView tvHangYe;
    @BindView(R.id.tv_hangye2)
    TextView tvHangYe2;
    @BindView(R.id.tv_hangye3)
    TextView tvHangYe3;
    @BindView(R.id.tv_hangye4)
    TextView tvHangYe4;
    @BindView(R.id.tv_hangye5)
    TextView tvHangYe5;
    @BindView(R.id. tv_name)
    EditText etName;
    @BindView(R.id.et_sf)
    EditText etSf;
    /**
     * Region text of block one. Only showPickerView writes it, as "province,city,area", and it is
     * one of the four fields every completeness check requires.
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.gridview2)
    MyGridView gridview1;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.ll_del2)
    LinearLayout llDel2;
    @BindView(R.id.ll_del3)
    LinearLayout llDel3;
    @BindView(R.id.ll_del4)
    LinearLayout llDel4;
    @BindView(R.id.ll_del5)
    LinearLayout llDel5;

    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout lltwo;
    @BindView(R.id.ll_three)
    LinearLayout llthree;
    @BindView(R.id.ll_four)
    LinearLayout llfour;
    @BindView(R.id.ll_five)
    LinearLayout llfive;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_content2)
    EditText etContent2;
    @BindView(R.id.et_content3)
    EditText etContent3;
    @BindView(R.id.et_content4)
    EditText etContent4;
    @BindView(R.id.et_content5)
    EditText etContent5;

    @BindView(R.id. tv_name2)
    EditText etName2;
    @BindView(R.id.et_sf2)
    EditText etSf2;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.gridview22)
    MyGridView gridview2;

    @BindView(R.id.gridview23)
    MyGridView gridview3;
    @BindView(R.id.gridview24)
    MyGridView gridview4;
    @BindView(R.id.gridview25)
    MyGridView gridview5;

    @BindView(R.id.tv_name3)
    EditText etName3;
    @BindView(R.id.et_sf3)
    EditText etSf3;
    @BindView(R.id.tv_address3)
    TextView tvAddress3;
    @BindView(R.id.tv_name4)
    EditText etName4;
    @BindView(R.id.et_sf4)
    EditText etSf4;
    @BindView(R.id.tv_address4)
    TextView tvAddress4;
    @BindView(R.id.tv_name5)
    EditText etName5;
    @BindView(R.id.et_sf5)
    EditText etSf5;
    @BindView(R.id.tv_address5)
    TextView tvAddress5;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Intent extra read in initData. onSuccess compares it with "1" to decide whether to post
     * FromBean and open MainActivity before closing.
     */
    private String from;

    private OptionsPickerView pvOptions;
    private OptionsPickerView pvNoLinkOptions;

    private OptionsPickerView pvOptionstwo;


    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        // The isRegistered check keeps this instance from being registered with EventBus twice,
        // which EventBus refuses. Registration is needed for onPictureDeleted to receive delete
        // events from the photo adapters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("行业认证");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        tvRight.setText("添加行业");
        tvRight.setTextColor(getResources().getColor(R.color.color_blue));
        from = getIntent().getStringExtra("from");
        //初始化view层作用
        PersonCertification presenter = new PersonCertification();
        // The presenter is a local; only the submit lambda keeps a reference to it. attachView
        // lets it call back onSuccess and onError on this activity.
        presenter.attachView(this);

        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap does not send the list twice.
        RxView.clicks(tvCommit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {

                    // The blocks before editingBlock are saved again from their fields (setMdata), so edits
                    // made after "add" are sent. The submit path then saves the block being edited
                    // (editingBlock); it appends that block only when listTask.size() == editingBlock, that is when
                    // every earlier block is still complete. Note that etSf, the ID number, is not
                    // part of the completeness check here.
                    int editing = editingBlock;
                    // listTask is rebuilt from scratch, and the loop leaves editingBlock equal to
                    // its value before the submit, so the checks below see the same block.
                    // Example: editingBlock 2 with blocks one and two complete gives two beans
                    // from the loop. Block three is then appended at index 2, and the size check 3
                    // == 2 + 1 passes.
                    listTask.clear();
                    for (editingBlock = 0; editingBlock < editing; editingBlock++) {
                        setMdata();
                    }
                    if (editingBlock == 0 && !tvHangYe.getText().toString().isEmpty() && !etName.getText().toString().isEmpty() && !etContent.getText().toString().isEmpty() && !tvAddress.getText().toString().isEmpty()) {
                        if (listTask.size() == 0) {
                            StringBuffer sBuffer = new StringBuffer();
                            // Joins every entry but the last, which is the "" add-photo
                            // placeholder, with commas. For [a, b, ""] the loop runs for i 0 and 1
                            // and yields "a,b". With only the placeholder the loop does not run,
                            // and the image string stays empty.
                            for (int i = 0; i < list.size() - 1; i++) {
                                if (list.size() - 2 == i) {
                                    sBuffer.append(list.get(i));//图片逗号
                                } else {
                                    sBuffer.append(list.get(i) + ",");//图片逗号
                                }
                            }
                            CommitTaskBean bean = new CommitTaskBean();
                            bean.setArea(tvAddress.getText().toString());
                            bean.setContent(etContent.getText().toString());
                            bean.setName(etName.getText().toString());
                            bean.setImg(sBuffer.toString());
                            bean.setNumber(etSf.getText().toString());
                            bean.setUserId(spHelper.getSharedPreference(KeyUtils.userid, "") + "");
                            bean.setWorkName(tvHangYe.getText().toString());
                            bean.setWorkId(workId1);
                            listTask.add(bean);
                        }
                    } else if (editingBlock == 1 && !tvHangYe2.getText().toString().isEmpty() && !etName2.getText().toString().isEmpty() && !etContent2.getText().toString().isEmpty() && !tvAddress2.getText().toString().isEmpty()) {
                        if (listTask.size() == 1) {
                            StringBuffer sBuffer = new StringBuffer();
                            for (int i = 0; i < list2.size() - 1; i++) {
                                if (list2.size() - 2 == i) {
                                    sBuffer.append(list2.get(i));//图片逗号
                                } else {
                                    sBuffer.append(list2.get(i) + ",");//图片逗号
                                }
                            }
                            CommitTaskBean bean = new CommitTaskBean();
                            bean.setArea(tvAddress2.getText().toString());
                            bean.setContent(etContent2.getText().toString());
                            bean.setName(etName2.getText().toString());
                            bean.setImg(sBuffer.toString());
                            bean.setNumber(etSf2.getText().toString());
                            bean.setUserId(spHelper.getSharedPreference(KeyUtils.userid, "") + "");
                            bean.setWorkName(tvHangYe2.getText().toString());
                            bean.setWorkId(workId2);
                            listTask.add(bean);
                        }
                    } else if (editingBlock == 2 && !tvHangYe3.getText().toString().isEmpty() && !etName3.getText().toString().isEmpty() && !etContent3.getText().toString().isEmpty() && !tvAddress3.getText().toString().isEmpty()) {
                        if (listTask.size() == 2) {
                            StringBuffer sBuffer = new StringBuffer();
                            for (int i = 0; i < list3.size() - 1; i++) {
                                if (list3.size() - 2 == i) {
                                    sBuffer.append(list3.get(i));//图片逗号
                                } else {
                                    sBuffer.append(list3.get(i) + ",");//图片逗号
                                }
                            }
                            CommitTaskBean bean = new CommitTaskBean();
                            bean.setArea(tvAddress3.getText().toString());
                            bean.setContent(etContent3.getText().toString());
                            bean.setName(etName3.getText().toString());
                            bean.setImg(sBuffer.toString());
                            bean.setNumber(etSf3.getText().toString());
                            bean.setUserId(spHelper.getSharedPreference(KeyUtils.userid, "") + "");
                            bean.setWorkName(tvHangYe3.getText().toString());
                            bean.setWorkId(workId3);
                            listTask.add(bean);
                        }
                    } else {
                        // An incomplete block being edited stops the submit, also after "add".
                        Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //转换为list传递给后台
                    if (listTask.size() != editingBlock + 1) {
                        Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The cast holds because listTask is created as an ArrayList. The result of
                    // the request comes back through onSuccess or onError.
                    presenter.getData((ArrayList<CommitTaskBean>) listTask);
                });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("返回地址", listTask.size() + "****" + editingBlock);
                // "Add" saves the current block and reveals the next one. It also advances editingBlock,
                // which every picker and grid uses to decide which block to write into.
                if (editingBlock == 0 && !tvHangYe.getText().toString().isEmpty() && !etName.getText().toString().isEmpty() && !etContent.getText().toString().isEmpty() && !tvAddress.getText().toString().isEmpty()) {
                    editingBlock = 1;
                    lltwo.setVisibility(View.VISIBLE);
                    // The bean is appended only when listTask holds exactly the earlier blocks, so
                    // a block saved before is not added twice. Changes made later to an already
                    // saved block reach the server only through the rebuild in the submit path.
                    if (listTask.size() == 0) {
                        StringBuffer sBuffer = new StringBuffer();
                        for (int i = 0; i < list.size() - 1; i++) {
                            if (list.size() - 2 == i) {
                                sBuffer.append(list.get(i));//图片逗号
                            } else {
                                sBuffer.append(list.get(i) + ",");//图片逗号
                            }
                        }
                        CommitTaskBean bean = new CommitTaskBean();
                        bean.setArea(tvAddress.getText().toString());
                        bean.setContent(etContent.getText().toString());
                        bean.setName(etName.getText().toString());
                        bean.setImg(sBuffer.toString());
                        bean.setNumber(etSf.getText().toString());
                        bean.setUserId(spHelper.getSharedPreference(KeyUtils.userid, "") + "");
                        bean.setWorkName(tvHangYe.getText().toString());
                        bean.setWorkId(workId1);
                        listTask.add(bean);
                    }
                } else if (editingBlock == 1 && !tvHangYe2.getText().toString().isEmpty() && !etName2.getText().toString().isEmpty() && !etContent2.getText().toString().isEmpty() && !tvAddress2.getText().toString().isEmpty()) {
                    editingBlock = 2;
                    llthree.setVisibility(View.VISIBLE);

                    if (listTask.size() == 1) {
                        StringBuffer sBuffer = new StringBuffer();
                        for (int i = 0; i < list2.size() - 1; i++) {
                            if (list2.size() - 2 == i) {
                                sBuffer.append(list2.get(i));//图片逗号
                            } else {
                                sBuffer.append(list2.get(i) + ",");//图片逗号
                            }
                        }
                        CommitTaskBean bean = new CommitTaskBean();
                        bean.setArea(tvAddress2.getText().toString());
                        bean.setContent(etContent2.getText().toString());
                        bean.setName(etName2.getText().toString());
                        bean.setImg(sBuffer.toString());
                        bean.setNumber(etSf2.getText().toString());
                        bean.setUserId(spHelper.getSharedPreference(KeyUtils.userid, "") + "");
                        bean.setWorkName(tvHangYe2.getText().toString());
                        bean.setWorkId(workId2);
                        listTask.add(bean);
                    }
                } else if (editingBlock == 2) {
                    Toast.makeText(AddWorkActivity.this, "一次最多认证三个", Toast.LENGTH_SHORT).show();
                }else
                {
                    // Reached when the current block lacks a trade, name, description or region.
                    // The ID number field is not part of this check, so it does not block adding.
                    Toast.makeText(AddWorkActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Fetches the upload token and domain as soon as the screen opens, because every photo
        // upload reads both. The trade list request follows, and until it succeeds the trade
        // picker has no rows.
        getToken();
        //需要远程 需要远程 需要远程 需要远程
        getDaoHang();
        // All five trade views open the same picker. The chosen trade goes to the block named by
        // editingBlock, not to the view that was tapped. For example, tapping block one's trade
        // while editing block two fills block two.
        tvHangYe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView2();
            }
        });
        tvHangYe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView2();
            }
        });
        tvHangYe3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView2();
            }
        });

        tvHangYe4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView2();
            }
        });
        tvHangYe5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView2();
            }
        });
        // As with the trade views, every region view opens one shared picker. Its result goes to
        // the block named by editingBlock.
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView();
            }
        });
        tvAddress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView();
            }
        });
        tvAddress3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView();
            }
        });
        tvAddress4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView();
            }
        });
        tvAddress5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView();
            }
        });
        // Deletes block one and shifts the later blocks up. setMdata runs first so that a complete
        // current block is counted in listTask. The branch is then chosen by listTask.size() and,
        // where two beans exist, by editingBlock.
        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMdata();
                Log.e("张三", "（（（" + listTask.size());
                // With no saved bean, block one's fields and photos are cleared in place. Block
                // two's photo list is also reset to the lone placeholder, and editing returns to
                // block one.
                if (listTask.size() == 0) {
                    //没存 清空信息
                    tvHangYe.setText("");
                    etName.setText("");
                    etContent.setText("");
                    etSf.setText("");
                    tvAddress.setText("");
                    listTask.clear();
                    //清空图片
                    list.clear();
                    list.add("");
                    picadapter.setList(list,"1");

                    list2.clear();
                    list2.add("");
                    picadapter2.setList(list2);
                    editingBlock = 0;

                } else if (listTask.size() == 1) {
                    Log.e("sssss", "111111111");
                    editingBlock = 0;
                    listTask.remove(0);
                    lltwo.setVisibility(View.GONE);
                    tvHangYe.setText(tvHangYe2.getText().toString());
                    etName.setText(etName2.getText().toString());
                    etContent.setText(etContent2.getText().toString());
                    etSf.setText(etSf2.getText().toString());
                    tvAddress.setText(tvAddress2.getText().toString());
                    workId1 = workId2;

                    tvHangYe2.setText("");
                    etName2.setText("");
                    etContent2.setText("");
                    etSf2.setText("");
                    tvAddress2.setText("");

                    list.clear();
                    list.addAll(list2);
                    picadapter.setList(list,"1");

                    list2.clear();
                    list2.add("");
                    picadapter2.setList(list2);
                } else if (listTask.size() == 2 && editingBlock == 1) {
                    listTask.remove(0);
                    tvHangYe2.setText("");
                    etName2.setText("");
                    etContent2.setText("");
                    etSf2.setText("");
                    tvAddress2.setText("");

                    tvHangYe.setText(listTask.get(0).getWorkName());
                    workId1 = listTask.get(0).getWorkId();
                    etName.setText(listTask.get(0).getName());
                    etContent.setText(listTask.get(0).getContent());
                    etSf.setText(listTask.get(0).getNumber());
                    tvAddress.setText(listTask.get(0).getArea());
                    lltwo.setVisibility(View.GONE);

                    //清空图片
                    list.clear();
                    // Photos move with their block: block two's list becomes block one's, and
                    // block two goes back to just the placeholder.
                    list.addAll(list2);
                    picadapter.setList(list,"1");
                    list2.clear();
                    list2.add("");
                    picadapter2.setList(list2);
                    editingBlock = 0;
                } else if (listTask.size() == 2 && editingBlock == 2) {
                    listTask.remove(0);
                    tvHangYe2.setText("");
                    etName2.setText("");
                    etContent2.setText("");
                    etSf2.setText("");
                    tvAddress2.setText("");
                    Log.e("sssss", listTask.get(0).getWorkName() + "");
                    tvHangYe.setText(listTask.get(0).getWorkName());
                    workId1 = listTask.get(0).getWorkId();
                    etName.setText(listTask.get(0).getName());
                    etContent.setText(listTask.get(0).getContent());
                    etSf.setText(listTask.get(0).getNumber());
                    tvAddress.setText(listTask.get(0).getArea());
                    llthree.setVisibility(View.GONE);

                    //清空图片
                    list.clear();
                    list.addAll(list2);
                    picadapter.setList(list,"1");

                    list2.clear();
                    list2.add("");
                    picadapter2.setList(list2);
                    editingBlock = 1;
                }
                //三个
                else if (listTask.size() == 3) {
                    listTask.remove(0);
                    Log.e("张三", "" + listTask.get(0).getName());


                    tvHangYe2.setText(listTask.get(1).getWorkName());
                    workId2 = listTask.get(1).getWorkId();
                    etName2.setText(listTask.get(1).getName());
                    etContent2.setText(listTask.get(1).getContent());
                    etSf2.setText(listTask.get(1).getNumber());
                    tvAddress2.setText(listTask.get(1).getArea());

                    tvHangYe.setText(listTask.get(0).getWorkName());
                    workId1 = listTask.get(0).getWorkId();
                    etName.setText(listTask.get(0).getName());
                    etContent.setText(listTask.get(0).getContent());
                    etSf.setText(listTask.get(0).getNumber());
                    tvAddress.setText(listTask.get(0).getArea());

                    tvHangYe3.setText("");
                    etName3.setText("");
                    etContent3.setText("");
                    etSf3.setText("");
                    tvAddress3.setText("");

                    list.clear();
                    list.addAll(list2);
                    picadapter.setList(list,"1");

                    list2.clear();
                    list2.addAll(list3);
                    picadapter2.setList(list2);

                    list3.clear();
                    list3.add("");
                    picadapter3.setList(list3);
                    llthree.setVisibility(View.GONE);
                    editingBlock = 1;
                }
            }
        });
        // Deletes block two. Beans stay in block order, so index 1 is block two whenever two or
        // more are saved. setMdata first saves the current block if it is complete.
        llDel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先存进去
                setMdata();
                Log.e("张三", "（（（" + listTask.size());
                for (int i = 0; i < listTask.size(); i++) {
                    Log.e("张三ss", "***" + listTask.get(i).getContent());
                }
                // One bean means block two was not saved. Its fields are cleared and the block
                // hidden, listTask keeps block one's bean, and editing returns to block one.
                if (listTask.size() == 1) {
                    //没存 清空信息
                    tvHangYe2.setText("");
                    etName2.setText("");
                    etContent2.setText("");
                    etSf2.setText("");
                    tvAddress2.setText("");

                    lltwo.setVisibility(View.GONE);
                    editingBlock = 0;

                } else if (listTask.size() == 2 && editingBlock == 1) {
                    listTask.remove(1);
                    editingBlock = 0;

                    //清空图片
                    list2.clear();
                    list2.add("");
                    picadapter2.setList(list2);

                    tvHangYe2.setText("");
                    etName2.setText("");
                    etContent2.setText("");
                    etSf2.setText("");
                    tvAddress2.setText("");

                    tvHangYe.setText(listTask.get(0).getWorkName());
                    workId1 = listTask.get(0).getWorkId();
                    etName.setText(listTask.get(0).getName());
                    etContent.setText(listTask.get(0).getContent());
                    etSf.setText(listTask.get(0).getNumber());
                    tvAddress.setText(listTask.get(0).getArea());
                    lltwo.setVisibility(View.GONE);
                } else if (listTask.size() == 2 && editingBlock == 2) {
                    listTask.remove(1);
                    editingBlock = 1;
                    //清空图片
                    list2.clear();
                    list2.add("");
                    picadapter2.setList(list2);

                    tvHangYe2.setText("");
                    etName2.setText("");
                    etContent2.setText("");
                    etSf2.setText("");
                    tvAddress2.setText("");

                    tvHangYe.setText(listTask.get(0).getWorkName());
                    workId1 = listTask.get(0).getWorkId();
                    etName.setText(listTask.get(0).getName());
                    etContent.setText(listTask.get(0).getContent());
                    etSf.setText(listTask.get(0).getNumber());
                    tvAddress.setText(listTask.get(0).getArea());
                    llthree.setVisibility(View.GONE);
                }//三个
                else if (listTask.size() == 3) {
                    listTask.remove(1);
                    editingBlock = 1;
                    Log.e("张三", "（（（" + listTask.size());

                    tvHangYe2.setText(listTask.get(1).getWorkName());
                    workId2 = listTask.get(1).getWorkId();
                    etName2.setText(listTask.get(1).getName());
                    etContent2.setText(listTask.get(1).getContent());
                    etSf2.setText(listTask.get(1).getNumber());
                    tvAddress2.setText(listTask.get(1).getArea());
                    tvHangYe.setText(listTask.get(0).getWorkName());
                    workId1 = listTask.get(0).getWorkId();
                    etName.setText(listTask.get(0).getName());
                    etContent.setText(listTask.get(0).getContent());
                    etSf.setText(listTask.get(0).getNumber());
                    tvAddress.setText(listTask.get(0).getArea());

                    tvHangYe3.setText("");
                    etName3.setText("");
                    etContent3.setText("");
                    etSf3.setText("");
                    tvAddress3.setText("");

                    list2.clear();
                    list2.addAll(list3);
                    picadapter2.setList(list2);
                    list3.clear();
                    list3.add("");
                    picadapter3.setList(list3);

                    llthree.setVisibility(View.GONE);
                }
            }
        });
        // Deletes block three. With two beans, block three was not saved, so only its fields are
        // cleared and hidden. With three, the third bean is removed and blocks one and two are
        // reloaded from the remaining beans.
        llDel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMdata();
                if (listTask.size() == 2) {
                    editingBlock = 1;
                    tvHangYe3.setText("");
                    etName3.setText("");
                    etContent3.setText("");
                    etSf3.setText("");
                    tvAddress3.setText("");
                    llthree.setVisibility(View.GONE);
                } else if (listTask.size() == 3) {
                    listTask.remove(2);

                    tvHangYe2.setText(listTask.get(1).getWorkName());
                    workId2 = listTask.get(1).getWorkId();
                    etName2.setText(listTask.get(1).getName());
                    etContent2.setText(listTask.get(1).getContent());
                    etSf2.setText(listTask.get(1).getNumber());
                    tvAddress2.setText(listTask.get(1).getArea());
                    tvHangYe.setText(listTask.get(0).getWorkName());
                    workId1 = listTask.get(0).getWorkId();
                    etName.setText(listTask.get(0).getName());
                    etContent.setText(listTask.get(0).getContent());
                    etSf.setText(listTask.get(0).getNumber());
                    tvAddress.setText(listTask.get(0).getArea());

                    tvHangYe3.setText("");
                    etName3.setText("");
                    etContent3.setText("");
                    etSf3.setText("");
                    tvAddress3.setText("");
                    llthree.setVisibility(View.GONE);

                    list3.clear();
                    list3.add("");
                    picadapter3.setList(list3);
                    editingBlock = 1;
                }
            }
        });


// 视图

        list.add("");
        // Each photo list starts with the single "" entry that the adapters show as the add cell.
        // The image join, the selection limit and the upload chain all assume this trailing entry.
        list2.add("");
        picadapter = new PicAdapter(this, list, "2", 9, "1");
        gridview1.setAdapter(picadapter);
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // fromType records which grid opened the selector. The upload chain uses it
                // later to pick the target list.
                fromType = "1";
                // The limit 10 - size counts the placeholder, so each block holds at most nine
                // photos. For example, three photos plus the placeholder make four entries, and
                // six more may be picked. Grids one and three offer the camera, while grid two
                // does not.
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setMaxSelectCount(10 - list.size())
                        .canPreview(true)
                        .start(AddWorkActivity.this, REQUEST_CODE);
            }
        });
        // picadapter2 shows list2 for block two, and picadapter3 below shows list3 for block
        // three. All three grids start the selector with the same REQUEST_CODE and are told apart
        // only by fromType.
        picadapter2 = new PicAdapter2(this, list2, "2", 9);
        gridview2.setAdapter(picadapter2);
        gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                fromType = "2";
                ImageSelector.builder()
                        .useCamera(false)
                        .setSingle(false)
                        .setMaxSelectCount(10 - list2.size())
                        .canPreview(true)
                        .start(AddWorkActivity.this, REQUEST_CODE);
            }
        });
        list3.add("");
        picadapter3 = new PicAdapter3(this, list3, "2", 9);
        gridview3.setAdapter(picadapter3);
        gridview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                fromType = "3";
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setMaxSelectCount(10 - list3.size())
                        .canPreview(true)
                        .start(AddWorkActivity.this, REQUEST_CODE);
            }
        });
        // Fills the three region picker levels from the bundled asset, so showPickerView has rows
        // once initData has finished.
        initJsonData();

    }

    /**
     * Removes a photo at the given position from the list of the grid whose adapter posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureDeleted(EventCv info) {
        // Adapters are compared by identity, so an event names its grid by the adapter that posted
        // it. An event from any other adapter changes no list.
        if (info.getAdapter() == picadapter) {
            list.remove(info.getPosition());
            picadapter.setList(list,"1");
        } else if (info.getAdapter() == picadapter2) {
            list2.remove(info.getPosition());
            picadapter2.setList(list2);
        } else if (info.getAdapter() == picadapter3) {
            list3.remove(info.getPosition());
            picadapter3.setList(list3);
        }
    }

    /**
     * 存数据
     */
    private void setMdata() {
        // Saves the current block as a bean only when listTask already holds exactly the earlier
        // blocks (size equals editingBlock) and the block is complete, so repeated calls add it
        // once. Example: editingBlock 1 with one bean adds block two, and a second call sees size
        // 2 and does nothing. An incomplete block adds nothing and shows no message.
        if (editingBlock == 0 && listTask.size() == 0) {
            if (!tvHangYe.getText().toString().isEmpty() && !etName.getText().toString().isEmpty() && !etContent.getText().toString().isEmpty() && !tvAddress.getText().toString().isEmpty()) {
                StringBuffer sBuffer = new StringBuffer();
                for (int i = 0; i < list.size() - 1; i++) {
                    if (list.size() - 2 == i) {
                        sBuffer.append(list.get(i));//图片逗号
                    } else {
                        sBuffer.append(list.get(i) + ",");//图片逗号
                    }
                }
                CommitTaskBean bean = new CommitTaskBean();
                bean.setArea(tvAddress.getText().toString());
                bean.setContent(etContent.getText().toString());
                bean.setName(etName.getText().toString());
                bean.setImg(sBuffer.toString());
                bean.setNumber(etSf.getText().toString());
                bean.setUserId(spHelper.getSharedPreference(KeyUtils.userid, "") + "");
                bean.setWorkName(tvHangYe.getText().toString());
                bean.setWorkId(workId1);
                listTask.add(bean);
            }
        } else if (editingBlock == 1 && listTask.size() == 1) {
            if (!tvHangYe2.getText().toString().isEmpty() && !etName2.getText().toString().isEmpty() && !etContent2.getText().toString().isEmpty() && !tvAddress2.getText().toString().isEmpty()) {

                StringBuffer sBuffer = new StringBuffer();
                for (int i = 0; i < list2.size() - 1; i++) {
                    if (list2.size() - 2 == i) {
                        sBuffer.append(list2.get(i));//图片逗号
                    } else {
                        sBuffer.append(list2.get(i) + ",");//图片逗号
                    }
                }
                CommitTaskBean bean = new CommitTaskBean();
                bean.setArea(tvAddress2.getText().toString());
                bean.setContent(etContent2.getText().toString());
                bean.setName(etName2.getText().toString());
                bean.setImg(sBuffer.toString());
                bean.setNumber(etSf2.getText().toString());
                bean.setUserId(spHelper.getSharedPreference(KeyUtils.userid, "") + "");
                bean.setWorkName(tvHangYe2.getText().toString());
                bean.setWorkId(workId2);
                listTask.add(bean);
            }
        } else if (editingBlock == 2 && listTask.size() == 2) {
            // Block three must also have an ID number here, unlike blocks one and two in this
            // method and in the add path.
            if (!tvHangYe3.getText().toString().isEmpty() && !etName3.getText().toString().isEmpty() && !etContent3.getText().toString().isEmpty() && !etSf3.getText().toString().isEmpty() && !tvAddress3.getText().toString().isEmpty()) {

                StringBuffer sBuffer = new StringBuffer();
                for (int i = 0; i < list3.size() - 1; i++) {
                    if (list3.size() - 2 == i) {
                        sBuffer.append(list3.get(i));//图片逗号
                    } else {
                        sBuffer.append(list3.get(i) + ",");//图片逗号
                    }
                }
                CommitTaskBean bean = new CommitTaskBean();
                bean.setArea(tvAddress3.getText().toString());
                bean.setContent(etContent3.getText().toString());
                bean.setName(etName3.getText().toString());
                bean.setImg(sBuffer.toString());
                bean.setNumber(etSf3.getText().toString());
                bean.setUserId(spHelper.getSharedPreference(KeyUtils.userid, "") + "");
                bean.setWorkName(tvHangYe3.getText().toString());
                bean.setWorkId(workId3);
                listTask.add(bean);
            }
        }
    }

    /*
    行业信息
     */
    List<WorkListBean.DataBean> listWork = new ArrayList<>();

    /**
     * Loads the trade list. On code "10200" the list is stored and turned into picker rows on the
     * UI thread. Other codes and failures leave the trade picker empty and show a toast.
     */
    private void getDaoHang() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", "" + spHelper.getSharedPreference(KeyUtils.userid, ""));
        OkUtils.getInstance().postDataAsynToNet(Urls.worklist, hashMap, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // The body is read once into json, since string() consumes the response body.
                String json = response.body().string();
                Log.e("codemess", "****" + json);
                try {
                    // A body without "code" or "message" throws JSONException, which is only
                    // printed. That leaves the trade picker empty without a toast.
                    JSONObject res = new JSONObject(json);
                    String code = res.getString("code");
                    String msg = res.getString("message");
                    if (code.equals("10200")) {
                        WorkListBean mData = GsonUtil.GsonToBean(json, WorkListBean.class);
                        // listWork and the picker rows are replaced together on the UI thread, so
                        // picker row i always names listWork entry i when showPickerView2 reads
                        // it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listWork = mData.getData();
                                initJsonData2();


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

    /**
     * Index of the block being edited: 0 for block one, 1 for block two, 2 for block three in the
     * add and delete paths. It starts at 0. The submit loop moves it temporarily but leaves it at
     * its starting value.
     */
    int editingBlock = 0;

    /**
     * Builds a new three-level region picker on every call from options1Items, options2Items and
     * options3Items, which initJsonData fills.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "") + ","
                        + (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "") + ","
                        + (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "");
                // tx has the form "province,city,area". Example: selection indices 0, 1, 2 give
                // the name of province 0, city 1 of that province and area 2 of that city. A level
                // with no entries contributes an empty segment, but its comma stays.
                if (editingBlock == 0) {
                    tvAddress.setText(tx);
                } else if (editingBlock == 1) {
                    tvAddress2.setText(tx);
                } else if (editingBlock == 2) {
                    tvAddress3.setText(tx);
                } else if (editingBlock == 3) {
                    tvAddress4.setText(tx);
                } else if (editingBlock == 4) {
                    tvAddress5.setText(tx);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Reads the province asset and builds parallel lists. options2Items.get(i) holds the city
     * names of province i, and options3Items.get(i).get(c) holds the areas of city c, which is the
     * index layout the three-level picker needs.
     */
    private void initJsonData() {//解析数据

        String JsonData = JsonFileReader.getJson(this, "province_data.json");//获取assets目录下的json文件数据

        // If parsing fails partway, parseData returns the provinces read so far, possibly none,
        // and the picker offers only those.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Builds a single-level trade picker from options1Items2. It writes the chosen name and the
     * matching listWork id into the block named by editingBlock.
     */
    private void showPickerView2() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Until getDaoHang has stored a list, a selection writes nothing.
                if (listWork.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                String tx = (options1Items2.size() > 0 ?
                        options1Items2.get(options1).getPickerViewText() : "");
                if (editingBlock == 0) {
                    tvHangYe.setText(tx);
                    // options1 indexes listWork directly because initJsonData2 builds
                    // options1Items2 in the same order.
                    workId1 = listWork.get(options1).getId();
                } else if (editingBlock == 1) {
                    tvHangYe2.setText(tx);
                    workId2 = listWork.get(options1).getId();
                } else if (editingBlock == 2) {
                    tvHangYe3.setText(tx);
                    workId3 = listWork.get(options1).getId();
                } else if (editingBlock == 3) {
                    tvHangYe4.setText(tx);
                    workId4 = listWork.get(options1).getId();
                } else if (editingBlock == 4) {
                    tvHangYe5.setText(tx);
                    workId5 = listWork.get(options1).getId();
                }
            }
        })
                .setTitleText("工种选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items2);
        pvOptions.show();
    }

    /**
     * Trade names for the picker, one per listWork entry and in the same order. initJsonData2
     * replaces the list each time the trade list loads.
     */
    private List<JsonBean> options1Items2 = new ArrayList<>();

    /**
     * Each name is wrapped in a new JsonBean, keeping listWork's order. An empty listWork gives an
     * empty picker.
     */
    private void initJsonData2() {//工种数据
        /**
         * 添加一级数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        ArrayList<JsonBean> jsonBeans = new ArrayList<>();
        JsonBean jsonBean;
        for (int i = 0; i < listWork.size(); i++) {
            jsonBean = new JsonBean();
            jsonBean.setName(listWork.get(i).getName());
            jsonBeans.add(jsonBean);
        }
        options1Items2 = jsonBeans;
    }

    /**
     * Parses a JSON array of provinces into JsonBean one element at a time. Any exception ends the
     * loop, and the items parsed before it are returned.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                detail.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Shared by the selector calls of all three grids, so onActivityResult cannot tell grids apart
     * by it. fromType does that instead.
     */
    private int REQUEST_CODE = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any successful result is treated as a selector result.
        // The selected paths are kept for the upload chain, and pathTemp restarts at 0.
        if (resultCode == RESULT_OK) {
            // Get the result list of select image paths
            pathList = data.getStringArrayListExtra("select_result");
            Log.e("mssss", "****" + pathList.size());
            //下面开始 循环处理数据
            pathTemp = 0;

            // The trailing placeholder is removed so that uploaded URLs are appended after the
            // existing photos. The final "" message of the chain puts it back at the end.
            if (fromType.equals("1")) {
                list.remove(list.size() - 1);
            } else if (fromType.equals("2")) {
                list2.remove(list2.size() - 1);
            } else if (fromType.equals("3")) {
                list3.remove(list3.size() - 1);
            }
            // Only the first path is sent here. Each later one is sent by the upload success
            // callback, which keeps the uploads sequential.
            if (pathTemp < pathList.size()) {
                Log.e("mssss", "****" + pathList.get(pathTemp));
                //上传服务器 获取url 之前先获取token
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("pic", "" + pathList.get(pathTemp));
                message.setData(bundle);
                handle.sendMessage(message);
            }
        }
    }

    /**
     * Upload token and URL prefix, set by getToken on code "10200". UploadTouxiang passes both to
     * the upload and builds each photo URL from doman.
     */
    private String token;
    private String doman;

    /**
     * Uploads one image using the token and domain from getToken. The URL is formed as domain +
     * "/" + key. On success the next message is posted, so images upload one at a time and keep
     * their selection order. On failure a toast says so and the final "" message ends the chain.
     */
    private void UploadTouxiang(String path) {
        Log.e("步骤", doman + "！！！！！");
        HttpUtils.upPicToQiNiu(path, token, doman, new QiNiuCallBack(this, true) {
            @Override
            protected void upPicToQiNiuSuccess(String filePath, String key) {
                String url = doman + "/" + key;
                Log.e("headpic", "***" + url);
                // fromType still names the grid that opened the selector, so the URL goes to that
                // grid's list. The list gets its placeholder back only at the end of the chain.
                if (fromType.equals("1")) {
                    list.add(url);

                } else if (fromType.equals("2")) {
                    list2.add(url);
                } else if (fromType.equals("3")) {
                    list3.add(url);
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // pathTemp was already advanced by the handler, so this check either sends
                        // the next path or, after the last one, sends the "" message that restores
                        // the placeholder. Example: two paths send path 0, then path 1, then "".
                        Message message = null;
                        Bundle bundle = null;
                        //循环  第一次认证
                        if (pathTemp < pathList.size()) {
                            message = new Message();
                            bundle = new Bundle();
                            bundle.putString("pic", "" + pathList.get(pathTemp));
                            message.setData(bundle);
                            handle.sendMessage(message);
                        } else {
                            message = new Message();
                            bundle = new Bundle();
                            bundle.putString("pic", "");
                            message.setData(bundle);
                            handle.sendMessage(message);

                        }
                    }
                });
            }

            @Override
            protected void onError(String errorMsg) {

                Log.e("headpic", "***" + errorMsg);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The remaining paths are not sent. The "" message ends the chain and
                        // restores the placeholder, so photos uploaded before the failure stay in
                        // the list.
                        Toast.makeText(AddWorkActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("pic", "");
                        message.setData(bundle);
                        handle.sendMessage(message);
                    }
                });
            }
        });
    }

    /**
     * Paths from the latest selector result. pathTemp is the index of the next one to send.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Created while the activity is constructed, so messages run on the main thread's Looper. Each
     * message either starts an upload of one path on a new thread or, for "", restores the grid's
     * placeholder and refreshes its adapter.
     */
    private Handler handle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String mpic = msg.getData().getString("pic");
            Log.e("步骤", "22222" + mpic);
            // An empty "pic" value marks the end of the chain, after the last success or after a
            // failure.
            if (mpic.equals("")) {
                //最后一个空添加进去
                if (fromType.equals("1")) {
                    list.add("");
                    picadapter.setList(list,"1");
                } else if (fromType.equals("2")) {
                    list2.add("");
                    picadapter2.setList(list2);
                } else if (fromType.equals("3")) {
                    list3.add("");
                    picadapter3.setList(list3);
                }





            } else {
                //上传图片
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UploadTouxiang(mpic);
                    }
                }).start();
                // pathTemp advances on the main thread right after the upload thread starts. The
                // success callback reads it later through runOnUiThread, so by then it already
                // points past the path being uploaded.
                pathTemp++;
            }
            return false;
        }
    });
    /**
     * Index into pathList of the next path to upload, reset to 0 for each selector result.
     * fromType below records which grid, "1" to "3", opened the selector.
     */
    int pathTemp = 0;
    //选择类型
    private String fromType = "1";

    /**
     * Requests the upload token and domain. They are stored only when code is "10200". A failed
     * request, another code or a JSON error leaves them as they were, without a message.
     */
    private void getToken() {
        String url = "https://test.app-backend.example/PaoTuiApp/api/register/getToken";
        OkUtils.getInstance().getDataAsynFromNet(url, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("打印的数据", "****" + response.code());
                try {
                    JSONObject res = new JSONObject(json);
                    String code = res.getString("code");
                    if (code.equals("10200")) {
                        JSONObject jsonObject = res.getJSONObject("data");
                        doman = jsonObject.getString("doman");
                        token = jsonObject.getString("token");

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
        return R.layout.activity_add_work;
    }

    /**
     * Adapters of the three photo grids, created in initData. onPictureDeleted tells them apart by
     * identity, and every list change is followed by setList on the matching adapter.
     */
    private PicAdapter2 picadapter2;

    private PicAdapter picadapter;

    private PicAdapter3 picadapter3;

    private AddWorkRecyclerAdapter adapter;
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Photo URLs of blocks one to three. Each list ends in the "" add placeholder that the join,
     * the selection limit and the upload chain expect.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<String> list2 = new ArrayList<>();
    private ArrayList<String> list3 = new ArrayList<>();
    /**
     * Region picker levels built by initJsonData: provinces, then the city names of each province,
     * then the areas of each city, all aligned by index.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Saved beans in block order, where index k is block k. setMdata and the add path append to
     * it, the delete paths remove and shift entries, and submit rebuilds it before sending.
     */
    private List<CommitTaskBean> listTask = new ArrayList<>();
    /**
     * Trade ids picked for each block by showPickerView2. The delete paths copy them between
     * blocks as blocks shift, and the save paths put them into each bean.
     */
    private String workId1, workId2, workId3, workId4, workId5;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {

        // Subscriptions converted with this are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(WorkListBean bean) {
        // Code 10200 means the list was accepted, and the screen then closes. When it was opened
        // with from "1", it first posts FromBean, stores the logged-in flag and starts
        // MainActivity. Any other code shows the server's message and keeps the form open.
        if (bean.getCode() == 10200) {
            showToast("提交成功等待平台审核");
            if (from.equals("1")) {
                //通知刷新
                EventBus.getDefault().post(new FromBean());
                spHelper.put(KeyUtils.login, true);


                startAct(MainActivity.class);
            }
            finish();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
