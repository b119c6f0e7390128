package com.renrevex.merchants.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.merchants.MainActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.ui.LoginActivity;
import com.renrevex.merchants.login.ui.RegisterActivity;
import com.renrevex.merchants.login.ui.VerificationCodeLoginActivity;
import com.renrevex.merchants.webview.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginScreensTest extends ServerTest {
    private static final String PHONE = "13800000001";

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The SMS code the server stand-in sent to the phone for that use. */
    private static String smsCode(String phone, String msgType) {
        for (Object o : server.store().list("smsCodes")) {
            JSONObject sms = (JSONObject) o;
            if (phone.equals(sms.getString("phone")) && msgType.equals(sms.getString("msgType"))) {
                return sms.getString("code");
            }
        }
        return null;
    }

    private static String requestCode(Activity screen, String phone, String msgType) {
        tap(screen, R.id.tv_gain_code);
        waitFor("the SMS code", () -> smsCode(phone, msgType) != null);
        waitFor("the countdown", () -> text(screen, R.id.tv_gain_code).equals("60s后重发"));
        return smsCode(phone, msgType);
    }

    private static void assertStarted(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static void assertLoggedIn(String phone) {
        assertEquals(phone, SpUtil.find("CURRENT_PHONE_NUM"));
        assertSame(server.store().userByPhone(phone), server.store().userForToken(SpUtil.find("token")));
    }

    @Test
    public void codeLogIn() {
        VerificationCodeLoginActivity login = open(VerificationCodeLoginActivity.class, intent(VerificationCodeLoginActivity.class));
        assertFalse(login.findViewById(R.id.tv_gain_code).isEnabled());
        type(login, R.id.et_phone_num, "1380000000");
        type(login, R.id.et_verification_code, "1");
        assertFalse(login.findViewById(R.id.tv_gain_code).isEnabled());
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_phone_num, PHONE);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        String code = requestCode(login, PHONE, "login");
        assertFalse(login.findViewById(R.id.tv_gain_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, R.id.tv_gain_code));
        assertTrue(login.findViewById(R.id.tv_gain_code).isEnabled());

        type(login, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        toast("请勾选协议");
        login.<TextView>findViewById(R.id.cb_login_protocol_tv).performClick();
        tap(login, R.id.btn_login);
        toast("验证码错误");
        assertEquals("", SpUtil.find("token"));

        type(login, R.id.et_verification_code, code);
        tap(login, R.id.btn_login);
        assertStarted(HomeActivity.class, nextStarted(login));
        assertTrue(login.isFinishing());
        assertLoggedIn(PHONE);
    }

    @Test
    public void codeLogInLinks() {
        VerificationCodeLoginActivity login = open(VerificationCodeLoginActivity.class, intent(VerificationCodeLoginActivity.class));
        tap(login, R.id.tv_register);
        assertStarted(RegisterActivity.class, nextStarted(login));
        tap(login, R.id.tv_privacy_protol);
        Intent web = nextStarted(login);
        assertStarted(WebViewActivity.class, web);
        assertEquals("隐私政策", text(open(WebViewActivity.class, web), R.id.normal_title));
        tap(login, R.id.tv_register_protol);
        assertEquals("用户协议", nextStarted(login).getStringExtra("title"));
        tap(login, R.id.ll_wx_login);
        toast("您的设备未安装微信客户端");
        tap(login, R.id.ll_username_login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLogIn() {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        tap(login, R.id.tv_code_login);
        assertStarted(VerificationCodeLoginActivity.class, nextStarted(login));

        EditText password = login.findViewById(R.id.et_password);
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_phone_num, "13900000009");
        type(login, R.id.et_password, "123456");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        tap(login, R.id.iv_pas_visible);
        assertNull(password.getTransformationMethod());
        tap(login, R.id.iv_pas_visible);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        tap(login, R.id.btn_login);
        toast("该手机号未注册");
        type(login, R.id.et_phone_num, PHONE);
        type(login, R.id.et_password, "654321");
        tap(login, R.id.btn_login);
        toast("密码错误");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        assertStarted(HomeActivity.class, nextStarted(login));
        assertLoggedIn(PHONE);
    }

    @Test
    public void mainActivityShowsTheRegisterLayout() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        assertNotNull(main.findViewById(R.id.normal_title));
    }
}
