/*
 * Covers the employer's and the worker's order screens, reached from home's tv_main_send and
 * tv_main_order buttons, against the stub server. The first test ends a published task from
 * MySendDetailActivity, then checks the list row and the home form once each is back in front. The
 * second test buys a task's contact through api/pay, with the server's billing switched to
 * succeed, and checks that MineOrderActivity opens the details with the whole phone.
 */
package com.example.laborservice;

import static com.example.laborservice.HomeTest.pick;
import static com.example.laborservice.TaskDetailsTest.PHONE;
import static com.example.laborservice.TaskDetailsTest.certify;
import static com.example.laborservice.TaskDetailsTest.home;
import static com.example.laborservice.TaskDetailsTest.publish;
import static com.example.laborservice.TaskDetailsTest.rows;
import static com.example.laborservice.TaskDetailsTest.tap;
import static com.example.laborservice.TaskDetailsTest.text;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.laborservice.ui.MessDetailsActivity;
import com.example.laborservice.ui.MineOrderActivity;
import com.example.laborservice.ui.MySendActivity;
import com.example.laborservice.ui.MySendDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestBase {

    // An employer's published task, read-only on home, opens as "发布中" and is ended there: the list
    // shows it ended, and home, back in front, clears its form for a new task.
    @Test
    public void publishedTaskEndsFromItsDetail() throws Exception {
        // publish leaves the employer signed in, so the home built next shows that employer's open
        // task.
        publish("13853000001", "4", "or-send");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        TextView content = main.findViewById(R.id.et_content);
        waitUntil(() -> ((GridView) main.findViewById(R.id.gridview)).getCount() > 1);
        pick(main, R.id.ll_quyu, 0, 0, 0);
        pick(main, R.id.ll_gongzhong, 3);
        // Home replaces the form with the open task's content and disables send. This is the
        // read-only published state.
        waitUntil(() -> content.getText().toString().equals("or-send") && !main.findViewById(R.id.tv_send).isEnabled());
        // Stopping home here means the later restart runs its resume path after the task has
        // ended.
        home.pause().stop();
        main.findViewById(R.id.tv_main_send).performClick();
        MySendActivity list = follow(main, MySendActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyview);
        tap(rv, "or-send");
        MySendDetailActivity d = follow(list, MySendDetailActivity.class);
        waitUntil(() -> text(d, R.id.et_now_state).equals("发布中") && text(d, R.id.et_content).equals("or-send"));
        d.findViewById(R.id.tv_over_task).performClick();
        // The detail screen finishes after ending the task.
        waitUntil(d::isFinishing);
        // Robolectric does not resume an activity when the one above it finishes, so the list is
        // resumed by hand to reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitUntil(() -> rows(rv).contains("已结束"));
        // Restarting home must reload and show an empty, editable form with send enabled and the
        // end button disabled.
        home.restart().start().resume();
        waitUntil(() -> content.length() == 0 && content.isEnabled() && main.findViewById(R.id.tv_send).isEnabled() && !main.findViewById(R.id.tv_over).isEnabled());
    }

    // The orders list shows a bought task and a tap opens its details with the whole phone.
    @Test
    public void ordersListShowsBoughtTask() throws Exception {
        String id = publish("13853000002", "5", "or-bought");
        String uid = signIn("13853000003", "1");
        // Certifies the worker for work id 5, matching the task's work type.
        certify(uid, "5");
        // The billing callback receives user, task and amount and decides whether payment
        // succeeds. The finally block resets it to refuse, so later tests see unpaid purchases.
        server.setBilling((u, t, a) -> true);
        try {
            post("api/pay", "userId", uid, "taskId", id, "amount", "5.0");
        } finally {
            server.setBilling((u, t, a) -> false);
        }
        MainActivity main = home();
        main.findViewById(R.id.tv_main_order).performClick();
        MineOrderActivity orders = follow(main, MineOrderActivity.class);
        tap(orders.findViewById(R.id.recyview), "or-bought");
        MessDetailsActivity d = follow(orders, MessDetailsActivity.class);
        // Once bought, the details show the whole phone instead of the masked one.
        waitUntil(() -> text(d, R.id.tv_phone).equals(PHONE) && text(d, R.id.tv_mess).equals("or-bought"));
    }
}
