/*
 * Sends form posts and plain gets asynchronously through one lazily built OkHttpClient and passes
 * each outcome to a MyNetCall. The server property is read only while the instance is built, so a
 * later change to it takes effect only after the instance field is cleared.
 */
package com.example.laborservice.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one HTTP client. When the system property "laborservice.server" is set, every request
 * goes to that server, its path kept. Callbacks come on OkHttp's threads.
 */
public class OkUtils {

    private static OkUtils instance;
    private final OkHttpClient client;

    /**
     * Connecting gives up after 10 seconds and reading after 30.
     */
    private OkUtils() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        String server = System.getProperty("laborservice.server");
        if (server != null && !server.isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
            // URL, so a bad property fails the first getInstance call.
            HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                // Path and query stay as the caller gave them; only scheme, host and port come
                // from the property.
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        client = builder.build();
    }

    /**
     * Synchronized so that callers racing on first use still share one instance.
     */
    public static synchronized OkUtils getInstance() {
        if (instance == null) {
            instance = new OkUtils();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void postDataAsynToNet(String url, Map<String, String> map, MyNetCall myNetCall) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // FormBody refuses null values, so a null value is sent as an empty field.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), myNetCall);
    }

    public void getDataAsynFromNet(String url, MyNetCall myNetCall) {
        enqueue(new Request.Builder().url(url).get().build(), myNetCall);
    }

    private void enqueue(Request request, MyNetCall myNetCall) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response reaches the MyNetCall unread and unclosed, so the callback must
                // consume or close it.
                myNetCall.success(call, response);
            }
        });
    }

    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }
}
