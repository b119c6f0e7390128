/*
 * Drives the log-in, phone-binding, password-change and log-out screens under Robolectric against
 * the server inherited from ServerTest. It checks what each screen shows, which screen it starts
 * next, and what ends up in SpUtil, Hawk and the server's store. Small helpers open a screen, type
 * into views, tap them, wait for toasts and read SMS codes straight from the store's smsCodes
 * list. tap idles the main looper, so the click's posted work runs before the next check. The test
 * that swaps server routes puts the old handlers back in a finally block.
 */
package com.renrevex.merchants.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.merchants.MainActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.adapter.StoreMsgListAdapter;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.login.model.TakePhotoBean;
import com.renrevex.merchants.login.ui.BindPhoneNumActivity;
import com.renrevex.merchants.login.ui.BindPhoneNumSuccessActivity;
import com.renrevex.merchants.login.ui.ChangePasswordActivity;
import com.renrevex.merchants.login.ui.ChangePasswordFirstStepActivity;
import com.renrevex.merchants.login.ui.LoginActivity;
import com.renrevex.merchants.login.ui.RegisterActivity;
import com.renrevex.merchants.login.ui.VerificationCodeLoginActivity;
import com.renrevex.merchants.webview.ui.WebViewActivity;
import com.renrevex.mockserver.Handler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LoginScreensTest extends ServerTest {
    /**
     * An 11-digit number that the store knows as a registered user whose password is 123456, as
     * passwordLogIn shows; 10-digit variants of it test rejection.
     */
    private static final String PHONE = "13800000001";

    /**
     * setup() runs the activity through create, start and resume, so its views exist and its
     * start-up requests have been sent before the test reads it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Sets text without idling the looper, so text watchers fire at once but any work they post
     * waits for the next tap.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the click lets the handlers and callbacks the click posted run,
     * so the next assertion sees their result; where a check must come before that, the tests call
     * performClick directly.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the latest toast has exactly this text, then resets the toast record so that a
     * later call for the same text cannot match this toast again.
     */
    private static void toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The SMS code the server stand-in sent to the phone for that use. */
    private static String smsCode(String phone, String msgType) {
        // Scans the store's smsCodes list in order and returns the first entry matching both phone
        // and use; null means no code has been sent yet, which requestCode polls for.
        for (Object o : server.store().list("smsCodes")) {
            JSONObject sms = (JSONObject) o;
            if (phone.equals(sms.getString("phone")) && msgType.equals(sms.getString("msgType"))) {
                return sms.getString("code");
            }
        }
        return null;
    }

    /**
     * Taps the get-code button and waits for two things: the code appearing on the server, and the
     * button label switching to the countdown ending in s后重发. Only then is the screen known to
     * have handled the reply, and the code is returned.
     */
    private static String requestCode(Activity screen, String phone, String msgType) {
        tap(screen, R.id.tv_gain_code);
        waitFor("the SMS code", () -> smsCode(phone, msgType) != null);
        waitFor("the countdown", () -> text(screen, R.id.tv_gain_code).endsWith("s后重发"));
        return smsCode(phone, msgType);
    }

    private static void assertStarted(Class<?> screen, Intent started) {
        // Compares class names because the started intent only names its target component.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static void assertLoggedIn(String phone) {
        // A user counts as logged in when the saved phone matches and the saved token resolves on
        // the server to the very same user object as the phone does, hence assertSame.
        assertEquals(phone, SpUtil.find("CURRENT_PHONE_NUM"));
        assertSame(server.store().userByPhone(phone), server.store().userForToken(SpUtil.find("token")));
    }

    @Test
    public void codeLogIn() {
        VerificationCodeLoginActivity login = open(VerificationCodeLoginActivity.class, intent(VerificationCodeLoginActivity.class));
        // With no phone typed, the get-code button starts disabled.
        assertFalse(login.findViewById(R.id.tv_gain_code).isEnabled());
        // Ten digits are one short of a phone number, so both buttons stay disabled even with a
        // code typed.
        type(login, R.id.et_phone_num, "1380000000");
        type(login, R.id.et_verification_code, "1");
        assertFalse(login.findViewById(R.id.tv_gain_code).isEnabled());
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // Changing only the phone to 11 digits, with the one-character code still there, enables
        // log-in.
        type(login, R.id.et_phone_num, PHONE);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        String code = requestCode(login, PHONE, "login");
        assertFalse(login.findViewById(R.id.tv_gain_code).isEnabled());
        // Advancing the main looper's clock by 60 seconds runs the countdown out; the button then
        // shows its original label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, R.id.tv_gain_code));
        assertTrue(login.findViewById(R.id.tv_gain_code).isEnabled());

        // Picks a code that differs from the real one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        type(login, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        // The agreement box is still unticked, so log-in is refused before any code check.
        toast("请勾选协议");
        login.findViewById(R.id.cb_login_protocol_tv).performClick();
        tap(login, R.id.btn_login);
        toast("验证码错误");
        // The wrong code saves no token.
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
        // The register and protocol links start screens, while the WeChat link only toasts,
        // because the test device has no WeChat client.
        tap(login, R.id.tv_register);
        assertStarted(RegisterActivity.class, nextStarted(login));
        tap(login, R.id.tv_privacy_protol);
        Intent web = nextStarted(login);
        assertStarted(WebViewActivity.class, web);
        // The privacy link's intent is opened to confirm that the web screen puts its title in the
        // title bar; the user-agreement link is checked only through its title extra.
        assertEquals("隐私政策", text(open(WebViewActivity.class, web), R.id.normal_title));
        tap(login, R.id.tv_register_protol);
        assertEquals("用户协议", nextStarted(login).getStringExtra("title"));
        tap(login, R.id.ll_wx_login);
        toast("您的设备未安装微信客户端");
        tap(login, R.id.ll_username_login);
        // The username log-in link finishes this screen instead of starting one.
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLogIn() {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        tap(login, R.id.tv_code_login);
        assertStarted(VerificationCodeLoginActivity.class, nextStarted(login));

        EditText password = login.findViewById(R.id.et_password);
        // Log-in stays disabled until both phone and password are filled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_phone_num, "13900000009");
        type(login, R.id.et_password, "123456");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // The eye icon toggles: the first tap clears the transformation so the password shows as
        // plain text, and the second tap puts a PasswordTransformationMethod back.
        tap(login, R.id.iv_pas_visible);
        assertNull(password.getTransformationMethod());
        tap(login, R.id.iv_pas_visible);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // 13900000009 is not in the store, so the server answers with the unregistered message; a
        // known phone with a wrong password gets the wrong-password message, and only 123456 logs
        // in.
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

    /**
     * The loading overlay is found by its tag anywhere under the window's content view; null means
     * it has been removed.
     */
    private static boolean loading(Activity screen) {
        return screen.findViewById(android.R.id.content).findViewWithTag("loading_overlay") != null;
    }

    @Test
    public void failedLogInAndBindingHideTheLoadingOverlay() {
        // Every call to either route throws, so the server fails the request.
        Handler down = req -> {
            throw new IllegalStateException("服务器繁忙");
        };
        // route returns the handler it replaces, which is kept so the finally block can restore
        // both routes even when an assertion fails.
        Handler logInRoute = server.route("login/login", down);
        Handler bindRoute = server.route("login/bindPhone", down);
        try {
            VerificationCodeLoginActivity login = open(VerificationCodeLoginActivity.class, intent(VerificationCodeLoginActivity.class));
            type(login, R.id.et_phone_num, PHONE);
            type(login, R.id.et_verification_code, "123456");
            // Ticking the agreement box first lets the tap reach the network request instead of
            // stopping at the agreement toast.
            login.findViewById(R.id.cb_login_protocol_tv).performClick();
            // the answer lands only when the main looper runs, after this check
            login.findViewById(R.id.btn_login).performClick();
            assertTrue(loading(login));
            waitFor("the log-in overlay to close", () -> !loading(login));

            // The bind screen gets only the failToken extra; after the failure it must start
            // nothing and save no token.
            Intent intent = intent(BindPhoneNumActivity.class);
            intent.putExtra("failToken", "wx-token-1");
            BindPhoneNumActivity bind = open(BindPhoneNumActivity.class, intent);
            type(bind, R.id.et_phone_num, PHONE);
            type(bind, R.id.et_code, "123456");
            bind.findViewById(R.id.btn_login).performClick();
            assertTrue(loading(bind));
            waitFor("the binding overlay to close", () -> !loading(bind));
            assertNull(shadowOf(bind).getNextStartedActivity());
            assertEquals("", SpUtil.find("token"));
        } finally {
            server.route("login/login", logInRoute);
            server.route("login/bindPhone", bindRoute);
        }
    }

    @Test
    public void bindPhoneAfterWeChatLogIn() {
        Intent intent = intent(BindPhoneNumActivity.class);
        intent.putExtra("code", "wx-code-1");
        // Both the WeChat code and the token are passed, as the binding screen receives them after
        // a WeChat log-in.
        intent.putExtra("failToken", "wx-token-1");
        BindPhoneNumActivity bind = open(BindPhoneNumActivity.class, intent);
        assertEquals("账号绑定", text(bind, R.id.normal_title));
        // A 10-digit phone is rejected with the same toast both when asking for a code and when
        // binding.
        type(bind, R.id.et_phone_num, "1380000000");
        tap(bind, R.id.tv_gain_code);
        toast("请输入正确手机号");
        tap(bind, R.id.btn_login);
        toast("请输入正确手机号");
        type(bind, R.id.et_phone_num, PHONE);
        String code = requestCode(bind, PHONE, "bindphone");
        // With a valid phone but an empty code field, binding is refused.
        tap(bind, R.id.btn_login);
        toast("请输入验证码");

        type(bind, R.id.et_code, code);
        tap(bind, R.id.btn_login);
        Intent success = nextStarted(bind);
        assertStarted(BindPhoneNumSuccessActivity.class, success);
        assertTrue(bind.isFinishing());
        assertLoggedIn(PHONE);
        // Binding also sets the user's appWechat flag in the store.
        assertTrue(server.store().userByPhone(PHONE).getBooleanValue("appWechat"));

        // Checks three ways off the success screen: its button, the title-bar back arrow and the
        // system back key. Each way uses a fresh instance built from the same intent, and each
        // must open the home screen and finish the success screen.
        for (int way = 0; way < 3; way++) {
            BindPhoneNumSuccessActivity done = open(BindPhoneNumSuccessActivity.class, success);
            if (way == 0) {
                tap(done, R.id.btn_login);
            } else if (way == 1) {
                tap(done, R.id.normal_title_back);
            } else {
                done.onBackPressed();
            }
            assertStarted(HomeActivity.class, nextStarted(done));
            assertTrue(done.isFinishing());
        }
    }

    /**
     * Types the code on the first step and moves on. The first step starts the second step
     * whatever the code is, so a wrong code is caught only when the new password is submitted.
     */
    private ChangePasswordActivity secondStep(ChangePasswordFirstStepActivity first, String code) {
        type(first, R.id.et_code, code);
        tap(first, R.id.btn_login);
        Intent next = nextStarted(first);
        assertStarted(ChangePasswordActivity.class, next);
        return open(ChangePasswordActivity.class, next);
    }

    @Test
    public void changePasswordThenCloseBothSteps() {
        // Starts logged in, so that the end of the test can check the session survives a type 1
        // change.
        logIn(PHONE);
        HomeActivity home = open(HomeActivity.class, intent(HomeActivity.class));
        // Type 1 with the phone prefills the first step's phone field.
        IntentUtils.startChangePassword(home, PHONE, 1);
        ChangePasswordFirstStepActivity first = open(ChangePasswordFirstStepActivity.class, nextStarted(home));
        assertEquals(PHONE, text(first, R.id.et_phone_num));
        // Submitting with no code typed is refused with a toast.
        tap(first, R.id.btn_login);
        toast("请输入验证码");
        String code = requestCode(first, PHONE, "changePassword");

        // Same wrong-code choice as in codeLogIn: 111111 if the sent code is 000000, otherwise
        // 000000.
        ChangePasswordActivity change = secondStep(first, code.equals("000000") ? "111111" : "000000");
        EditText password = change.findViewById(R.id.et_new_password);
        assertFalse(change.findViewById(R.id.btn_login).isEnabled());
        // The 35-character input is cut to 30, so the field caps the new password at 30
        // characters.
        type(change, R.id.et_new_password, "abcdefghij0123456789abcdefghij-more");
        assertEquals(30, password.length());
        tap(change, R.id.iv_pas_visible);
        assertNull(password.getTransformationMethod());
        // The wrong code is rejected only here, and the second step stays open for another try.
        tap(change, R.id.btn_login);
        toast("验证码错误");
        assertFalse(change.isFinishing());

        // A second attempt goes back through the same first-step screen, which is still open.
        change = secondStep(first, code);
        type(change, R.id.et_new_password, "new-pass-1");
        tap(change, R.id.btn_login);
        toast("修改成功");
        assertTrue(change.isFinishing());
        // Success finishes both steps, stores the new password on the server, and with type 1
        // leaves the user logged in.
        assertTrue(first.isFinishing());
        assertEquals("new-pass-1", server.store().userByPhone(PHONE).getString("password"));
        assertLoggedIn(PHONE);
    }

    @Test
    public void changePasswordOfTypeTwoLogsOut() {
        logIn(PHONE);
        // With type 2 the same flow ends in log-out: the log-in screen is started and the token
        // cleared, while the new password is still stored.
        Intent intent = intent(ChangePasswordFirstStepActivity.class);
        intent.putExtra("phone_num", PHONE);
        intent.putExtra("type", 2);
        ChangePasswordFirstStepActivity first = open(ChangePasswordFirstStepActivity.class, intent);
        ChangePasswordActivity change = secondStep(first, requestCode(first, PHONE, "changePassword"));
        type(change, R.id.et_new_password, "new-pass-2");
        tap(change, R.id.btn_login);
        // The log-in screen is looked up among the starts made by the application rather than by
        // this activity.
        assertStarted(LoginActivity.class, nextStartedOfApp());
        assertEquals("", SpUtil.find("token"));
        assertEquals("new-pass-2", server.store().userByPhone(PHONE).getString("password"));
    }

    @Test
    public void logOutClearsTheUserButKeepsTheDevice() {
        logIn(PHONE);
        // Three Hawk keys are seeded so the test can tell which keys log-out clears and which it
        // keeps.
        Hawk.put("deviceId", "device-1");
        Hawk.put("adUrl", "http://ad");
        Hawk.put("bindWx", true);
        UserDataHelper.logOut();
        Intent next = nextStartedOfApp();
        assertStarted(LoginActivity.class, next);
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertFalse(UserDataHelper.isLogin());
        // Log-out empties the saved phone and the ad and WeChat-binding keys, keeps the device id,
        // and leaves first_install false and first_protocol true.
        assertEquals("", SpUtil.find("CURRENT_PHONE_NUM"));
        assertNull(Hawk.get("adUrl"));
        assertNull(Hawk.get("bindWx"));
        assertEquals("device-1", Hawk.get("deviceId"));
        assertEquals(false, Hawk.get("first_install"));
        assertEquals(true, Hawk.get("first_protocol"));
    }

    /** One row view bound to rows 2, 3 and 2 again, as a recycled row of the store form is. */
    @Test
    public void storeFormRowRebindsWithItsOwnWatcherLimitAndText() {
        // The register screen serves only as a context for the adapter and its inflated rows.
        Activity activity = open(RegisterActivity.class, intent(RegisterActivity.class));
        List<TakePhotoBean> rows = new ArrayList<>();
        // Rows 2 and 3, 手机号 and 店铺名称, are the two this test binds one view to.
        for (String tab : new String[]{"门头照", "联系电话", "手机号", "店铺名称"}) {
            TakePhotoBean row = new TakePhotoBean();
            row.tab = tab;
            rows.add(row);
        }
        StoreMsgListAdapter adapter = new StoreMsgListAdapter(R.layout.item_store_msg_list, rows, activity);
        List<Integer> edited = new ArrayList<>();
        // The listener records each edited position and copies the text into that row's bean,
        // which is where a rebound row reads its text back from.
        adapter.setOnEditChangeLitener((view, position) -> {
            edited.add(position);
            rows.get(position).text_content = view.getText().toString();
        });
        // A single holder is created and rebound by hand, as the list does when it recycles a row
        // view; the FrameLayout is only the parent used for inflation.
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
        EditText field = row.getView(R.id.et_phone_num);
        adapter.bindViewHolder(row, 2);
        // Typing while bound to row 2 stores the phone in row 2's bean through the listener.
        field.setText(PHONE);
        adapter.bindViewHolder(row, 3);
        // Rebinding to row 3 shows row 3's empty text, not the phone left in the field.
        assertEquals("", field.getText().toString());
        edited.clear();
        // After the record is cleared, the edit must reach only position 3 and the whole
        // 12-character name must stay, so no watcher or length limit left from row 2 acts on the
        // view.
        field.setText("人人优选生鲜水果旗舰店铺");
        assertEquals("人人优选生鲜水果旗舰店铺", field.getText().toString());
        assertEquals(List.of(3), edited);
        // Binding back to row 2 restores the phone from its bean, while row 3's bean keeps the
        // name.
        adapter.bindViewHolder(row, 2);
        assertEquals(PHONE, field.getText().toString());
        assertEquals("人人优选生鲜水果旗舰店铺", rows.get(3).text_content);
    }

    @Test
    public void mainActivityShowsTheRegisterLayout() {
        // MainActivity's layout carries the normal_title bar.
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        assertNotNull(main.findViewById(R.id.normal_title));
    }
}
