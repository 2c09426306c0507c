/*
 * Robolectric tests that drive the log-in, register, forgotten-password, rebinding and agreement
 * screens through their views against the shared stub server. They then check what the screens
 * show, what the preferences hold and what the server accepts. Small helpers type, click and drain
 * the looper, wait for toasts and read private fields; sms chains them to get a real SMS code.
 */
package com.example.laborservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.ui.*;

import java.lang.reflect.Field;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthTest extends AppTestBase {

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before returning; the activity is
        // returned so that clicks can be chained.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void toast(String text) {
        // Waits rather than asserting at once, since some toasts follow a network reply.
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the runtime class, not its superclasses; failures
            // become AssertionError so the helper works inside lambdas.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // Types phone and image code, sends the SMS and returns the code the server sent.
    static String sms(Activity a, String phone) {
        // codeKey is set only after the image-code reply arrives; the image code for that key is
        // then taken from the server.
        waitUntil(() -> field(a, "codeKey") != null);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_code, server.imageCode((String) field(a, "codeKey")));
        // Keeps the earlier code so the wait ends on a newly issued code, not on one left over for
        // the same number.
        String old = server.lastSmsCode(phone);
        click(a, R.id.tv_send);
        waitUntil(() -> !Objects.equals(old, server.lastSmsCode(phone)));
        return server.lastSmsCode(phone);
    }

    static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static int logsIn(String phone, String pwd) throws Exception {
        // Returns the reply's code field; the tests expect 10200 once a password has been set.
        return post("api/user/login", "phone", phone, "password", pwd).getInt("code");
    }

    @Test
    public void logInReachesRoleChoiceThenHome() throws Exception {
        String id = signIn("13970040001", "2");
        // Clears the stored id and log-in flag so the screen starts logged out while the account
        // stays on the server.
        prefs().put(KeyUtils.userid, "");
        prefs().put(KeyUtils.login, false);
        LoginActivity login = login();
        type(login, R.id.et_phone, "13970040001");
        type(login, R.id.et_pwd, "pw123456");
        click(login, R.id.tv_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(id, prefs().getSharedPreference(KeyUtils.userid, ""));
        // The worker role is chosen although signIn stored "2", so the "1" checked below proves
        // the choice was saved.
        follow(click(follow(login, SelectUserActivity.class), R.id.ll_gongren), MainActivity.class);
        assertEquals(true, prefs().getSharedPreference(KeyUtils.login, false));
        assertEquals("1", prefs().getSharedPreference(KeyUtils.status, ""));
    }

    @Test
    public void registerReachesRoleChoiceAndWorkerCertifies() throws Exception {
        // Stores an earlier user first, so the test can tell that registering replaced the stored
        // id.
        String earlier = signIn("13970040010", "1");
        ResgActivity r = follow(click(login(), R.id.tv_resg), ResgActivity.class);
        type(r, R.id.et_note_code, sms(r, "13970040002"));
        type(r, R.id.et_pwd, "reg123");
        type(r, R.id.et_argin_pwd, "reg123");
        click(click(r, R.id.iv_resg), R.id.tv_resg);
        waitUntil(() -> shadowOf(r).peekNextStartedActivity() != null);
        AddWorkActivity add = follow(click(follow(r, SelectUserActivity.class), R.id.ll_gongren), AddWorkActivity.class);
        assertEquals("1", add.getIntent().getStringExtra("from"));
        String id = (String) prefs().getSharedPreference(KeyUtils.userid, "");
        assertFalse("".equals(id) || id.equals(earlier));
        // The agreement may be recorded after the screen moves on, hence the wait.
        waitUntil(() -> server.agreed(id));
        assertFalse(server.agreed(earlier));
        assertEquals(10200, logsIn("13970040002", "reg123"));
    }

    @Test
    public void forgottenPasswordSetsOneThatLogsIn() throws Exception {
        signIn("13970040003", "1");
        ForgetActivity f = follow(click(login(), R.id.tv_forget), ForgetActivity.class);
        type(f, R.id.et_note_code, sms(f, "13970040003"));
        SeetPwdActivity s = follow(click(f, R.id.tv_next), SeetPwdActivity.class);
        type(s, R.id.et_pwd, "new123");
        type(s, R.id.et_argin_pwd, "new123");
        click(s, R.id.tv_next);
        toast("设置成功");
        // Setting the password also finishes the forgotten-password screen that opened it.
        assertTrue(f.isFinishing());
        assertEquals(10200, logsIn("13970040003", "new123"));
    }

    @Test
    public void rebindingStoresTheNewPhone() throws Exception {
        signIn("13970040004", "1");
        SeetingActivity set = Robolectric.buildActivity(SeetingActivity.class).setup().get();
        ForgetActivity f = follow(click(set, R.id.tv_changge), ForgetActivity.class);
        type(f, R.id.et_note_code, sms(f, "13970040005"));
        click(f, R.id.tv_next);
        toast("换绑成功");
        assertEquals("13970040005", prefs().getSharedPreference(KeyUtils.phone, ""));
        assertEquals(10200, logsIn("13970040005", "pw123456"));
    }

    // Each failing check shows its own toast; then a wrong SMS code gets the server's message.
    @Test
    public void registerFormRules() {
        ResgActivity r = Robolectric.buildActivity(ResgActivity.class).setup().get();
        TextView send = r.findViewById(R.id.tv_send);
        click(r, R.id.tv_resg);
        toast("请输入正确手机号");
        type(r, R.id.et_phone, "13970040006");
        click(r, R.id.tv_resg);
        toast("请输入图形验证码");
        String code = sms(r, "13970040006");
        assertFalse(send.isEnabled());
        int[] ids = {R.id.et_note_code, R.id.et_pwd, R.id.et_argin_pwd};
        // Each round taps submit, expects the toast for the first field still wrong, then fills
        // that field; code + "9" is a wrong SMS code, and the third toast comes because the
        // confirmation is still empty while the password is "pw1".
        String[][] steps = {{"请输入短信验证码", code + "9"}, {"请输入密码", "pw1"}, {"两次密码输入不一致", "pw1"}};
        for (int i = 0; i < 3; i++) {
            click(r, R.id.tv_resg);
            toast(steps[i][0]);
            type(r, ids[i], steps[i][1]);
        }
        click(r, R.id.tv_resg);
        toast("请阅读并同意免责协议");
        // Two taps leave the agreement unticked; resetting the toasts makes the next check need a
        // new toast.
        click(click(r, R.id.iv_resg), R.id.iv_resg);
        ShadowToast.reset();
        click(r, R.id.tv_resg);
        toast("请阅读并同意免责协议");
        click(click(r, R.id.iv_resg), R.id.tv_resg);
        // Every local check passes now, so the server refuses the wrong code.
        toast("短信验证码错误");
        // After the refusal the send button is enabled again with its first label.
        assertTrue(send.isEnabled());
        assertEquals("获取", send.getText().toString());
    }

    // The agreement page opens from the register form and from settings, showing the agreement.
    @Test
    public void agreementOpensFromRegisterAndSettings() throws Exception {
        signIn("13970040009", "2");
        for (Class<? extends Activity> from : new Class[]{ResgActivity.class, SeetingActivity.class}) {
            Activity a = Robolectric.buildActivity(from).setup().get();
            XieYiActivity x = follow(click(a, R.id.tv_xieyi), XieYiActivity.class);
            assertTrue(texts(x.getWindow().getDecorView()).contains(x.getString(R.string.xieyi_text)));
        }
    }
}
