package com.example.laborservice.utils;

import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class HttpUtils {
    private static UploadManager uploadManager;

    /**
     * Uploads the file at path to Qiniu under a new key. The callback is called on the main thread:
     * upPicToQiNiuSuccess(path, key) on success, onError otherwise. The file's URL is
     * domain + "/" + key. When the system property laborservice.server is set, the upload goes to
     * that server instead of Qiniu's default zone.
     */
    public static void upPicToQiNiu(final String path, String token, String domain, final QiNiuCallBack callBack) {
        final String key = "icon_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + "_" + (1000 + new Random().nextInt(9000));
        Log.e("upPicToQiNiu", domain + "/" + key);
        getUploadManager().put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String k, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    callBack.upPicToQiNiuSuccess(path, key);
                } else {
                    callBack.onError(info.error != null ? info.error : info.toString());
                }
            }
        }, null);
    }

    private static synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            Configuration.Builder builder = new Configuration.Builder();
            String server = System.getProperty("laborservice.server");
            if (server != null && !server.isEmpty()) {
                URI uri = URI.create(server);
                int port = uri.getPort() != -1 ? uri.getPort() : 80;
                builder.zone(new FixedZone(new String[]{uri.getHost() + ":" + port})).useHttps(false);
            }
            uploadManager = new UploadManager(builder.build());
        }
        return uploadManager;
    }
}
