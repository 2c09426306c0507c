/*
 * Reads the province tree from assets first, then starts three requests: the upload token, the
 * trade list and the record itself, each filling its own fields when it returns. The pickers read
 * the trade list and the province levels, and the grid shows list. Chosen pictures feed a chain of
 * uploads that inserts URLs into list, and EventBus delivers picture deletions back into the same
 * list. The commit button joins these fields into a CommitTaskBean and hands it to the presenter,
 * whose answer arrives in onSuccess.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.example.laborservice.R;
import com.example.laborservice.adapter.PicAdapter;
import com.example.laborservice.bean.CommitTaskBean;
import com.example.laborservice.bean.EventCv;
import com.example.laborservice.bean.JsonBean;
import com.example.laborservice.bean.JsonFileReader;
import com.example.laborservice.bean.UpdateWorkBean;
import com.example.laborservice.bean.WorkInfoBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.config.mvp.IViewDetails;
import com.example.laborservice.config.mvp.PersonDetails;
import com.example.laborservice.mView.MyGridView;
import com.example.laborservice.utils.GsonUtil;
import com.example.laborservice.utils.HttpUtils;
import com.example.laborservice.utils.OkUtils;
import com.example.laborservice.utils.QiNiuCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one trade certification, the record whose id comes in the "taskid" extra. It loads the
 * record into one block like AddWorkActivity's first (trade and area pickers, name, ID number,
 * content, photos chosen and uploaded one at a time) and saves it through PersonDetails. On
 * success it posts UpdateWorkBean, which closes CertificationDetailsActivity, and closes itself.
 */
public class UpdateWorkActivity extends BaseActivity implements IViewDetails.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_hangye)
    TextView tvHangYe;
    @BindView(R.id.tv_name)
    EditText etName;
    @BindView(R.id.et_sf)
    EditText etSf;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.gridview2)
    MyGridView gridview;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * onActivityResult matches the selector's result by this code and ignores any other request
     * code.
     */
    private int REQUEST_CODE = 1001;
    private String taskId;
    /**
     * This is the trade id sent with the save. It comes from the loaded record and is replaced
     * when a trade is picked in the picker.
     */
    private String workId;
    /**
     * token and doman are set by getToken and read by every upload. The URL stored for a picture
     * is doman, then "/", then the key returned by the upload.
     */
    private String token;
    private String doman;
    private PicAdapter picadapter;
    /**
     * The record's picture URLs, always followed by the "" entry that the grid shows as its add
     * cell; uploaded URLs are inserted before it.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * This stays empty until the trade list arrives, and the trade picker returns without showing
     * while it is empty.
     */
    private List<WorkListBean.DataBean> listWork = new ArrayList<>();
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * These lists are indexed like options1Items: entry i holds the cities of province i, and
     * entry i, j holds the districts of city j within it.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_work;
    }

    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        // EventBus throws if the same subscriber registers twice, which the isRegistered check
        // avoids. The subscriber method below receives picture deletions.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("修改行业认证");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        taskId = getIntent().getStringExtra("taskid");
        // The presenter is local to initData and is reached afterwards only through the commit
        // lambda, which captures it.
        PersonDetails presenter = new PersonDetails();
        presenter.attachView(this);

        // The add cell goes in before the adapter sees the list, so the grid shows it even before
        // the record loads.
        list.add("");
        picadapter = new PicAdapter(this, list, "2", 9, "1");
        gridview.setAdapter(picadapter);
        gridview.setOnItemClickListener((adapterView, view, position, l) -> {
            // Only the add cell opens the selector; a picture is removed with its delete mark.
            if (list.get(position).isEmpty()) {
                // The cap keeps the total at nine pictures. list holds the pictures plus the add
                // cell, so with three pictures its size is 4 and at most 6 more can be chosen.
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setMaxSelectCount(10 - list.size())
                        .canPreview(true)
                        .start(UpdateWorkActivity.this, REQUEST_CODE);
            }
        });
        tvHangYe.setOnClickListener(v -> showWorkPicker());
        tvAddress.setOnClickListener(v -> showAreaPicker());
        // throttleFirst lets the first tap in each second through and drops the rest within that
        // second, so a quick double tap saves once.
        RxView.clicks(tvCommit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindAutoDispose())
                .subscribe(o -> {
                    // The same fields as AddWorkActivity's completeness check.
                    if (tvHangYe.getText().toString().isEmpty() || etName.getText().toString().isEmpty()
                            || etContent.getText().toString().isEmpty() || tvAddress.getText().toString().isEmpty()) {
                        showToast("请将信息填写完整");
                        return;
                    }
                    // This joins the picture URLs with commas and skips the add cell. For example,
                    // ["u1","u2",""] gives "u1,u2", and a list holding only the add cell gives "".
                    StringBuilder img = new StringBuilder();
                    for (String url : list) {
                        if (!url.isEmpty()) {
                            img.append(img.length() > 0 ? "," : "").append(url);
                        }
                    }
                    CommitTaskBean bean = new CommitTaskBean();
                    // The id carries the record from the "taskid" extra. The user id defaults to
                    // "" when no user is stored.
                    bean.setId(taskId);
                    bean.setUserId(spHelper.getSharedPreference(KeyUtils.userid, "") + "");
                    // workId holds whichever of the detail load and the trade picker set it last,
                    // and it stays null if neither has happened.
                    bean.setWorkId(workId);
                    bean.setWorkName(tvHangYe.getText().toString());
                    bean.setName(etName.getText().toString());
                    bean.setNumber(etSf.getText().toString());
                    bean.setContent(etContent.getText().toString());
                    bean.setArea(tvAddress.getText().toString());
                    bean.setImg(img.toString());
                    presenter.getData(bean);
                });

        // initJsonData runs on the main thread before the requests start, so the area picker has
        // its levels as soon as the screen shows, provided the asset parses.
        initJsonData();
        getToken();
        getDaoHang();
        getDetail();
    }

    /**
     * Loads the record and fills the block with it.
     */
    private void getDetail() {
        HashMap<String, String> map = new HashMap<>();
        // The record id goes out as userWorkId. An absent extra is sent as the text "null".
        map.put("userWorkId", "" + taskId);
        OkUtils.getInstance().postDataAsynToNet(Urls.workdetail, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String str = response.body().string();
                Log.e("codemess", "****" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if (code.equals("10200")) {
                        WorkInfoBean.DataBean data = GsonUtil.GsonToBean(str, WorkInfoBean.class).getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // workId is taken from the record, so a save made without touching
                                // the trade picker keeps the record's trade.
                                workId = data.getWorkId();
                                tvHangYe.setText(data.getWork());
                                etName.setText(data.getName());
                                etSf.setText(data.getNumber());
                                etContent.setText(data.getContent());
                                tvAddress.setText(data.getArea());
                                // The grid list is rebuilt from the record's pictures with the add
                                // cell placed last again. A null picture list leaves only the add
                                // cell.
                                list.clear();
                                if (data.getImgList() != null) {
                                    list.addAll(data.getImgList());
                                }
                                list.add("");
                                picadapter.setList(list, "1");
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

            }
        });
    }

    /**
     * Loads the trades for the trade picker, as AddWorkActivity does.
     */
    private void getDaoHang() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", "" + spHelper.getSharedPreference(KeyUtils.userid, ""));
        OkUtils.getInstance().postDataAsynToNet(Urls.worklist, hashMap, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    // Any code other than 10200 is dropped without a message, so the trade picker
                    // keeps returning without showing.
                    if (new JSONObject(json).getString("code").equals("10200")) {
                        WorkListBean mData = GsonUtil.GsonToBean(json, WorkListBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // listWork is replaced on the main thread, where showWorkPicker
                                // reads it.
                                listWork = mData.getData();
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

    /**
     * Fetches the upload token and domain, from the same endpoint as AddWorkActivity.
     */
    private void getToken() {
        String url = "https://test.app-backend.example/PaoTuiApp/api/register/getToken";
        OkUtils.getInstance().getDataAsynFromNet(url, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject res = new JSONObject(json);
                    // On any other code, token and doman keep whatever values they held before.
                    if (res.getString("code").equals("10200")) {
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

    private void showWorkPicker() {
        // A local reference is taken so the picker callback indexes the same list the names were
        // built from, even if listWork is replaced in the meantime.
        List<WorkListBean.DataBean> works = listWork;
        if (works == null || works.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (WorkListBean.DataBean work : works) {
            names.add(work.getName());
        }
        // options1 is the index into works and matches names by position. The other two indexes
        // are not used, since only one level is set.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            tvHangYe.setText(works.get(options1).getName());
            workId = works.get(options1).getId();
        })
                .setTitleText("工种选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(names);
        pvOptions.show();
    }

    /**
     * Province, city and district, written as AddWorkActivity writes them: "province,city,district".
     */
    private void showAreaPicker() {
        if (options1Items.isEmpty()) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // A province without cities has an empty city list, so options3Items is not indexed
            // and the text ends in two commas, for example "P,,".
            List<String> cities = options2Items.get(options1);
            List<String> areas = cities.isEmpty() ? new ArrayList<>() : options3Items.get(options1).get(options2);
            tvAddress.setText(options1Items.get(options1).getPickerViewText() + ","
                    + (cities.isEmpty() ? "" : cities.get(options2)) + ","
                    + (areas.isEmpty() ? "" : areas.get(options3)));
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Reads the province/city/district tree from assets/province_data.json into the three picker
     * levels, in the same order.
     */
    private void initJsonData() {
        String json = JsonFileReader.getJson(this, "province_data.json");
        try {
            // If parsing throws or yields null, options1Items stays empty. The loop below then
            // builds nothing and the area picker returns early.
            List<JsonBean> provinces = new Gson().fromJson(json, new TypeToken<List<JsonBean>>() {
            }.getType());
            if (provinces != null) {
                options1Items = provinces;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (JsonBean province : options1Items) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();
            // A null city or district list becomes an empty one, so every province still gets one
            // entry in each level and the three levels stay index-aligned.
            if (province.getCityList() != null) {
                for (JsonBean.CityBean city : province.getCityList()) {
                    cityList.add(city.getName());
                    areaList.add(city.getArea() == null ? new ArrayList<>() : new ArrayList<>(city.getArea()));
                }
            }
            options2Items.add(cityList);
            options3Items.add(areaList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or any other request code does nothing. The "select_result" list
        // holds the chosen file paths that are handed to upload.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            upload(data.getStringArrayListExtra("select_result"), 0);
        }
    }

    /**
     * Uploads the chosen pictures one at a time, in order; each URL (domain + "/" + key) goes in
     * before the add cell as soon as its upload succeeds. A failed upload stops the rest.
     */
    private void upload(ArrayList<String> paths, int index) {
        // The chain ends when every path is done, or at once for a null result list.
        if (paths == null || index >= paths.size()) {
            return;
        }
        // Each upload starts only from the previous one's success, so URLs are inserted in the
        // order the pictures were chosen.
        HttpUtils.upPicToQiNiu(paths.get(index), token, doman, new QiNiuCallBack(this, true) {
            @Override
            protected void upPicToQiNiuSuccess(String path, String key) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Inserting at size - 1 keeps the add cell last, so ["a",""] becomes ["a",
                        // domain/key, ""]. The next upload is started from the main thread only
                        // after the list update.
                        list.add(list.size() - 1, doman + "/" + key);
                        picadapter.setList(list, "1");
                        upload(paths, index + 1);
                    }
                });
            }

            @Override
            protected void onError(String msg) {
                Log.e("headpic", "***" + msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("图片上传失败");
                    }
                });
            }
        });
    }

    /**
     * A picture's delete mark in the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureDeleted(EventCv info) {
        // The position is an index into list, so later entries shift down by one and the add cell
        // stays last.
        list.remove(info.getPosition());
        picadapter.setList(list, "1");
    }

    @Override
    public void onSuccess(WorkListBean bean) {
        // Here the code is compared as an int, unlike the string comparisons of the direct
        // requests above. UpdateWorkBean is posted before finish(), and a failure leaves the
        // screen open with the server's message.
        if (bean.getCode() == 10200) {
            showToast("修改成功");
            EventBus.getDefault().post(new UpdateWorkBean());
            finish();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions built with this converter, such as the commit clicks, are disposed when
        // the lifecycle reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
