/*
 * Provides shared fixtures and tests MessDetailsActivity, the task detail screen. publish and
 * certify create server data by posting JSON straight to the stub server. rows and tap lay out a
 * RecyclerView so its row views exist to read and click. HomeTest and OrdersTest reuse these
 * helpers. The tests cover the masked and whole contact phone, the paid purchase in
 * GetMessActivity, the certification prompt, the owner's dial intent, and opening a task from a
 * push link.
 */
package com.example.laborservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.laborservice.ui.GetMessActivity;
import com.example.laborservice.ui.MessDetailsActivity;
import com.mob.pushsdk.MobPush;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest extends AppTestBase {
    /**
     * The contact phone of every published task. Viewers who neither own nor bought the task see
     * it as 123****8901.
     */
    static final String PHONE = "12345678901";

    /**
     * Signs in as the owner with role "2" and leaves that session active. It then posts the task
     * and returns the id of the first record on the owner's page. Every shown caller uses a fresh
     * owner phone, so that page holds only this task.
     */
    static String publish(String owner, String workId, String content) throws Exception {
        String uid = signIn(owner, "2");
        json("api/task/publish", new JSONObject().put("userId", uid).put("workId", workId)
                .put("area", "北京市,北京市,东城区").put("content", content).put("phone", PHONE).put("img", ""));
        return records("api/task/page", uid).getJSONObject(0).getString("id");
    }

    /**
     * Submits one certification, then approves it directly on the server through reviewWork, using
     * the first record of the user's certification page.
     */
    static void certify(String uid, String workId) throws Exception {
        json("api/user/work/submit", new JSONArray().put(new JSONObject().put("userId", uid).put("workId", workId).put("name", "张三")));
        server.reviewWork(records("api/user/work/page", uid).getJSONObject(0).getString("id"), 1, "");
    }

    private static JSONArray records(String path, String uid) throws Exception {
        return post(path, "userId", uid).getJSONObject("data").getJSONArray("records");
    }

    /**
     * Sends the body as application/json under the stub's /laowutong/ path and closes the response
     * unread.
     */
    private static void json(String path, Object body) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/laowutong/" + path)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build()).execute().close();
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String rows(RecyclerView rv) {
        // Measuring and laying out at 2000x2000 px makes the list bind its child rows for the
        // current data before their texts are read.
        int spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 2000, 2000);
        return texts(rv);
    }

    static void tap(RecyclerView rv, String text) {
        // Waits until the laid-out rows contain the text, then clicks the first child that does.
        // The loop has no bound of its own and relies on that wait.
        waitUntil(() -> rows(rv).contains(text));
        for (int i = 0; ; i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
    }

    /**
     * Sets both the stored taskid and the intent extra, waits for the phone in the expected form,
     * then taps the phone row; the caller checks the outcome.
     */
    private static MessDetailsActivity details(String id, String phone) {
        prefs().put("taskid", id);
        MessDetailsActivity d = Robolectric.buildActivity(MessDetailsActivity.class, new Intent().putExtra("taskid", id)).setup().get();
        waitUntil(() -> text(d, R.id.tv_phone).equals(phone));
        d.findViewById(R.id.ll_phone).performClick();
        return d;
    }

    // A certified worker opens a task from the home list: phone masked, pay answered unpaid, then paid.
    @Test
    public void certifiedWorkerBuysContact() throws Exception {
        publish("13852000001", "2", "td-buy");
        certify(signIn("13852000002", "1"), "2");
        MainActivity main = home();
        tap(main.findViewById(R.id.recyview), "td-buy");
        MessDetailsActivity d = follow(main, MessDetailsActivity.class);
        // A certified worker who has not paid still sees the phone masked.
        waitUntil(() -> text(d, R.id.tv_phone).equals("123****8901"));
        d.findViewById(R.id.ll_phone).performClick();
        GetMessActivity buy = follow(d, GetMessActivity.class);
        // The contact price shown is 5.0元, matching the amount OrdersTest pays.
        assertEquals("5.0元", text(buy, R.id.tv_money));
        buy.findViewById(R.id.tv_pay).performClick();
        // With billing refused, the screen reports the payment as unfinished and stays open.
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());
        server.setBilling((u, t, a) -> true);
        try {
            buy.findViewById(R.id.tv_pay).performClick();
            waitUntil(buy::isFinishing);
        } finally {
            server.setBilling((u, t, a) -> false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The details screen is resumed by hand so it reloads and shows the whole phone.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(d);
        waitUntil(() -> text(d, R.id.tv_phone).equals(PHONE));
    }

    // Without a certification the phone row asks to certify; the owner sees the whole phone and dials.
    @Test
    public void uncertifiedIsToldToCertifyAndOwnerDials() throws Exception {
        String id = publish("13852000003", "2", "td-own");
        signIn("13852000004", "1");
        MessDetailsActivity d = details(id, "123****8901");
        assertEquals("请先进行技能认证", ShadowToast.getTextOfLatestToast());
        // The uncertified tap only toasts and starts nothing.
        assertNull(shadowOf(d).getNextStartedActivity());
        signIn("13852000003", "2");
        // Signed in as the owner, the same helper sees the whole phone, and the tap starts
        // ACTION_DIAL with a tel: URI.
        Intent dial = shadowOf(details(id, PHONE)).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PHONE, dial.getDataString());
    }

    // A delivered push stores the task id and its link opens that task's details, also when they are open.
    @Test
    public void pushOpensTask() throws Exception {
        String id = publish("13852000005", "1", "td-push");
        Application app = RuntimeEnvironment.getApplication();
        // Delivering the opened notification must store the taskId under taskid and start the
        // link.
        MobPush.deliverNotificationOpened(app, Collections.singletonMap("taskId", id), "laborservice://task/detail");
        assertEquals(id, prefs().getSharedPreference("taskid", ""));
        // Blanking the stored id makes the details screen rely on the link intent, not the
        // preference.
        prefs().put("taskid", "");
        Intent link = shadowOf(app).getNextStartedActivity();
        // The custom-scheme link must resolve to MessDetailsActivity through the package manager.
        assertEquals(MessDetailsActivity.class.getName(), link.resolveActivity(app.getPackageManager()).getClassName());
        ActivityController<MessDetailsActivity> c = Robolectric.buildActivity(MessDetailsActivity.class, link).setup();
        waitUntil(() -> text(c.get(), R.id.tv_mess).equals("td-push"));
        String next = publish("13852000006", "1", "td-push2");
        MobPush.deliverNotificationOpened(app, Collections.singletonMap("taskId", next), "laborservice://task/detail");
        prefs().put("taskid", "");
        // newIntent hands the second link to the screen that is already open. The screen must
        // reload the new task and store its id again.
        c.newIntent(shadowOf(app).getNextStartedActivity());
        waitUntil(() -> text(c.get(), R.id.tv_mess).equals("td-push2"));
        assertEquals(next, prefs().getSharedPreference("taskid", ""));
    }
}
