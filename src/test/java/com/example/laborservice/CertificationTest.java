/*
 * Robolectric tests for the certification list, the add form with up to three trade blocks, the
 * detail screen and the edit screen, each run as a newly signed-in worker against the stub server.
 * Views are found by resource name through v, so block suffixes can be appended as strings.
 * Records come either from driving the add form with fill, which works the picker dialogs and
 * feeds in a fake photo pick, or straight from the server through cert. Results are then checked
 * on screen and through the server's page and detail endpoints.
 */
package com.example.laborservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.laborservice.ui.AddWorkActivity;
import com.example.laborservice.ui.CertificationActivity;
import com.example.laborservice.ui.CertificationDetailsActivity;
import com.example.laborservice.ui.UpdateWorkActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    private static <T extends View> T v(Activity a, String id) {
        // getIdentifier gives 0 for an unknown name; because of the unchecked cast, a view of
        // another type fails only where the caller uses it.
        return (T) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static String toast() {
        // Only the latest toast is read, so each check must come after the toast it expects and
        // before any later one.
        return ShadowToast.getTextOfLatestToast();
    }

    private static JSONArray records(String uid) throws Exception {
        // A page size of 100 returns all of one test user's records at once.
        return post("api/user/work/page", "userId", uid, "pageSize", "100").getJSONObject("data").getJSONArray("records");
    }

    private static JSONObject record(String id) throws Exception {
        return post("api/user/work/detail", "userWorkId", id).getJSONObject("data");
    }

    /** A certification filed straight on the server; returns its id. */
    private static String cert(String uid, String content) throws Exception {
        // The JSON is built by joining strings, so content must hold no quotes or backslashes.
        String body = "[{\"userId\":\"" + uid + "\",\"workId\":\"1\",\"name\":\"张三\",\"content\":\"" + content + "\",\"area\":\"北京\"}]";
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/laowutong/api/user/work/submit")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().close();
        // Takes the first record of the page as the one just filed.
        return records(uid).getJSONObject(0).getString("id");
    }

    private static View row(RecyclerView rv, int i) {
        // Rows exist as children only after a measure and layout pass, so one is forced in a 1000
        // by 2000 box before child i is read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildAt(i);
    }

    /** Fills block s (""/"2") of the add screen: both pickers, name, content and one uploaded photo. */
    private static void fill(AddWorkActivity a, String s, String text) throws Exception {
        for (String id : new String[]{"tv_hangye", "tv_address"}) {
            TextView t = v(a, id + s);
            // Opens the picker and presses the dialog view tagged "submit", again and again until
            // the field shows a choice.
            waitUntil(() -> {
                t.performClick();
                ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
                return t.length() > 0;
            });
        }
        ((TextView) v(a, "tv_name" + s)).setText(text);
        ((TextView) v(a, "et_content" + s)).setText(text);
        java.lang.reflect.Field token = AddWorkActivity.class.getDeclaredField("token");
        token.setAccessible(true);
        // A photo is picked only once the screen holds its upload token, read here by reflection.
        waitUntil(() -> {
            try {
                return token.get(a) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        AdapterView<?> grid = v(a, "gridview2" + s);
        // Position 0 is the add cell while the grid is empty; clicking it starts the image picker
        // for a result.
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("cert", ".png");
        // A small file with PNG header bytes is enough here; the picker result only needs a real
        // path.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(png.getPath()))));
        // A count of 2 means the uploaded photo plus the add cell.
        waitUntil(() -> grid.getAdapter().getCount() == 2);
    }

    /** Taps submit again once its one-second throttle since the earlier tap has passed. */
    private static void submitAgain(Activity a) throws InterruptedException {
        // 1100 ms is just past the one-second throttle.
        Thread.sleep(1100);
        v(a, "tv_commit").performClick();
    }

    private static CertificationDetailsActivity detail(String id) {
        CertificationDetailsActivity d = Robolectric.buildActivity(CertificationDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // et_shenhe is filled once the detail reply has been shown.
        waitUntil(() -> ((TextView) v(d, "et_shenhe")).length() > 0);
        return d;
    }

    /** Two trades with a photo each, the second through "添加行业", are submitted and listed as pending. */
    @Test
    public void addTwoTradesListsBothPending() throws Exception {
        String uid = signIn("13807100001", "1");
        ActivityController<CertificationActivity> c = Robolectric.buildActivity(CertificationActivity.class).setup();
        v(c.get(), "ll_add").performClick();
        AddWorkActivity a = follow(c.get(), AddWorkActivity.class);
        fill(a, "", "甲");
        // tvRight opens block two, whose view names end in "2".
        v(a, "tvRight").performClick();
        fill(a, "2", "乙");
        ((TextView) v(a, "et_content")).setText("甲改");
        // Block one's content was changed after both blocks were filled, so the record must carry
        // the text read at submit time.
        v(a, "tv_commit").performClick();
        waitUntil(() -> "提交成功等待平台审核".equals(toast()));
        assertTrue(a.isFinishing());
        // Pausing and resuming stands for coming back from the add screen, after which the list
        // must show both records.
        c.pause().resume();
        RecyclerView rv = v(c.get(), "recyview");
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, 0);
        // Splitting with limit -1 gives one more piece than there are labels, so 3 means exactly
        // two pending rows.
        assertEquals(3, texts(rv).split("待审核", -1).length);
        JSONArray r = records(uid);
        for (int i = 0; i < 2; i++) {
            assertEquals(1, record(r.getJSONObject(i).getString("id")).getJSONArray("imgList").length());
        }
        // Index 0 holds block two's record and index 1 holds block one's.
        assertEquals("乙", r.getJSONObject(0).getString("content"));
        assertEquals("甲改", r.getJSONObject(1).getString("content"));
    }

    /** Manage mode: pick one row and delete it. */
    @Test
    public void manageDeletesPickedRecord() throws Exception {
        String uid = signIn("13807100002", "1");
        cert(uid, "留");
        cert(uid, "删");
        CertificationActivity c = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        RecyclerView rv = v(c, "recyview");
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        TextView right = v(c, "tvRight");
        // tvRight switches the list into manage mode.
        right.performClick();
        assertEquals("完成", right.getText().toString());
        // In manage mode, tapping a row marks it with ✓ instead of opening the detail.
        row(rv, 0).performClick();
        assertTrue(texts(row(rv, 0)).contains("✓"));
        // In manage mode ll_add deletes the marked rows and then leaves the mode.
        v(c, "ll_add").performClick();
        waitUntil(() -> "删除成功".equals(toast()) && rv.getAdapter().getItemCount() == 1);
        assertEquals("管理", right.getText().toString());
        assertEquals("留", records(uid).getJSONObject(0).getString("content"));
    }

    /** The detail shows the record and its review status. */
    @Test
    public void detailShowsStatus() throws Exception {
        String uid = signIn("13807100003", "1");
        CertificationDetailsActivity d = detail(cert(uid, "木工十年"));
        assertEquals("待审核", ((TextView) v(d, "et_shenhe")).getText().toString());
        assertTrue(texts(d.getWindow().getDecorView()).contains("木工十年"));
        // A pending record can still be edited.
        assertEquals(View.VISIBLE, v(d, "ll_update").getVisibility());
        String id = cert(uid, "b");
        // Status 1 shows as passed and hides editing; status 2 shows as failed, together with its
        // reason.
        server.reviewWork(id, 1, "");
        d = detail(id);
        assertEquals("通过", ((TextView) v(d, "et_shenhe")).getText().toString());
        assertEquals(View.GONE, v(d, "ll_update").getVisibility());
        id = cert(uid, "c");
        server.reviewWork(id, 2, "照片不清晰");
        d = detail(id);
        assertEquals("未通过", ((TextView) v(d, "et_shenhe")).getText().toString());
        assertEquals(View.VISIBLE, v(d, "tv_yuanyin").getVisibility());
        assertEquals("照片不清晰", ((TextView) v(d, "et_yuanyin")).getText().toString());
    }

    /** Editing from the detail changes the record and closes the detail. */
    @Test
    public void editChangesRecordAndClosesDetail() throws Exception {
        String id = cert(signIn("13807100004", "1"), "旧");
        CertificationDetailsActivity d = detail(id);
        v(d, "ll_update").performClick();
        UpdateWorkActivity u = follow(d, UpdateWorkActivity.class);
        TextView content = v(u, "et_content");
        // The edit screen first loads the record's content, and only then is the content changed.
        waitUntil(() -> content.getText().toString().equals("旧"));
        content.setText("新");
        v(u, "tv_commit").performClick();
        // Saving closes both the edit screen and the detail that opened it.
        waitUntil(() -> d.isFinishing() && u.isFinishing());
        assertEquals("新", record(id).getString("content"));
    }

    /** Submit with an incomplete block, even after "添加行业", sends nothing and says so; "添加行业" refuses a fourth block. */
    @Test
    public void incompleteSubmitAndFourthTradeRefused() throws Exception {
        String uid = signIn("13807100005", "1");
        AddWorkActivity a = Robolectric.buildActivity(AddWorkActivity.class, new Intent().putExtra("from", "2")).setup().get();
        ((TextView) v(a, "tv_name")).setText("丙");
        // Only a name is set, so the form is incomplete.
        v(a, "tv_commit").performClick();
        assertEquals("请将信息填写完整", toast());
        fill(a, "", "丙");
        v(a, "tvRight").performClick();
        fill(a, "2", "丁");
        v(a, "tvRight").performClick();
        assertEquals(View.VISIBLE, v(a, "ll_three").getVisibility());
        // With ll_three shown, a fourth tap is refused and ll_four stays hidden.
        v(a, "tvRight").performClick();
        assertEquals("一次最多认证三个", toast());
        assertEquals(View.GONE, v(a, "ll_four").getVisibility());
        // The third block is still empty, so this submit is refused as well and the server holds
        // no record.
        submitAgain(a);
        assertEquals("请将信息填写完整", toast());
        assertEquals(0, records(uid).length());
    }

    /** A reset block needs its pickers again; deleting block one moves block two up; a photo's delete mark takes it from its own grid; deleting the block being edited goes back to block one. */
    @Test
    public void deleteMovesBlocksUpAndSubmitsTheRest() throws Exception {
        String uid = signIn("13807100006", "1");
        AddWorkActivity a = Robolectric.buildActivity(AddWorkActivity.class, new Intent().putExtra("from", "2")).setup().get();
        fill(a, "", "甲");
        ((TextView) v(a, "et_content")).setText("");
        // Deleting block one resets it, so setting only name and content afterwards still leaves
        // it incomplete.
        v(a, "ll_del").performClick();
        ((TextView) v(a, "tv_name")).setText("甲");
        ((TextView) v(a, "et_content")).setText("甲");
        v(a, "tv_commit").performClick();
        assertEquals("请将信息填写完整", toast());
        fill(a, "", "甲");
        v(a, "tvRight").performClick();
        ((TextView) v(a, "tv_name2")).setText("乙");
        // Block two holds only a name; deleting block one moves that name up into tv_name.
        v(a, "ll_del").performClick();
        assertEquals("乙", ((TextView) v(a, "tv_name")).getText().toString());
        // fill writes "乙" over block one's name and gives the block its pickers and a photo.
        fill(a, "", "乙");
        v(a, "tvRight").performClick();
        fill(a, "2", "丙");
        AdapterView<?> grid = v(a, "gridview2");
        // The delete mark on block one's photo leaves that grid with only its add cell, while
        // block two's grid keeps its photo.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_delete).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(2, ((AdapterView<?>) v(a, "gridview22")).getAdapter().getCount());
        // Deleting block two while it is being edited leaves block one, now without a photo, as
        // the only block submitted.
        v(a, "ll_del2").performClick();
        submitAgain(a);
        waitUntil(a::isFinishing);
        JSONArray r = records(uid);
        assertEquals(1, r.length());
        assertEquals("乙", r.getJSONObject(0).getString("content"));
    }

    /** A photo that fails to upload is reported and the grid keeps its add cell. */
    @Test
    public void failedUploadKeepsAddCell() throws Exception {
        signIn("13807100007", "1");
        AddWorkActivity a = Robolectric.buildActivity(AddWorkActivity.class, new Intent().putExtra("from", "2")).setup().get();
        AdapterView<?> grid = v(a, "gridview2");
        // The picked path does not exist, so the upload fails.
        grid.performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList("/no/such/photo.png"))));
        waitUntil(() -> "图片上传失败".equals(toast()));
        // A count of 1 is the add cell alone.
        assertEquals(1, grid.getAdapter().getCount());
    }
}
