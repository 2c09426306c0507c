/*
 * Phone verification screen with two modes chosen by the "from" intent extra. With "1" it collects
 * a phone number, an image captcha and an SMS code and forwards them to SeetPwdActivity; otherwise
 * it posts them to Urls.bindphone to change the bound phone. On start it loads a captcha whose
 * codeKey is kept in a field and sent with every later request, so the SMS send, the rebind and
 * the forwarded extras all use the most recently loaded key. Tapping send starts a 60-second
 * lockout on the send button, and a SeetPwdBean posted on EventBus closes the screen.
 */
package com.example.laborservice.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.laborservice.R;
import com.example.laborservice.bean.ImgCodeBean;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.GsonUtil;
import com.example.laborservice.utils.OkUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etImgCode;
    @BindView(R.id.et_note_code)
    EditText etNoteCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private String from;
    private String mImageBase,codeKey;

    @Override
    protected void initData() {
        setStatusBarFullTransparent();

        // The check stops a repeated initData from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        from = getIntent().getStringExtra("from");

        // equals is called on from directly, so the extra must be present. Here only the title and
        // button label differ; the submit handler branches on the same value.
        if (from.equals("1")){
          tvTitle.setText("验证手机号");
        }else {
            tvTitle.setText("换绑手机号");
            tvNext.setText("确定换绑");
        }
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));

         // Checks run in order and stop at the first failure. The phone must be exactly 11
         // characters, so 10 or 12 fail and digits are not checked. Then the image code and then
         // the SMS code must be non-empty.
         tvNext.setOnClickListener(view ->{
             if (etPhone.getText().toString().length()!=11){
                 showToast("请输入正确手机号");
             }else if (etImgCode.getText().toString().isEmpty()){
                 showToast("请输入图形验证码");
             }else if (etNoteCode.getText().toString().isEmpty()){
                 showToast("请输入短信验证码");
             }else {
                 if (from.equals("1")){
                     Intent intent = new Intent(ForgetActivity.this, SeetPwdActivity.class);
                     intent.putExtra("phone", etPhone.getText().toString());
                     intent.putExtra("imgcode", etImgCode.getText().toString());
                     intent.putExtra("notecode", etNoteCode.getText().toString());
                     intent.putExtra("codekey", "" +codeKey);
                     startActivity(intent);
                 }else {
                     setPhone();
                 }

             }
         });

        // Tapping the image requests a new captcha that replaces codeKey, so later requests carry
        // the new key together with whatever image code is in the field.
        ivCode.setOnClickListener(view ->{
            getImg();
        });
        tvSend.setOnClickListener(view ->{
            if (etPhone.getText().toString().length()!=11){
                showToast("请输入正确手机号");
            }else {
              // The countdown starts before the request returns; getCode resets it when the server
              // rejects the send or the request fails.
              timer.start();
                getCode();
            }
        });

        getImg();
    }

    /**
     * Posts the SMS code, codeKey, image code, phone and stored user id to Urls.bindphone. On code
     * 10200 it stores the new phone under KeyUtils.phone, shows a toast and closes. Any other code
     * shows the server's message, and a network failure shows a generic toast.
     */
    private void setPhone() {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("code",""+etNoteCode.getText().toString());
        hashMap.put("codeKey",""+codeKey);
        hashMap.put("imgcode",""+etImgCode.getText().toString());
        hashMap.put("phone",""+etPhone.getText().toString());
        hashMap.put("userId", "" + spHelper.getSharedPreference(KeyUtils.userid, ""));

        OkUtils.getInstance().postDataAsynToNet(Urls.bindphone, hashMap, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String string = response.body().string();

                Log.e("codemess","****"+string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    // message is read before the code is checked, so a reply lacking it goes to
                    // the catch even when the code is 10200.
                    String message = jsonObject.getString("message");

                    if (code.equals("10200")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                spHelper.put(KeyUtils.phone,etPhone.getText().toString());
                                showToast("换绑成功");
                                finish();
                            }
                        });
                    }else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(message);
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
     * Requests an SMS for the phone using the current captcha key and the typed image code. A
     * rejected send or a network failure ends the countdown that is already running: onFinish is
     * called by hand to re-enable the button, because cancel alone stops the ticks without running
     * onFinish.
     */
    private void getCode() {
        HashMap<String,String> hashMap = new HashMap<>();
        // If no captcha has loaded yet, codeKey is null and concatenation sends the text "null".
        hashMap.put("codeKey",""+codeKey);
        hashMap.put("imgcode",""+etImgCode.getText().toString());
        hashMap.put("phone",""+etPhone.getText().toString());
        Log.e("mddddd",codeKey+"***"+etImgCode.getText().toString()+"***"+etPhone.getText().toString());

        OkUtils.getInstance().postDataAsynToNet(Urls.smscode, hashMap, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String string = response.body().string();

                Log.e("codemess","****"+string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    // Because message is read first, a reply without it skips both branches and
                    // the countdown keeps running.
                    String message = jsonObject.getString("message");

                    if (code.equals("10200")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("发送成功");
                            }
                        });
                    }else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(message);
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
                runOnUiThread(() -> {
                    showToast("网络异常");
                    timer.onFinish();
                    timer.cancel();
                });
            }
        });
    }

    /**
     * Loads a captcha from Urls.imgcode with an empty form. On code 10200 the body is parsed again
     * into ImgCodeBean, and codeKey and the Base64 image are stored. The bitmap is decoded inside
     * the callback and only setImageBitmap is handed to the main thread.
     */
    private void getImg() {

        HashMap<String,String> hashMap = new HashMap<>();

        OkUtils.getInstance().postDataAsynToNet(Urls.imgcode, hashMap, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String string = response.body().string();

                Log.e("mess","****"+string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    // The value is discarded, but the call still throws when message is absent, so
                    // such a reply shows no image and keeps the old codeKey.
                    jsonObject.getString("message");

                    if (code.equals("10200")){
                        ImgCodeBean imgCodeBean = GsonUtil.GsonToBean(string, ImgCodeBean.class);
                        codeKey = imgCodeBean.getData().getCodeKey();
                        mImageBase = imgCodeBean.getData().getImgBase64();
                        byte[] decode = Base64.decode(mImageBase, Base64.DEFAULT);
                        final Bitmap back = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                ivCode.setImageBitmap(back);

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

    // 60-second countdown that locks the SMS send button
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        // Called about once a second while the 60-second timer runs. The button stays disabled and
        // shows whole seconds left; for example, 45300 ms remaining gives 45300 / 1000 = 45 and
        // the label "45S".
        @Override
        public void onTick(long millisUntilFinished) {
            // The null check covers ticks that arrive while tvSend is not bound, such as after the
            // bindings are cleared.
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

    /**
     * Delivered on the main thread whenever any SeetPwdBean is posted to the default EventBus, and
     * closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasswordSet(SeetPwdBean event) {
        finish();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }
}
