package com.example.laborservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.stubserver.StubServer;
import com.example.laborservice.utils.OkUtils;
import com.example.laborservice.utils.SPHelper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: one stub server for the test run, the app's client pointed at it, and ways
 * to wait for replies, follow the screens the app opens and read what a screen shows.
 */
public abstract class AppTestBase {

    protected static StubServer server;
    private static final OkHttpClient http = new OkHttpClient();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            server = StubServer.start(0, null);
            System.setProperty("laborservice.server", "http://127.0.0.1:" + server.port());
        }
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen that the given one opened last, checking that it is of the expected class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Every text the view tree shows, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Points the app's client at a port where nothing listens, so that its requests fail; false points it back. */
    public static void offline(boolean off) throws Exception {
        int port = server.port();
        if (off) {
            try (ServerSocket unused = new ServerSocket(0)) {
                port = unused.getLocalPort();
            }
        }
        System.setProperty("laborservice.server", "http://127.0.0.1:" + port);
        Field instance = OkUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static SPHelper prefs() {
        return new SPHelper(RuntimeEnvironment.getApplication(), "appSeeting");
    }

    /** Posts a form straight to the stub server, for what a test needs before its job starts. */
    public static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/laowutong/" + path).post(form.build()).build();
        try (Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Registers a user on the server and stores the session as the log-in screen does; role "1" worker, "2" employer. */
    public static String signIn(String phone, String role) throws Exception {
        String key = post("api/user/imgcode").getJSONObject("data").getString("codeKey");
        String image = server.imageCode(key);
        post("api/user/smscode", "codeKey", key, "imgcode", image, "phone", phone);
        post("api/user/register", "phone", phone, "password", "pw123456", "code", server.lastSmsCode(phone),
                "codeKey", key, "imgcode", image, "pushid", "");
        JSONObject user = post("api/user/login", "phone", phone, "password", "pw123456").getJSONObject("data");
        SPHelper sp = prefs();
        sp.put(KeyUtils.userid, user.getString("id"));
        sp.put(KeyUtils.username, user.getString("name"));
        sp.put(KeyUtils.phone, phone);
        sp.put(KeyUtils.token, user.getString("token"));
        sp.put(KeyUtils.status, role);
        sp.put(KeyUtils.login, true);
        return user.getString("id");
    }
}
