/*
 * Screen for changing the user's display name. It prefills an input from the value stored under
 * KeyUtils.username. Tapping save posts the new name and the stored user id to Urls.userEdit. Only
 * a reply with code 10200 writes the name back to local storage and closes the screen, and an
 * empty field is stopped with a toast before any request.
 */
package com.example.laborservice.ui;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.laborservice.R;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.OkUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNameActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected void initData() {
        setStatusBarFullTransparent();

        tvTitle.setText("修改昵称");
        tvTitle.setTextColor(getResources().getColor(R.color.color_3));
        // Concatenating with an empty string turns the stored value, whatever its type, into text
        // for the field.
        etName.setText("" + spHelper.getSharedPreference(KeyUtils.username, ""));

        tvSave.setOnClickListener(view->{
            // Only a completely empty field is refused; a name made only of spaces passes and is
            // sent as typed.
            if (etName.getText().toString().isEmpty()){
                showToast("请输入");
            }else {
               upHead();
            }
        });


    }

    private void upHead() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The request carries the field text as it was when save was tapped; the success handler
        // reads the field again rather than this map.
        hashMap.put("name", etName.getText().toString());
        hashMap.put("userId", "" + spHelper.getSharedPreference(KeyUtils.userid, ""));

        OkUtils.getInstance().postDataAsynToNet(Urls.userEdit, hashMap, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.e("打印的数据", "****" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    // Any other code, or a body without a string code, leaves the screen open with
                    // nothing shown; the reply is only logged.
                    if (code.equals("10200")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                spHelper.put(KeyUtils.username,etName.getText().toString());
                                finish();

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
        return R.layout.activity_edit_name;
    }

}
