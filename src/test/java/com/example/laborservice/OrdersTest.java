package com.example.laborservice;

import static com.example.laborservice.TaskDetailsTest.PHONE;
import static com.example.laborservice.TaskDetailsTest.certify;
import static com.example.laborservice.TaskDetailsTest.home;
import static com.example.laborservice.TaskDetailsTest.publish;
import static com.example.laborservice.TaskDetailsTest.rows;
import static com.example.laborservice.TaskDetailsTest.tap;
import static com.example.laborservice.TaskDetailsTest.text;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.laborservice.ui.MessDetailsActivity;
import com.example.laborservice.ui.MineOrderActivity;
import com.example.laborservice.ui.MySendActivity;
import com.example.laborservice.ui.MySendDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestBase {

    // An employer's published task opens as "发布中", is ended there, and the list then shows it ended.
    @Test
    public void publishedTaskEndsFromItsDetail() throws Exception {
        publish("13853000001", "4", "or-send");
        MainActivity main = home();
        main.findViewById(R.id.tv_main_send).performClick();
        MySendActivity list = follow(main, MySendActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyview);
        tap(rv, "or-send");
        MySendDetailActivity d = follow(list, MySendDetailActivity.class);
        waitUntil(() -> text(d, R.id.et_now_state).equals("发布中") && text(d, R.id.et_content).equals("or-send"));
        d.findViewById(R.id.tv_over_task).performClick();
        waitUntil(d::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitUntil(() -> rows(rv).contains("已结束"));
    }

    // The orders list shows a bought task and a tap opens its details with the whole phone.
    @Test
    public void ordersListShowsBoughtTask() throws Exception {
        String id = publish("13853000002", "5", "or-bought");
        String uid = signIn("13853000003", "1");
        certify(uid, "5");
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
        waitUntil(() -> text(d, R.id.tv_phone).equals(PHONE) && text(d, R.id.tv_mess).equals("or-bought"));
    }
}
