/*
 * Shows the log-out prompt and, on OK, sends the stored user id to the logout URL before posting
 * ExitBean. Posting does not depend on the request: logout hands a callback to OkUtils and
 * returns, and the reply is only logged.
 */
package com.example.laborservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.example.laborservice.R;
import com.example.laborservice.bean.ExitBean;
import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.config.Urls;
import com.example.laborservice.utils.OkUtils;
import com.example.laborservice.utils.SPHelper;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks whether to log out. OK tells the server, posts ExitBean (the settings screen then opens the
 * log-in screen) and closes; cancel only closes.
 */
public class ExitDialog extends Dialog {

    private String content;

    public ExitDialog(Context context, int theme, String content) {
        super(context, theme);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tishi);

        TextView tvTishi = findViewById(R.id.tv_tishi);
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        // Falls back to the built-in question when content is null or empty.
        tvTishi.setText(TextUtils.isEmpty(content) ? "确定退出登录吗？" : content);

        tvOk.setOnClickListener(v -> {
            logout();
            EventBus.getDefault().post(new ExitBean());
            dismiss();
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private void logout() {
        // Reads the user id from the "appSeeting" preferences file, the same name BaseActivity
        // opens. "" is the default when no id is stored, and the "" + prefix turns the returned
        // Object into a String.
        SPHelper spHelper = new SPHelper(getContext(), "appSeeting");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + spHelper.getSharedPreference(KeyUtils.userid, ""));

        OkUtils.getInstance().postDataAsynToNet(Urls.logout, map, new OkUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // body().string() reads the whole body once; the text is only logged, and nothing
                // else reacts to it.
                Log.e("logout", "****" + response.body().string());
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }
}
