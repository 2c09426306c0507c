/*
 * Exercises SeetingActivity, each test signing in as a role-1 user with its own phone. open signs
 * in and builds the screen, user re-reads the server's account by logging in again with the test
 * password, and ok confirms the latest dialog. Each test drives one settings row and compares the
 * screen text, the stored preferences and the server record. The rows cover the avatar, the name,
 * the password and phone routes, the cache and logout.
 */
package com.example.laborservice;

import static com.example.laborservice.AuthTest.click;
import static com.example.laborservice.AuthTest.toast;
import static com.example.laborservice.AuthTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.ui.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    private static SeetingActivity open(String phone) throws Exception {
        signIn(phone, "1");
        return Robolectric.buildActivity(SeetingActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JSONObject user(String phone) throws Exception {
        return post("api/user/login", "phone", phone, "password", "pw123456").getJSONObject("data");
    }

    /**
     * Fails unless a dialog is showing, then taps its tv_ok. Both the cache prompt and the logout
     * prompt use it.
     */
    private static void ok() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void showsStoredPhoneAndName() throws Exception {
        SeetingActivity s = open("13970090001");
        assertEquals("13970090001", text(s, R.id.tv_phone));
        assertEquals(user("13970090001").getString("name"), text(s, R.id.tv_user_name));
    }

    @Test
    public void newAvatarIsUploadedAndStored() throws Exception {
        SeetingActivity s = open("13970090002");
        File png = new File(Files.createTempDirectory("head").toFile(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a real 8x8 PNG so the upload gets decodable image bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage permissions are granted up front so the avatar tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(s, R.id.ll_userhead);
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        // Waits for the activity's token field to be set before delivering the picked path.
        waitUntil(() -> AuthTest.field(s, "token") != null);
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(png.getPath()))));
        // The new avatar URL must be stored locally, match the server's photo field, and serve
        // exactly the file's length.
        waitUntil(() -> !"".equals(prefs().getSharedPreference(KeyUtils.userhead, "")));
        String head = (String) prefs().getSharedPreference(KeyUtils.userhead, "");
        assertEquals(head, user("13970090002").getString("photo"));
        assertEquals(png.length(), new URL(head).openConnection().getContentLengthLong());
    }

    @Test
    public void nameEditSavesAndRefusesEmpty() throws Exception {
        SeetingActivity s = open("13970090003");
        EditNameActivity e = follow(click(s, R.id.ll_username), EditNameActivity.class);
        type(e, R.id.et_name, "");
        click(e, R.id.tv_save);
        // An empty name is refused with a toast and the screen stays open.
        toast("请输入");
        type(e, R.id.et_name, "新名字");
        click(e, R.id.tv_save);
        waitUntil(e::isFinishing);
        assertEquals("新名字", prefs().getSharedPreference(KeyUtils.username, ""));
        assertEquals("新名字", user("13970090003").getString("name"));
    }

    @Test
    public void passwordAndPhoneRowsOpenForget() throws Exception {
        SeetingActivity s = open("13970090004");
        for (int id : new int[] {R.id.ll_updata_pwd, R.id.tv_changge}) {
            Intent i = shadowOf(click(s, id)).getNextStartedActivity();
            assertEquals(ForgetActivity.class.getName(), i.getComponent().getClassName());
            // Both rows open ForgetActivity; the from extra is "2" for tv_changge and "1" for
            // ll_updata_pwd.
            assertEquals(id == R.id.tv_changge ? "2" : "1", i.getStringExtra("from"));
        }
    }

    @Test
    public void clearingTheCacheShowsZero() throws Exception {
        // 2048 bytes are written before the screen opens, so the size label reads 2.0KB (2048 /
        // 1024 = 2.0).
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin").toPath(), new byte[2048]);
        SeetingActivity s = open("13970090005");
        assertEquals("2.0KB", text(s, R.id.tv_huan));
        click(s, R.id.ll_cache);
        ok();
        // After clearing, the label reads 0MB, and the cache directory must be empty.
        assertEquals("0MB", text(s, R.id.tv_huan));
        assertEquals(0, s.getCacheDir().list().length);
    }

    @Test
    public void logOutAsksThenOpensLogIn() throws Exception {
        SeetingActivity s = open("13970090006");
        click(s, R.id.ll_exit);
        ok();
        follow(s, LoginActivity.class);
        // Logout stores login=false. The default of true makes a missing key fail this check.
        assertEquals(false, prefs().getSharedPreference(KeyUtils.login, true));
        assertTrue(s.isFinishing());
    }
}
