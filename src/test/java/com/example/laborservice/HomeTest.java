/*
 * Drives MainActivity, the home screen, against the stub server for both roles: an employer fills
 * and publishes the task form, and a worker sees the open tasks. Three helpers wrap gestures the
 * tests repeat. pick fills a number-picker dialog, refresh fires a pull-to-refresh, and send taps
 * the send button and returns the toast it produced. Shared fixtures come from TaskDetailsTest:
 * publish, home, rows, tap and text. Each test signs in with its own phone number, so its server
 * records are separate from the other tests' records.
 */
package com.example.laborservice;

import static com.example.laborservice.TaskDetailsTest.home;
import static com.example.laborservice.TaskDetailsTest.publish;
import static com.example.laborservice.TaskDetailsTest.rows;
import static com.example.laborservice.TaskDetailsTest.tap;
import static com.example.laborservice.TaskDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.ui.BannerInfoActivity;
import com.example.laborservice.ui.MessDetailsActivity;
import com.example.laborservice.ui.TaskDetailsActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * Taps the row to open its dialog, sets the pickers tagged options1, options2 and so on to the
     * given values in order, then presses the dialog's submit. For example, pick(main,
     * R.id.ll_quyu, 1, 0, 2) sets options1=1, options2=0 and options3=2. With no values, every
     * picker keeps its current value.
     */
    static void pick(Activity a, int row, int... values) {
        a.findViewById(row).performClick();
        // Reads the latest dialog, so the row's click must have shown it synchronously.
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) decor.findViewWithTag("options" + (i + 1))).setValue(values[i]);
        }
        decor.findViewWithTag("submit").performClick();
    }

    // Pulls to refresh and waits for the spinner to stop.
    private static void refresh(Activity a) {
        SwipeRefreshLayout swipe = a.findViewById(R.id.swiplayout);
        // setRefreshing only turns the spinner on and does not notify the listener, so the
        // listener is taken from the layout's mListener field and called by hand.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) AuthTest.field(swipe, "mListener")).onRefresh();
        // This returns only if the activity stops the spinner after its load, whether the load
        // succeeds or fails.
        waitUntil(() -> !swipe.isRefreshing());
    }

    private static String send(Activity a) {
        a.findViewById(R.id.tv_send).performClick();
        // If the tap showed no toast, this returns an earlier toast's text instead.
        return ShadowToast.getTextOfLatestToast();
    }

    // An employer picks area and work type, adds an uploaded photo, publishes, sees it read-only, ends it.
    @Test
    public void employerPublishesWithPhotoAndEnds() throws Exception {
        String uid = signIn("13851000001", "2");
        // Built through a controller rather than home() because the test must pause, stop and
        // restart the activity around the chooser result.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        GridView photos = main.findViewById(R.id.gridview2);
        EditText content = main.findViewById(R.id.et_content);
        TextView over = main.findViewById(R.id.tv_over);
        // Waits for the home data to load before the form is touched.
        waitUntil(() -> ((GridView) main.findViewById(R.id.gridview)).getCount() > 1);
        // Types a throwaway text and then waits below for the screen to clear it. This shows the
        // form's own load has finished and will not overwrite the real content typed next.
        content.setText("x");
        // The three-level area indexes 1, 0, 2 give 广东省,广州市,海珠区, and work-type index 1 gives 电工,
        // as the next assertions check.
        pick(main, R.id.ll_quyu, 1, 0, 2);
        pick(main, R.id.ll_gongzhong, 1);
        assertEquals("广东省,广州市,海珠区", text(main, R.id.tv_city));
        assertEquals("电工", text(main, R.id.tv_work));
        waitUntil(() -> content.length() == 0);
        content.setText("修水管");
        // While no photo is added, cell 0 of the photo grid starts the image chooser for a result.
        photos.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1011, chooser.requestCode);
        File png = File.createTempFile("photo", ".png");
        // Any short file serves here, because the chooser result carries only its path.
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // Pausing and stopping first matches how a real chooser covers the activity, so the result
        // arrives while the activity is stopped.
        home.pause().stop();
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(png.getPath()))));
        home.restart().start().resume();
        // Two cells: the one picked photo plus the add cell.
        waitUntil(() -> photos.getCount() == 2);
        send(main);
        // After publishing, the photo grid turns read-only. The loop keeps clicking cell 0 until
        // no chooser starts. Each call consumes the intent it finds, so an earlier chooser cannot
        // satisfy the check.
        waitUntil(() -> {
            photos.performItemClick(null, 0, 0);
            return shadowOf(main).getNextStartedActivityForResult() == null;
        });
        // Published state: the end button is enabled, while the content field and the send button
        // are disabled.
        assertTrue(over.isEnabled() && !content.isEnabled() && !main.findViewById(R.id.tv_send).isEnabled());
        refresh(main);
        assertFalse(main.findViewById(R.id.tv_send).isEnabled());
        assertEquals("修水管", content.getText().toString());
        // After the refresh, the grid shows the server's copy: one photo and no add cell.
        assertEquals(1, photos.getCount());
        over.performClick();
        // Ending the task returns the form to an empty, editable state with the end button
        // disabled.
        waitUntil(() -> content.isEnabled() && content.length() == 0 && !over.isEnabled());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Finds the task as the first record of the employer's page, then checks the server
        // detail's content, image count and status.
        String id = post("api/task/page", "userId", uid).getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("id");
        JSONObject task = post("api/task/detail", "taskId", id).getJSONObject("data");
        assertEquals("修水管", task.getString("content"));
        assertEquals(1, task.getJSONArray("imgList").length());
        assertEquals(1, task.getInt("status"));
    }

    // Publish names the first empty field and sends nothing.
    @Test
    public void publishNamesFirstEmptyField() throws Exception {
        signIn("13851000002", "2");
        MainActivity main = home();
        ((EditText) main.findViewById(R.id.et_call)).setText("");
        assertEquals("请输入内容", send(main));
        ((EditText) main.findViewById(R.id.et_content)).setText("x");
        assertEquals("请输入手机号", send(main));
        ((EditText) main.findViewById(R.id.et_call)).setText("13851000002");
        assertEquals("请选择地区", send(main));
        // With no values, pick accepts the pickers' defaults, which is enough to fill the area.
        pick(main, R.id.ll_quyu);
        assertEquals("请选择工种", send(main));
        // Send stays enabled because every refusal stopped before publishing.
        assertTrue(main.findViewById(R.id.tv_send).isEnabled());
    }

    // A worker sees the open tasks (a refresh that fails ends and says so) and the accept/rest switch stores mStatus.
    @Test
    public void workerSeesTasksAndSwitchesStatus() throws Exception {
        // The second argument of publish is a workId. Signing in afterwards leaves the worker's
        // session active.
        publish("13851000003", "1", "home-worker");
        signIn("13851000004", "1");
        MainActivity main = home();
        waitUntil(() -> rows(main.findViewById(R.id.recyview)).contains("home-worker"));
        // The publish form is hidden for the worker.
        assertEquals(View.GONE, main.findViewById(R.id.ll_send).getVisibility());
        offline(true);
        // The finally block restores the connection even if refresh fails. refresh still returns
        // offline because the spinner also stops on failure.
        try {
            refresh(main);
        } finally {
            offline(false);
        }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tv_jiedan).performClick();
        // mStatus is stored as a string: tv_jiedan stores "1" and tv_xiuxi stores "0". The test
        // waits for the preference instead of reading it at once.
        waitUntil(() -> "1".equals(prefs().getSharedPreference(KeyUtils.mStatus, "")));
        main.findViewById(R.id.tv_xiuxi).performClick();
        waitUntil(() -> "0".equals(prefs().getSharedPreference(KeyUtils.mStatus, "")));
    }

    // A banner tap opens its detail.
    @Test
    public void bannerTapOpensDetail() {
        MainActivity main = home();
        View picture = ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Keeps clicking the first banner image until a click starts an activity, which happens
        // only once the banner has its data.
        waitUntil(() -> picture.performClick() && shadowOf(main).peekNextStartedActivity() != null);
        BannerInfoActivity info = follow(main, BannerInfoActivity.class);
        waitUntil(() -> text(info, R.id.tv_banner_title).equals("劳务市场上线啦"));
    }

    // A grid tap lists that work type's tasks (the last cell all of them); a row opens the task.
    @Test
    public void gridTapListsThatType() throws Exception {
        // Two owners publish with work ids 2 and 3. The first task's id is kept to check the
        // stored taskid later.
        String id = publish("13851000005", "2", "home-electric");
        publish("13851000006", "3", "home-plumbing");
        MainActivity main = home();
        GridView grid = main.findViewById(R.id.gridview);
        // The full grid has six cells. Cell 1 is 电工, and the last cell, index 5, lists every type.
        waitUntil(() -> grid.getCount() == 6);
        grid.performItemClick(null, 1, 1);
        TaskDetailsActivity list = follow(main, TaskDetailsActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyview);
        tap(rv, "home-electric");
        // Only the tapped type's tasks are listed, so the plumbing task is absent.
        assertFalse(texts(rv).contains("home-plumbing"));
        assertEquals("电工", text(list, R.id.tvTitle));
        follow(list, MessDetailsActivity.class);
        // Opening a row stores that task's id under taskid.
        assertEquals(id, prefs().getSharedPreference("taskid", ""));
        grid.performItemClick(null, 5, 5);
        RecyclerView all = follow(main, TaskDetailsActivity.class).findViewById(R.id.recyview);
        waitUntil(() -> rows(all).contains("home-electric") && texts(all).contains("home-plumbing"));
    }
}
