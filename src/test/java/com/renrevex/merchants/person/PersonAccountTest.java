/*
 * Exercises the personal account screens through the base-class helpers, which act on the screen
 * field as the tests move between activities. Tests seed local preferences, Hawk entries or a
 * login, open a screen, then compare labels, started intents, toasts and the server store.
 * Safety-centre actions go through a tagged confirmation dialog read by dialog and confirm, and
 * assertLoggedOut checks that logging out or cancelling reaches the login screen. The earnings
 * tests switch between the all and pending income tabs and count the list requests logged under
 * the person tag.
 */
package com.renrevex.merchants.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.merchants.R;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.login.ui.ChangePasswordFirstStepActivity;
import com.renrevex.merchants.login.ui.LoginActivity;
import com.renrevex.merchants.person.ui.AccountSettingActivity;
import com.renrevex.merchants.person.ui.ApplyWithdrawActivity;
import com.renrevex.merchants.person.ui.CouponListActivity;
import com.renrevex.merchants.person.ui.FeedBackActivity;
import com.renrevex.merchants.person.ui.MyEarningsActivity;
import com.renrevex.merchants.person.ui.SafeCenterActivity;
import com.renrevex.merchants.person.ui.UserInfoActivity;
import com.renrevex.merchants.person.ui.WithdrawDetailActivity;
import com.renrevex.merchants.person.ui.WithdrawRuleActivity;
import com.renrevex.merchants.person.ui.WithdrawSetActivity;
import com.renrevex.merchants.webview.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * User info, settings, safety centre, coupons, earnings and withdrawal.
 */
public class PersonAccountTest extends PersonScreenTest {
    private DialogFragment dialog() {
        // Idling the main looper lets the dialog's pending fragment transaction commit, so a shown
        // dialog is found by its tag and a missing one gives null.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast holds only while screen is a SafeCenterActivity, which is the screen open in
        // every test that calls this.
        return (DialogFragment) ((SafeCenterActivity) screen).getSupportFragmentManager().findFragmentByTag("CommonDialog");
    }

    private String confirm() {
        View dialog = dialog().getView();
        // Title and right-button text are joined with a bar so one assertion checks both, and the
        // right button is then clicked to confirm.
        String shown = ((TextView) dialog.findViewById(R.id.tv_title)).getText() + "|"
                + ((TextView) dialog.findViewById(R.id.tv_right)).getText();
        dialog.findViewById(R.id.tv_right).performClick();
        return shown;
    }

    private void assertLoggedOut() {
        // Logging out completes asynchronously, so the local login state is polled before the
        // login screen's start and this screen's finish are checked.
        waitFor("the log-in screen", () -> !UserDataHelper.isLogin());
        assertEquals(LoginActivity.class.getName(), nextStartedOfApp().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void userInfoShowsTheCachedUser() {
        SpUtil.saveOrUpdate("CURRENT_PHONE_NUM", "13800000001");
        SpUtil.saveOrUpdate("USER_NICK", "小明便利店");
        SpUtil.saveOrUpdate("shopAddress", "广东省深圳市南山区科技园南路88号");
        open(UserInfoActivity.class, null);
        // The phone is shown with its middle four digits masked, read from the preferences saved
        // above.
        assertEquals("138****0001", text(R.id.tv_phone));
        assertEquals("小明便利店", text(R.id.tv_name));
        assertEquals("广东省深圳市南山区科技园南路88号", text(R.id.tv_address));
    }

    @Test
    public void accountSettingsShowVersionClearTheCacheAndLeadOn() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.png");
        cached.getParentFile().mkdirs();
        // A 2048-byte file under the cache's img folder makes the displayed cache size 2048 / 1024
        // = 2.00KB.
        Files.write(cached.toPath(), new byte[2048]);
        Hawk.put("adUrl", "http://ad");
        open(AccountSettingActivity.class, null);
        assertEquals("账户设置", text(R.id.normal_title));
        assertEquals("2.1.4", text(R.id.tv_version));
        assertEquals("2.00KB", text(R.id.tv_clear_catch));

        // Clearing deletes that file, removes the Hawk entry and resets the label to 0K.
        screen.findViewById(R.id.rl_clear_catch).performClick();
        assertEquals("0K", text(R.id.tv_clear_catch));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertNull(Hawk.get("adUrl"));

        // tap returns the intent each row starts, so the protocol, privacy, feedback and safety
        // rows are checked in turn.
        Intent protocol = tap(R.id.rl_user_protocol);
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("用户协议", protocol.getStringExtra("title"));
        assertTrue(protocol.getStringExtra("url").endsWith("#/useragreement"));
        assertEquals("隐私政策", tap(R.id.rl_user_privacy).getStringExtra("title"));
        assertEquals(FeedBackActivity.class.getName(), tap(R.id.rl_reback).getComponent().getClassName());
        assertEquals(SafeCenterActivity.class.getName(), tap(R.id.rl_safe_center).getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheSessionOnBothSides() {
        logIn("13800000001");
        String token = SpUtil.find("token");
        open(AccountSettingActivity.class, null);
        screen.findViewById(R.id.bt_logout).performClick();
        assertLoggedOut();
        // The session must also end on the server, so the token saved before logout no longer maps
        // to any user.
        assertNull(server.store().userForToken(token));
    }

    @Test
    public void aRefusedLogOutShowsTheServersMessage() {
        // A token the server rejects makes logout fail: the server's message is toasted, the
        // screen stays open and the local token is kept.
        SpUtil.saveOrUpdate("token", "expired");
        open(AccountSettingActivity.class, null);
        screen.findViewById(R.id.bt_logout).performClick();
        waitFor("the message", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("expired", SpUtil.find("token"));
    }

    @Test
    public void safetyCentreChangesPasswordAndUnbindsWeChat() {
        // The second user is logged in here, with the WeChat binding flag set in Hawk so the row
        // reads as bound.
        logIn("13800000002");
        Hawk.put("bindWx", true);
        open(SafeCenterActivity.class, null);
        assertEquals("已绑定", text(R.id.tv_bind_right));

        Intent change = tap(R.id.rl_edit_pas);
        assertEquals(ChangePasswordFirstStepActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("13800000002", change.getStringExtra("phone_num"));
        // The password change screen receives this user's phone and type 2.
        assertEquals(2, change.getIntExtra("type", 0));

        screen.findViewById(R.id.rl_bind_wx).performClick();
        // Unbinding needs confirmation; afterwards both the label and the Hawk flag read unbound.
        assertEquals("温馨提示|解除绑定", confirm());
        waitFor("unbound", () -> text(R.id.tv_bind_right).equals("未绑定"));
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(false, Hawk.get("bindWx"));

        screen.findViewById(R.id.rl_bind_wx).performClick();
        // Once unbound, tapping the row opens no dialog.
        assertNull(dialog());
    }

    @Test
    public void cancellationRemovesTheAccountAndLogsOut() {
        logIn("13800000002");
        open(SafeCenterActivity.class, null);
        assertEquals("未绑定", text(R.id.tv_bind_right));
        screen.findViewById(R.id.bt_logout).performClick();
        // Cancellation is confirmed in its own notice dialog, then logs out and removes the user
        // from the store.
        assertEquals("账户注销须知|申请注销", confirm());
        assertLoggedOut();
        assertNull(server.store().userByPhone("13800000002"));
    }

    @Test
    public void couponTabsListEachStatus() {
        logIn("13800000001");
        CouponListActivity coupons = open(CouponListActivity.class, null);
        assertEquals("优惠券", text(R.id.normal_title));
        // The unused tab loads two coupons, the first worth 10.
        waitFor("the unused coupons", () -> coupons.unUseAdapter.getData().size() == 2);
        assertEquals("¥10", rowText(R.id.rv_use, 0, R.id.tv_money));

        screen.findViewById(R.id.used).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_used).getVisibility());
        waitFor("the used coupon", () -> coupons.outDateAdapter.getData().size() == 1);
        assertEquals("已使用", rowText(R.id.rv_use, 0, R.id.tv_state));

        screen.findViewById(R.id.out_date).performClick();
        // Waiting on both the data size and the attached adapter makes sure the row read belongs
        // to the expired tab and not to the one shown before.
        waitFor("the expired coupon", () -> coupons.outDateAdapter.getData().size() == 1
                && shownAdapter(R.id.rv_use) == coupons.outDateAdapter);
        assertEquals("已过期", rowText(R.id.rv_use, 0, R.id.tv_state));
        assertEquals("¥5.50", rowText(R.id.rv_use, 0, R.id.tv_money));

        screen.findViewById(R.id.un_use).performClick();
        // Returning to the unused tab attaches its adapter again with its two coupons intact.
        waitFor("the unused coupons again", () -> shownAdapter(R.id.rv_use) == coupons.unUseAdapter
                && coupons.unUseAdapter.getData().size() == 2);
    }

    @Test
    public void withoutCouponsTheEmptyViewLeadsHome() {
        logIn("13800000002");
        CouponListActivity coupons = open(CouponListActivity.class, null);
        // The second user has no coupons, so the adapter shows its empty view as row 0, whose
        // button opens the home screen on its home tab.
        waitFor("the empty view", () -> coupons.unUseAdapter.hasEmptyView());
        row(R.id.rv_use, 0).findViewById(R.id.tv_go_go).performClick();
        Intent home = nextStarted(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("tab"));
    }

    @Test
    public void earningsShowBalancesAndBothIncomeLists() throws InterruptedException {
        logIn("13800000001");
        MyEarningsActivity earnings = open(MyEarningsActivity.class, null);
        // The withdrawable 14.39 plus the pending 12.50 makes the cumulative 26.89 shown, and the
        // list first holds the one pending income.
        waitFor("the balances", () -> text(R.id.tv_my_earnings).equals("14.39") && earnings.dataAdapter.getData().size() == 1);
        assertEquals("待入账收益(12.50)", text(R.id.tv_to_enter_account));
        assertEquals("累计收益(26.89)", text(R.id.tv_all_income));
        assertEquals("+12.50", rowText(R.id.rv_income, 0, R.id.tv_earnings));
        assertEquals("订单编号：SO2026111500002", rowText(R.id.rv_income, 0, R.id.tv_order_num));

        // The all-income tab lists three incomes and shows its marker; the pending tab hides the
        // marker and lists one again.
        screen.findViewById(R.id.tv_all_income).performClick();
        waitFor("all incomes", () -> earnings.dataAdapter.getData().size() == 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_all_income).getVisibility());

        screen.findViewById(R.id.tv_to_enter_account).performClick();
        waitFor("the waiting incomes", () -> earnings.dataAdapter.getData().size() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.view_all_income).getVisibility());
        // the pending tab asks for its own list alone: three lists asked for in all
        Thread.sleep(200);
        // Sleeping and then idling the main looper gives any late request time to be logged and
        // delivered before the count and the list size are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ShadowLog.getLogsForTag("person").stream().filter(l -> l.msg.startsWith("withdraw==")).count());
        assertEquals(1, earnings.dataAdapter.getData().size());
    }

    @Test
    public void withdrawalWaitsForTheBalance() {
        // With a rejected token the balance never loads, so the apply button starts nothing.
        SpUtil.saveOrUpdate("token", "expired");
        open(MyEarningsActivity.class, null);
        screen.findViewById(R.id.tv_apply_withdraw).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void earningsLeadToRuleDetailAndWithdrawal() {
        logIn("13800000001");
        open(MyEarningsActivity.class, null);
        waitFor("the balance", () -> text(R.id.tv_my_earnings).equals("14.39"));
        Intent rule = tap(R.id.tv_withdraw_rule);
        Intent detail = tap(R.id.tv_withdraw_detail);
        Intent apply = tap(R.id.tv_apply_withdraw);
        // The amount is passed both as the shown text and as a float of cents, 14.39 becoming
        // 1439.
        assertEquals("14.39", apply.getStringExtra("price"));
        assertEquals(1439f, apply.getFloatExtra("priceCount", 0), 0);

        open(WithdrawRuleActivity.class, rule);
        assertEquals("提现规则", text(R.id.normal_title));

        open(WithdrawDetailActivity.class, detail);
        // The withdrawal detail lists two records, the first for 5 and still under review.
        waitFor("the withdrawals", () -> shownAdapter(R.id.rv_withdraw).getItemCount() == 2);
        assertEquals("2026-11-25 18:00:00", rowText(R.id.rv_withdraw, 0, R.id.tv_date));
        assertEquals("5", rowText(R.id.rv_withdraw, 0, R.id.tv_amount));
        assertEquals("审核中", rowText(R.id.rv_withdraw, 0, R.id.tv_success));

        Activity applying = open(ApplyWithdrawActivity.class, apply);
        assertEquals("14.39", text(R.id.tv_price));
        assertEquals("最多可提现14.39元", text(R.id.tv_price_count));
        screen.findViewById(R.id.tv_account).performClick();
        // Choosing an account starts the set screen for result, and that intent is reused to open
        // the set screen directly.
        Intent set = shadowOf(applying).getNextStartedActivityForResult().intent;

        open(WithdrawSetActivity.class, set);
        // Requesting a code starts the resend countdown and stores one SMS code for the user's
        // phone with the withdrawal message type.
        screen.findViewById(R.id.tv_gain_code).performClick();
        waitFor("the code sent", () -> text(R.id.tv_gain_code).endsWith("s后重发"));
        JSONObject sms = server.store().list("smsCodes").getJSONObject(0);
        assertEquals("13800000001 withDrawMoney", sms.getString("phone") + " " + sms.getString("msgType"));
        ((EditText) screen.findViewById(R.id.et_zfb_name)).setText("zhang@alipay");
        screen.findViewById(R.id.tv_sure).performClick();
        // The account name alone is refused; once a phone is added the screen finishes with result
        // 102.
        assertEquals("请输入账户或者手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_zfb_phone)).setText("13900000009");
        screen.findViewById(R.id.tv_sure).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(102, shadowOf(screen).getResultCode());

        // The set screen's result is fed back to the apply screen, which shows name and phone
        // joined by two spaces in its account label.
        shadowOf(applying).receiveResult(set, 102, shadowOf(screen).getResultIntent());
        screen = applying;
        assertEquals("zhang@alipay  13900000009", text(R.id.tv_account));
    }
}
