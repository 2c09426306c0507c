/*
 * Runs a home screen with two layouts, picked by a role flag kept in shared preferences: a worker
 * panel with accept and rest toggles, or a form for posting a task with pictures, a region and a
 * work type. onResume and pull-to-refresh send three POST requests through OkUtils, for a banner
 * carousel, a grid of work types and a paged task list. Each reply is parsed as JSON, checked for
 * code "10200", and applied to the views inside runOnUiThread. Once both a region and a work type
 * are chosen, getexists asks whether the user already has an open task for that pair. If so,
 * getDetaisl shows that task read-only; taskEnd closes it and unlocks the form. The picture list
 * `list`, `taskId`, `workId` and `mFormLocked` are shared by these steps, and EventBus delivers
 * picture and refresh events between onResume and onPause.
 */
package com.example.laborservice.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.example.laborservice.R;
import com.example.laborservice.adapter.GridDaoHangAdapter;
import com.example.laborservice.adapter.PicAdapter;
import com.example.laborservice.adapter.TuiJianRecyclerAdapter;
import com.example.laborservice.bean.BannerListBean;
import com.example.laborservice.bean.EventCv;
import com.example.laborservice.bean.JsonBean;
import com.example.laborservice.bean.JsonFileReader;
import com.example.laborservice.bean.MReshBean;
import com.example.laborservice.bean.SendTaskBean;
import com.example.laborservice.bean.TaskInfoBean;
import com.example.laborservice.bean.TaskListBean;
import com.example.laborservice.bean.TaskStatusBean;
import com.example.laborservice.bean.WorkListBean;
import com.example.laborservice.config.Interface.OnItemClickLitener;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.config.mvp.IViewType;
import com.example.laborservice.config.mvp.PersonType;
import com.example.laborservice.mView.MyGridView;
import com.example.laborservice.ui.BannerInfoActivity;
import com.example.laborservice.ui.MessDetailsActivity;
import com.example.laborservice.ui.TaskDetailsActivity;
import com.example.laborservice.utils.GsonUtil;
import com.example.laborservice.utils.OkUtils;
import com.example.laborservice.utils.SPHelper;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements IViewType.View {

    /**
     * Keys under which newInstance stores its two strings in the argument Bundle; onCreate reads
     * them back with the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String token;
    private String mParam1;
    private String mParam2;
    /**
     * Id of the work type chosen in showPickerView2. It stays null until a choice is made, and
     * getexists sends it as a string.
     */
    private String workId;
    /**
     * Role flag read once in onCreateView with a default of "1"; "1" shows the worker panel and
     * any other value shows the task form.
     */
    private String status;
    private String headpicPath;
    /**
     * Last accept/rest state confirmed by the server, reloaded from preferences in onResume to
     * colour the two toggle buttons.
     */
    private String mStatus;
    private Bitmap myBitmap;
    private ArrayList<String> pathList;
    private OnFragmentInteractionListener mListener;
    private LinearLayout llGongRen;//工人订单列表
    private LinearLayout llBottom;
    private LinearLayout llAll;//商家订单列表
    private LinearLayout llSend;
    private LinearLayout llUser;
    private LinearLayout llQuyu;
    private LinearLayout llGongZhong;//工种
    private RecyclerView recyview;
    private Banner bannaer;
    private MyGridView gridview;
    private SwipeRefreshLayout swiplayout;
    private GridDaoHangAdapter adapter2;
    private TextView tvAddress,tvWork,tvTuPian,tvSend,tvOver,tvJieDan,tvXiuXi;
    private EditText etContent,etCall;
    private PicAdapter picadapter;
    /**
     * Banner image URLs, rebuilt by getBanner in the same order as listPic, so banner position i
     * maps to listPic.get(i) on click.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private TuiJianRecyclerAdapter adapter;
    private List<BannerListBean.DataBean> listPic = new ArrayList<>();
    /**
     * Work types from the server. getDaoHang replaces this reference, and the grid cells and the
     * single-level picker items are built in the same order.
     */
    private List<WorkListBean.DataBean> listWork = new ArrayList<>();
    /**
     * Sent as pageNumber by getTuiJian together with a fixed page size of 10.
     */
    private int pager = 1;
    private PersonType person;
    private SPHelper sp;
    private String doman;
    private String photo;
    /**
     * Id of the user's open task, set by getexists when the server reports one; taskEnd and
     * getDetaisl send it as a string.
     */
    private String taskId;
    private OptionsPickerView pvNoLinkOptions;//不关联
    private OptionsPickerView pvOptions,pvOptionstwo;//地址
    /**
     * Provinces for the three-level region picker. Index i here matches index i in options2Items
     * (city names) and options3Items (area lists per city).
     */
    private List<JsonBean> options1Items = new ArrayList<>();//一级
    /**
     * One entry per work type, built by initJsonData2 from listWork in the same order, so a picker
     * index can be used directly on listWork.
     */
    private List<JsonBean> options1Items2 = new ArrayList<>();//一级
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//二级
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Picture paths for the task form. While editable it ends with one "" entry that the picture
     * adapter shows as the add cell.
     */
    private List<String> list = new ArrayList<>();
    private List<String> listpath = new ArrayList<>();
    /**
     * Request code handed to ImageSelector when the picture grid is tapped.
     */
    private int REQUEST_CODE_CHOOSE = 1001;
    private GridView gridview2;
    private String TAG = "sssssss";
    private int REQUEST_CODE = 1011;
    private List<TaskListBean.DataBean.RecordsBean> listTask = new ArrayList<>();
    /**
     * Set to 1 only by getDetaisl and back to 0 by getexists (status 0) and taskEnd, each time
     * from code running in runOnUiThread.
     */
    private int mFormLocked = 0;
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. getTuiJian sends 0x101 to it from its network callbacks to stop the refresh
     * spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x101:
                    // This only acts while the spinner is showing, so a reply from the call in
                    // onResume does nothing here. When it does act, it also turns the send button
                    // back on, unless an open task is shown ("结束任务" enabled).
                    if (swiplayout.isRefreshing()) {
                        adapter.notifyDataSetChanged();
                        swiplayout.setRefreshing(false);
                        tvSend.setEnabled(!tvOver.isEnabled());
                    }
                    break;
            }
        }

    };

    /**
     * Stores both strings in an argument Bundle so they survive recreation; onCreate copies them
     * into mParam1 and mParam2.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
        }else {
            isVisible=false;
        }
    }
    protected  boolean isVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // All preference reads and writes in this fragment go through this "appSeeting" store, so
        // it must be created before any listener or callback uses sp.
        sp = new SPHelper(getActivity(), "appSeeting");
        bannaer = view.findViewById(R.id.banner);
        recyview = view.findViewById(R.id.recyview);
        gridview = view.findViewById(R.id.gridview);
        swiplayout = view.findViewById(R.id.swiplayout);
        llGongRen = view.findViewById(R.id.ll_gongren);
        llBottom = view.findViewById(R.id.ll_bottom);
        tvTuPian = view.findViewById(R.id.tv_tupian);
        llAll= view.findViewById(R.id.ll_all);
        llSend = view.findViewById(R.id.ll_send);
        llUser = view.findViewById(R.id.ll_user);
        gridview2= view.findViewById(R.id.gridview2);
        llQuyu = view.findViewById(R.id.ll_quyu);
        llGongZhong = view.findViewById(R.id.ll_gongzhong);
        tvAddress = view.findViewById(R.id.tv_city);
        tvWork = view.findViewById(R.id.tv_work);
        tvSend = view.findViewById(R.id.tv_send);
        tvOver = view.findViewById(R.id.tv_over);
        etContent = view.findViewById(R.id.et_content);
        etCall = view.findViewById(R.id.et_call);
        tvJieDan = view.findViewById(R.id.tv_jiedan);
        tvXiuXi= view.findViewById(R.id.tv_xiuxi);
        person = new PersonType();
        person.attachView(this);
        // Appending "" turns the stored value into a String before it fills the phone field.
        etCall.setText(sp.getSharedPreference(KeyUtils.phone,"")+"");
        status = sp.getSharedPreference(KeyUtils.status,"1")+"";
        // With no stored role the default "1" shows the worker panel; any other value hides it and
        // shows the send form and order list.
        if (status.equals("1")){
            llBottom.setVisibility(View.VISIBLE);
            llGongRen.setVisibility(View.VISIBLE);
            llSend.setVisibility(View.GONE);
            llAll.setVisibility(View.GONE);
            llUser.setVisibility(View.GONE);
        }else{
            llBottom.setVisibility(View.GONE);
            llGongRen.setVisibility(View.GONE);
            llSend.setVisibility(View.VISIBLE);
            llAll.setVisibility(View.VISIBLE);
        }
        // Ends the task whose id getexists stored in taskId.
        tvOver.setOnClickListener(v -> {
            taskEnd();
        });
        // Swiping reloads all three lists, but only the task list reply stops the spinner, through
        // the 0x101 message.
        swiplayout.setOnRefreshListener(() -> {
            getTuiJian();
            getBanner();
            getDaoHang();
        });
        mtemp = 0;
        // The join below runs before validation, so a failed check only shows a toast and nothing
        // is sent.
        tvSend.setOnClickListener(v -> {
            // The list always ends with an empty placeholder for the "add picture" cell. The loop
            // joins every entry but that placeholder into the comma-separated img value.
            StringBuffer buffer = new StringBuffer();
            // Example: list ["a","b",""] has size 3, so i runs 0 to 1; at i = 1 (size - 2) no
            // comma is added, giving "a,b". With only the placeholder, [""], the loop does not run
            // and img is "".
            for (int i = 0; i < list.size() - 1; i++) {
                if (i==list.size()-2){
                    buffer.append(list.get(i));
                }else{
                    buffer.append(list.get(i)+",");
                }
            }
            // "请选择" is the label tvAddress and tvWork show until a picker choice is made. The
            // checks run in order content, phone, region, work type, and the first one that fails
            // is the only toast shown.
            if (etContent.getText().toString().isEmpty()){
                Toast.makeText(getActivity(),"请输入内容",Toast.LENGTH_SHORT).show();
            } else if (etCall.getText().toString().isEmpty()){
                Toast.makeText(getActivity(),"请输入手机号",Toast.LENGTH_SHORT).show();
            } else if (tvAddress.getText().toString().equals("请选择")){
                Toast.makeText(getActivity(),"请选择地区",Toast.LENGTH_SHORT).show();
            } else if (tvWork.getText().toString().equals("请选择")){
                Toast.makeText(getActivity(),"请选择工种",Toast.LENGTH_SHORT).show();
            }else{
                // Disabled before the request so a second tap cannot post twice; onSuccess and
                // onError both turn it back on.
                tvSend.setEnabled(false);
                SendTaskBean task = new SendTaskBean();
                task.setUserId(sp.getSharedPreference(KeyUtils.userid,"")+"");
                task.setWorkId(workId);
                task.setArea(tvAddress.getText().toString());
                task.setContent(etContent.getText().toString());
                task.setImg(buffer.toString());
                task.setPhone(etCall.getText().toString());
                person.getData(task);
            }
        });
        // "1" is sent for the accept button and "0" for the rest button. The button colours change
        // only after the server confirms, inside getChange.
        tvJieDan.setOnClickListener(v -> {
            getChange("1");
        });
        tvXiuXi.setOnClickListener(v -> {
            getChange("0");
        });
        // Asks for camera, contacts and phone permissions each time the view is created. The
        // explain-reason callback is empty, so a denial only produces a toast listing the denied
        // permissions.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA,Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CALL_PHONE)
                .onExplainRequestReason((scope, deniedList) -> {
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {
                        Toast.makeText(getContext(), "您拒绝了如下权限：" + deniedList, Toast.LENGTH_SHORT).show();
                    }
                });
        // Both adapters start with the empty lists; getDaoHang and getTuiJian later pass in the
        // server lists through setList.
        adapter2 = new GridDaoHangAdapter(getActivity(),listWork);
        gridview.setAdapter(adapter2);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adapter = new TuiJianRecyclerAdapter(getActivity(),listTask);
        recyview.setLayoutManager(manager);
        recyview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(),TaskDetailsActivity.class);
                // The last grid cell opens TaskDetailsActivity with workid -1 and every other cell
                // passes its position. Example: with 5 cells, index 4 sends -1 and index 2 sends
                // 2.
                if (i==listWork.size()-1){
                    intent.putExtra("workid",-1 );
                }else{
                    intent.putExtra("workid",i);
                }
                startActivity(intent);
            }
        });
        // The placeholder must be in the list before the adapter is built, because
        // onPicturesUploaded always removes the last element before appending new paths.
        list.add("");
        picadapter = new PicAdapter(getActivity(),list,"2",9,"1");
        gridview2.setAdapter(picadapter);
        gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // mFormLocked is 0 while the form is editable. It is set to 1 once an existing task's
                // details are shown, so the grid then ignores taps.
                if (mFormLocked==0) {
                    // Allows the camera, several pictures up to 9, and preview. The selector is
                    // started on the host activity with REQUEST_CODE.
                    ImageSelector.builder().useCamera(true).setSingle(false).setMaxSelectCount(9)
                            .canPreview(true)
                            .start(getActivity(), REQUEST_CODE);
                }
            }
        });
        adapter.setItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), MessDetailsActivity.class);
                // The chosen task id goes both into the intent and into preferences under
                // "taskid". The value comes from the listTask field, which getTuiJian replaces, so
                // the taps index into the latest page.
                intent.putExtra("taskid",listTask.get(position).getId()+"");
                sp.put("taskid",listTask.get(position).getId()+"");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Loads the region data synchronously from the bundled JSON file before the region picker
        // can be opened.
        initJsonData();
        llQuyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView();
                // Choosing a region makes the content and phone fields editable again, even if an
                // earlier task had locked them.
                etContent.setEnabled(true);
                etCall.setEnabled(true);
            }
        });
        llGongZhong.setOnClickListener(v -> {
            showPickerView2();
        });
        return view;
    }@Override
    public void onResume() {
        // Reloads banner, work types and task list on every resume. The spinner is not showing
        // then, so the 0x101 reply leaves the adapter and buttons alone.
        super.onResume();
        getTuiJian();
        getBanner();
        getDaoHang();
        // EventBus throws when an already registered subscriber registers again, so registration
        // is guarded; onPause undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // mStatus "0" gives the accept button blue text on the login_tou background and the rest
        // button white text on btn_commit, and "1" swaps them. This is the same styling getChange
        // applies, so the last confirmed state is shown again.
        mStatus = sp.getSharedPreference(KeyUtils.mStatus, "0")+"";
        if (mStatus.equals("0")){
            tvJieDan.setTextColor(getActivity().getResources().getColor( R.color.color_blue));
            tvXiuXi.setTextColor(getActivity().getResources().getColor( R.color.white));
            tvJieDan.setBackgroundResource(R.drawable.login_tou);
            tvXiuXi.setBackgroundResource(R.drawable.btn_commit);
        }else{
            tvXiuXi.setTextColor(getActivity().getResources().getColor( R.color.color_blue));
            tvJieDan.setTextColor(getActivity().getResources().getColor( R.color.white));
            tvXiuXi.setBackgroundResource(R.drawable.login_tou);
            tvJieDan.setBackgroundResource(R.drawable.btn_commit);
        }
    }@Override
    public void onPause() {
        // While paused the fragment gets no events, so refresh and picture events posted in that
        // time are not delivered here.
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the posting thread (default mode). It re-queries the open task only when sp exists
     * and a work type has been picked (workId not null); before onCreateView sp is null and
     * nothing happens.
     */
    @Subscribe
    public void onRefreshEvent(MReshBean bean){
        if (sp!=null&&sp.getSharedPreference(KeyUtils.userid,"")!=null&&workId!=null&&tvAddress.getText().toString()!=null){
        getexists();}
    }
    /**
     * EventBus matches by runtime class, so any ArrayList posted lands here. The trailing
     * placeholder is taken off, the new paths are appended and the placeholder is put back.
     * Example: ["a",""] plus ["b","c"] gives ["a","b","c",""].
     */
    @Subscribe
    public void onPicturesUploaded(ArrayList<String> mList){
        Log.e("mss",list.size()+"****1111"+mList.size());
        list.remove(list.size()-1);
        list.addAll(mList);
        list.add("");
        picadapter.setList(list,"1");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureDeleted(EventCv cv){
        // cv's position indexes the same list the adapter shows, placeholder included, and removal
        // shifts every later picture down by one.
        list.remove(cv.getPosition());
        if (list!=null){
            picadapter.setList(list,"1");
        }
    }
    /**
     * Turns a Uri into a file path. A null Uri gives null. With no scheme or the file scheme, the
     * Uri path is returned as is. With the content scheme, the first row of the image DATA column
     * is read and the cursor is closed. Any other scheme, or a missing row or column, gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
    private void showPickerView() {// 弹出选择器
        // A new picker is built on every call; this local pvOptions hides the field of the same
        // name.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "") +"," +
                        (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                                options2Items.get(options1).get(options2) : "") +","+
                        (options2Items.size() > 0
                                && options3Items.get(options1).size() > 0
                                && options3Items.get(options1).get(options2).size() > 0 ?
                                options3Items.get(options1).get(options2).get(options3) : "");
                // tx is "province,city,area". Example: options1 = 0, options2 = 1, options3 = 2
                // picks options1Items[0], options2Items[0][1] and options3Items[0][1][2]. A level
                // with no entries gives an empty piece, such as "Province,,".
                tvAddress.setText(tx);
                // The open-task query runs only after both pickers have a value, whichever of the
                // two is chosen last.
                if (!tvWork.getText().toString().equals("请选择")&&!tvAddress.getText().toString().equals("请选择")){
                    getexists();
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three levels are read by index from the three parallel lists built in initJsonData.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        // Reads province_data.json from the assets through JsonFileReader and parses it with
        // parseData.
        String JsonData = JsonFileReader.getJson(getActivity(),"province_data.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For province i, options2Items gets its city names and options3Items gets one area list
        // per city, in the same order. options3Items.get(i).get(c) is therefore the area list of
        // city options2Items.get(i).get(c).
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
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
        }}
    private void showPickerView2() {// 弹出选择器
        // Single-level picker over options1Items2; it is empty until getDaoHang has returned.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items2.size() > 0 ?
                        options1Items2.get(options1).getPickerViewText() : "");
                // options1Items2 is built from listWork in the same order, so the picker index
                // options1 picks the matching work id.
                workId = listWork.get(options1).getId();
                tvWork.setText(tx);
                // Picking a work type re-enables the content and phone fields, the same way the
                // region picker does.
                etContent.setEnabled(true);
                etCall.setEnabled(true);
                if (!tvWork.getText().toString().equals("请选择")&&!tvAddress.getText().toString().equals("请选择")){
                    getexists();
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items2);
        pvOptions.show();
    }
    private void initJsonData2() {
        // Builds one JsonBean holding only the name for each work type, keeping listWork's order
        // so showPickerView2 can use picker indexes on listWork.
        ArrayList<JsonBean> jsonBean = new ArrayList<>();
        for (int i=0;i<listWork.size();i++){
            JsonBean bean = new JsonBean();
            bean.setName(listWork.get(i).getName());
            jsonBean.add(bean);
        }
        options1Items2 = jsonBean;
    }
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Parses a JSON array with one Gson call per element. Any exception, such as a non-object
        // element making optJSONObject return null, is printed and ends the loop. The entries
        // parsed before it are still returned: if element 2 fails, elements 0 and 1 come back.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
    @Override
    public void onError(Throwable e) {
        // A failed post only makes the send button usable again; the form keeps what was typed.
        tvSend.setEnabled(true);
    }@Override
    public void hideLoading() {
    }
    @Override
    public void showLoading() {
    }
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }@Override
    public void onSuccess(WorkListBean model) {
        // Re-enabled first so a server rejection leaves the form usable with the message shown as
        // a toast. On code 10200 the form is locked: end enabled, send disabled, pictures passed
        // in mode "2", fields read-only, then getexists fetches the new task's id and details.
        tvSend.setEnabled(true);
        if (model.getCode()==10200){
            Toast.makeText(getActivity(),"发布成功",Toast.LENGTH_SHORT).show();
            tvOver.setEnabled(true);
            tvSend.setEnabled(false);
            tvOver.setTextColor(getActivity().getResources().getColor(R.color.color_3));
            tvSend.setTextColor(getActivity().getResources().getColor(R.color.color999));
            picadapter.setList(list,"2");
            etContent.setEnabled(false);
            etCall.setEnabled(false);
            Log.e("codemess",sp.getSharedPreference(KeyUtils.userid,"")+"****"+workId);
            getexists();
        }else{
            Toast.makeText(getActivity(),model.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }private void setBanner() {
        // Shows picList with 3000 ms between slides; a click opens BannerInfoActivity with the id
        // at the same position in listPic. It only acts once the banner view has been found.
        if (bannaer!=null){
            bannaer.setBannerStyle(1);
            bannaer.setIndicatorGravity(BannerConfig.CENTER);
            bannaer.setImageLoader(new GlideImageLoader());
            bannaer.setImages(picList);
            bannaer.setDelayTime(3000);
            bannaer.start();
            bannaer.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    Intent intent = new Intent(getActivity(), BannerInfoActivity.class);
                    intent.putExtra("id", listPic.get(i).getId()+"");
                    startActivity(intent);
                }
            });
        }
    }class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
    /**
     * Set to 0 in onCreateView. This is a separate field from mFormLocked, which controls image picking.
     */
    private int mtemp;
    private void getexists() {
        // Posts userId, the region text and workId. workId + "" sends the text "null" when no work
        // type has been picked.
        HashMap<String,String> map = new HashMap<>();
        map.put("userId",sp.getSharedPreference(KeyUtils.userid,"")+"");
        map.put("area",tvAddress.getText().toString());
        map.put("workId",workId+"");
        OkUtils.getInstance().postDataAsynToNet(Urls.getexists, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // The body is read before the attachment check; if the fragment is detached,
                // getActivity() is null and the reply is dropped.
                String json = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                Log.e("codemess", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    // getString throws JSONException when code or message is missing, and that
                    // path only prints the trace; nothing on screen changes.
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    if (code.equals("10200")) {
                        TaskStatusBean model = GsonUtil.GsonToBean(json, TaskStatusBean.class);
                        getActivity().runOnUiThread(() -> {
                            // Status 0 means no open task for this region and work type: the form
                            // is unlocked, the content is cleared and the picture list is reset to
                            // the single placeholder.
                            if (model.getData().getStatus()==0){
                                tvSend.setTextColor(getActivity().getResources().getColor(R.color.color_3));
                                tvOver.setTextColor(getActivity().getResources().getColor(R.color.color999));
                                mFormLocked=0;
                                tvOver.setEnabled(false);
                                tvSend.setEnabled(true);
                                etContent.setText("");
                                etContent.setEnabled(true);
                                list.clear();
                                list.add("");
                                picadapter.setList(list, "1");
                            }else{
                                // Any other status marks an open task: its id is kept for taskEnd,
                                // the buttons switch to end mode and getDetaisl fills the form
                                // read-only.
                                taskId = model.getData().getTaskId();
                                tvOver.setEnabled(true);
                                tvSend.setEnabled(false);
                                tvOver.setTextColor(getActivity().getResources().getColor(R.color.color_3));
                                tvSend.setTextColor(getActivity().getResources().getColor(R.color.color999));
                                getDetaisl();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(()-> {
                            Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored here, so the buttons keep their current state.
            @Override
            public void failed(Call call, IOException e) {
            }
        });

    }private void taskEnd() {
        // taskId + "" sends "null" when getexists has not stored an id yet. On 10200 the form is
        // reset the same way getexists resets it for status 0, and the picture label is also
        // hidden.
        HashMap<String,String> map = new HashMap<>();
        map.put("taskId",taskId+"");
        OkUtils.getInstance().postDataAsynToNet(Urls.taskEnd, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                Log.e("codemess", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    if (code.equals("10200")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvTuPian.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
                                etContent.setText("");
                                etContent.setEnabled(true);
                                tvSend.setTextColor(getActivity().getResources().getColor(R.color.color_3));
                                tvOver.setTextColor(getActivity().getResources().getColor(R.color.color999));
                                list.clear();
                                list.add("");
                                mFormLocked=0;
                                picadapter.setList(list, "1");
                                tvOver.setEnabled(false);
                                tvSend.setEnabled(true);
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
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
     * Loads the open task and shows it read-only. mFormLocked is set to 1 so image taps no longer open
     * the selector.
     */
    private void getDetaisl() {
        // The server image list replaces the form list with no "" placeholder added; getexists
        // (status 0) and taskEnd put the single placeholder back when the form unlocks.
        HashMap<String,String> map = new HashMap<>();
        map.put("userId",sp.getSharedPreference(KeyUtils.userid,"")+"");
        map.put("taskId",taskId+"");
        OkUtils.getInstance().postDataAsynToNet(Urls.taskDetail, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                Log.e("codemessdd", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    if (code.equals("10200")) {
                        TaskInfoBean mData = GsonUtil.GsonToBean(json, TaskInfoBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                etContent.setText(mData.getData().getContent());
                                etCall.setText(mData.getData().getPhone());
                                list.clear();
                                list.addAll(mData.getData().getImgList());
                                picadapter.setList(list, "2");
                                etContent.setEnabled(false);
                                etCall.setEnabled(false);
                                mFormLocked=1;
                                // The picture label is shown only when the task has at least one
                                // image.
                                if(mData.getData().getImgList().size()<1){
                                    tvTuPian.setVisibility(View.GONE);
                                }else{
                                    tvTuPian.setVisibility(View.VISIBLE);
                                }
                                picadapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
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
    }/*******
     * 首页banner
     */
    private void getBanner() {
        // Sends an empty form. On 10200 listPic is replaced and picList rebuilt in the same order.
        HashMap<String,String> map = new HashMap<>();
        OkUtils.getInstance().postDataAsynToNet(Urls.bannerlist, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                Log.e("codemess", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    if (code.equals("10200")) {
                        BannerListBean mData = GsonUtil.GsonToBean(json, BannerListBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listPic = mData.getData();
                                Log.e("codemess", "****" + listPic.size());
                                picList.clear();
                                for (int i = 0; i < listPic.size(); i++) {
                                    Log.e("codemess", "****" + listPic.get(i).getImg());
                                    picList.add(listPic.get(i).getImg());
                                    // setBanner runs once, after the last URL is added. Example: 3
                                    // entries call it at i = 2. With no entries it is not called
                                    // and the banner keeps its earlier images.
                                    if (listPic.size() - 1 == i) {
                                        Log.e("codemess", "****" + listPic.size());
                                        setBanner();
                                    }
                                }

                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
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
    /**
     * Sends the requested state and the user id. Colours and the stored mStatus change only after
     * a 10200 reply, so onResume later shows the last state the server accepted.
     */
    private void getChange(String statues) {
        HashMap<String,String> map = new HashMap<>();
        map.put("status",statues);
        map.put("userId",sp.getSharedPreference(KeyUtils.userid,"")+"");
        OkUtils.getInstance().postDataAsynToNet(Urls.change, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                Log.e("codemess", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    if (code.equals("10200")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same colour mapping as onResume; "0" is also written to mStatus
                                // so the next resume restores it.
                                if (statues.equals("0")){
                                    tvJieDan.setTextColor(getActivity().getResources().getColor( R.color.color_blue));
                                    tvXiuXi.setTextColor(getActivity().getResources().getColor( R.color.white));
                                    tvJieDan.setBackgroundResource(R.drawable.login_tou);
                                    tvXiuXi.setBackgroundResource(R.drawable.btn_commit);
                                    sp.put(KeyUtils.mStatus,"0");
                                }else{
                                    tvXiuXi.setTextColor(getActivity().getResources().getColor( R.color.color_blue));
                                    tvJieDan.setTextColor(getActivity().getResources().getColor( R.color.white));
                                    tvXiuXi.setBackgroundResource(R.drawable.login_tou);
                                    tvJieDan.setBackgroundResource(R.drawable.btn_commit);
                                    sp.put(KeyUtils.mStatus,"1");
                                }
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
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
    /**
     * Replaces listWork, hands it to the grid adapter and rebuilds the picker names. All three
     * happen on the UI thread, so grid positions and picker indexes stay in step.
     */
    private void getDaoHang() {
        HashMap<String,String> map = new HashMap<>();
        OkUtils.getInstance().postDataAsynToNet(Urls.workall, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                Log.e("codemess111111", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    if (code.equals("10200")) {
                        WorkListBean mData = GsonUtil.GsonToBean(json, WorkListBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listWork = mData.getData();
                                adapter2.setList(listWork);
                                initJsonData2();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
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
    }private void getTuiJian() {
        // Requests page pager with 10 records. On 10200 listTask is replaced and given to the
        // adapter, and the item click handler reads the new list.
        HashMap<String,String> map = new HashMap<>();
        map.put("pageNumber",pager+"");
        map.put("pageSize","10");
        OkUtils.getInstance().postDataAsynToNet(Urls.taskPage, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                Log.e("codework", "****" + json);
                try {
                    JSONObject ob = new JSONObject(json);
                    String code = ob.getString("code");
                    String msg = ob.getString("message");
                    // This is sent once code and message are read, so the spinner stops for any
                    // server code. A failed request sends it too; a body that is not valid JSON
                    // does not.
                    handler.sendEmptyMessage(0x101);
                    if (code.equals("10200")) {
                        TaskListBean mData = GsonUtil.GsonToBean(json, TaskListBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listTask = mData.getData().getRecords();
                                adapter.setList(listTask);
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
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
                // The failure path still stops the spinner so a pull-to-refresh does not spin
                // forever.
                handler.sendEmptyMessage(0x101);
                // Posted through the handler, so the toast is shown on the handler's thread rather
                // than the callback's.
                handler.post(() -> Toast.makeText(swiplayout.getContext(), "网络异常", Toast.LENGTH_SHORT).show());
            }
        });
    }
    /**
     * A callback type taking a Uri; the mListener field is declared with this type.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
