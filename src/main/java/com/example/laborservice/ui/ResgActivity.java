/*
 * Registration screen: it loads an image captcha, asks for an SMS code for the entered phone,
 * checks the form and posts the registration, then records agreement and opens user selection. A
 * successful captcha load stores codeKey, and both the SMS request and the registration send it
 * back with the typed image code. A 60-second CountDownTimer locks the send button after each SMS
 * request. It is reset early whenever the SMS or registration request comes back unsuccessful. On
 * registration success the returned id, name and photo go into shared preferences before agree()
 * runs, because agree() reads the id from there. Network callbacks make every view change through
 * runOnUiThread.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.laborservice.R;
import com.example.laborservice.bean.ImgCodeBean;
import com.example.laborservice.bean.ResgResultBean;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.GsonUtil;
import com.example.laborservice.utils.OkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, from which initData, getLayoutId, showToast, startAct and spHelper used
 * below are inherited, since none of them is declared here.
 */
public class ResgActivity extends BaseActivity {


    /**
     * Views filled in by ResgActivity_ViewBinding; its unbind sets them back to null, which is why
     * the timer checks tvSend before using it.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etImgCode;
    @BindView(R.id.et_note_code)
    EditText etNoteCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_argin_pwd)
    EditText etAginPwd;
    @BindView(R.id.iv_resg)
    ImageView ivResg;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;
    // true while the agreement has not been accepted
    Boolean notAgreed = true;
    /**
     * Last captcha image as Base64 text, kept after it has been decoded.
     */
    private String mImageBase;
    /**
     * Server key for the captcha on screen, sent with the typed image code by getCode and resg.
     * Each reload from iv_code replaces it, so the typed code is always paired with the newest
     * key. It is null until the first captcha load succeeds, and then "" + codeKey sends the text
     * "null".
     */
    private String codeKey;

    /**
     * Sets the title, starts the first captcha request so that codeKey gets a value, and makes the
     * agreement line open XieYiActivity when tapped.
     */
    @Override
    protected void initData() {
        setStatusBarFullTransparent();
        tvTitle.setText("注册");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        getImg();

        // Html.fromHtml turns the font tag into a colored span, so only the agreement title shows
        // in the accent color and the tag text itself is not displayed.
        String html="我已阅读并同意 <font color= #3260E3> "+"《免责协议》"+"</font>";
        Spanned htmlString = Html.fromHtml(html);
        tvXieYi.setText(htmlString);
        tvXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAct(XieYiActivity.class);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resg;
    }

    /**
     * One handler for four views, chosen by view id; these ids must match the ones wired to eventB
     * in ResgActivity_ViewBinding.
     */
    @OnClick({R.id.tv_resg, R.id.iv_resg, R.id.iv_code, R.id.tv_send})
    public void eventB(View view) {
        switch (view.getId()) {
            case R.id.iv_code:
                getImg();
                break;
            case R.id.tv_send:
                // Only the length is checked, so any 11-character entry passes, while 10 or 12
                // characters show the error toast.
                if (etPhone.getText().toString().length() != 11) {
                    showToast("请输入正确手机号");
                } else {
                    // The countdown starts before the SMS request returns, so the button is
                    // disabled at once; a non-10200 reply or a failed request re-enables it.
                    timer.start();
                    getCode();
                }
                break;
            case R.id.tv_resg:
                // Checks run in order and stop at the first failure. For example, a valid phone
                // with an empty image code reports the image code even when the two passwords also
                // differ.
                if (etPhone.getText().toString().length() != 11) {
                    showToast("请输入正确手机号");
                } else if (etImgCode.getText().toString().isEmpty()) {
                    showToast("请输入图形验证码");
                } else if (etNoteCode.getText().toString().isEmpty()) {
                    showToast("请输入短信验证码");
                } else if (etPwd.getText().toString().isEmpty()) {
                    showToast("请输入密码");
                } else if (!etPwd.getText().toString().equals(etAginPwd.getText().toString())) {
                    showToast("两次密码输入不一致");
                } else {
                    // Registration is refused while the agreement box is unticked (notAgreed still
                    // true).
                    if (notAgreed) {
                        showToast("请阅读并同意免责协议");
                    } else {
                        resg();
                    }
                }
                break;
            case R.id.iv_resg:
                // Ticking or unticking only changes the icon; agree() is sent once registration
                // has given the new user an id.
                if (notAgreed){
                    notAgreed=false;
                    ivResg.setBackgroundResource(R.mipmap.gouxuan);

                }else {
                    notAgreed=true;
                    ivResg.setBackgroundResource(R.mipmap.weigouxuan);
                }

                break;
        }
    }

    /**
     * Requests a new captcha with an empty form. Only a reply whose code is 10200 updates codeKey
     * and the picture. Any other code leaves the previous key and image in place without a
     * message, and unparsable JSON is only printed.
     */
    private void getImg() {

        Map<String, String> map = new HashMap<>();

        OkUtils.getInstance().postDataAsynToNet(Urls.imgcode, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {

                // An OkHttp body string can be read once, so it is kept in st and parsed twice:
                // first as a JSONObject to read code, then by Gson into ImgCodeBean.
                String st = response.body().string();
                Log.e("mess", "****" + st);
                JSONObject jsonObject = null;
                try {

                    jsonObject = new JSONObject(st);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("10200")) {

                        ImgCodeBean mson = GsonUtil.GsonToBean(st, ImgCodeBean.class);
                        codeKey = mson.getData().getCodeKey();
                        mImageBase = mson.getData().getImgBase64();

                        // Base64.DEFAULT decodes the standard alphabet and tolerates line breaks;
                        // decodeByteArray returns null for bytes that are not a supported image
                        // format.
                        byte[] decodeBytes = Base64.decode(mImageBase, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivCode.setImageBitmap(decodedByte);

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
     * Asks the server to text a code to the phone, sending the captcha key and the typed image
     * code with it. The caller has already started the timer. A 10200 reply leaves it running; any
     * other code, unparsable JSON or a network failure shows a toast and resets the button.
     */
    private void getCode() {

        Map<String, String> map = new HashMap<>();
        map.put("codeKey", "" + codeKey);
        map.put("imgcode", "" + etImgCode.getText().toString());
        map.put("phone", "" + etPhone.getText().toString());
        Log.e("mddddd", codeKey+ "***"+ etImgCode.getText().toString()+ "***"+  etPhone.getText().toString());

        OkUtils.getInstance().postDataAsynToNet(Urls.smscode, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {

                String st = response.body().string();
                Log.e("codemess", "****" + st);
                JSONObject jsonObject = null;
                try {

                    jsonObject = new JSONObject(st);
                    String code = jsonObject.getString("code");
                    String msge = jsonObject.getString("message");
                    if (code.equals("10200")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }

                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                showToast(msge);
                                // onFinish is called directly to re-enable the button and restore
                                // its label at once; cancel then stops the ticks that would
                                // otherwise disable it again.
                                timer.onFinish();
                                timer.cancel();
                            }

                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        showToast("数据异常");
                        timer.onFinish();
                        timer.cancel();
                    });
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                runOnUiThread(() -> {
                    showToast("网络异常");
                    timer.onFinish();
                    timer.cancel();
                });
            }
        });
    }

    /**
     * Posts the registration form, including the pushid kept in preferences, which is an empty
     * string if none was saved. eventB calls this only after every field check and the agreement
     * check pass.
     */
    private void resg() {

        Map<String, String> map = new HashMap<>();

        map.put("pushid", ""+spHelper.getSharedPreference("pushid",""));
        map.put("code", "" + etNoteCode.getText().toString());
        map.put("codeKey", "" + codeKey);
        map.put("imgcode", "" + etImgCode.getText().toString());
        map.put("password", "" + etPwd.getText().toString());
        map.put("phone", "" + etPhone.getText().toString());

        OkUtils.getInstance().postDataAsynToNet(Urls.resgNum, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {

                String st = response.body().string();
                Log.e("codemess", "****" + st);
                JSONObject jsonObject = null;
                try {

                    jsonObject = new JSONObject(st);
                    String code = jsonObject.getString("code");
                    String msge = jsonObject.getString("message");
                    if (code.equals("10200")) {

                        ResgResultBean mson = GsonUtil.GsonToBean(st, ResgResultBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // These preference writes must come before agree(), which reads
                                // KeyUtils.userid back from preferences to build its request.
                                spHelper.put(KeyUtils.userid,mson.getData().getId());
                                spHelper.put(KeyUtils.username,mson.getData().getName());
                                spHelper.put(KeyUtils.userhead,mson.getData().getPhoto());
                                agree();

                                // SelectUserActivity receives the extra from = "1". This screen is
                                // not finished, so it stays beneath the new one.
                                Intent intent = new Intent(ResgActivity.this, SelectUserActivity.class);
                                intent.putExtra("from", "1");
                                startActivity(intent);

                            }

                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                showToast(msge);
                                // A rejected registration also resets the SMS button, so a new
                                // code can be requested straight away.
                                timer.onFinish();
                                timer.cancel();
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
     * Reports agreement with the user id from preferences, which registration has just stored.
     */
    private void agree() {

        Map<String, String> map = new HashMap<>();

        map.put("userId", ""+spHelper.getSharedPreference(KeyUtils.userid,""));

        OkUtils.getInstance().postDataAsynToNet(Urls.agree, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {

                String st = response.body().string();
                Log.e("codemess", "****" + st);
                JSONObject jsonObject = null;
                try {

                    jsonObject = new JSONObject(st);
                    String code = jsonObject.getString("code");
                    String msge = jsonObject.getString("message");
                    // Both branches post empty work to the main thread, so the reply shows up only
                    // in the log.
                    if (code.equals("10200")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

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


    /**
     * Runs 60000 ms in total, ticking every 1000 ms. Each tick disables tvSend and shows whole
     * seconds left by integer division; for example, 45500 ms left shows 45S. The null checks
     * matter because unbind sets tvSend to null, and a tick or finish can still arrive if the
     * timer is running.
     */
    CountDownTimer timer = new CountDownTimer(1 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSend != null) {
                tvSend.setEnabled(false);
                tvSend.setText(millisUntilFinished / 1000 + "S");
            }
        }

        @Override
        public void onFinish() {
            if (tvSend != null) {
                tvSend.setEnabled(true);
                tvSend.setText("获取");

            }
        }
    };
}
