/*
 * Tests paying for a confirmed order: the pay centre's summary, the offline transfer form with its
 * account choice and voucher upload, and the pay-success screen's two exits. Each test starts from
 * an order put straight into the store in the to-pay state plus a PayCenterBean describing it, so
 * no confirmation screen is needed. Screens are built from intents captured as started, so each
 * sees the extras the app's own navigation passes, and the server's changes are read back from the
 * same order object.
 */
package com.renrevex.merchants.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.order.bean.OrderStates;
import com.renrevex.merchants.order.ui.MyOrderListActivity;
import com.renrevex.merchants.order.ui.OrderDetailActivity;
import com.renrevex.merchants.pay.bean.PayCenterBean;
import com.renrevex.merchants.pay.ui.PayCenterActivity;
import com.renrevex.merchants.pay.ui.PayOfflineActivity;
import com.renrevex.merchants.pay.ui.PaySuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class PayTest extends ServerTest {
    private PayCenterBean bean;
    private JSONObject order;

    /** An order to pay, as submitOrder leaves it. */
    @Before
    public void orderToPay() {
        logIn("13800000001");
        // The same JSONObject is added to the store's order list and kept in a field, so later
        // assertions read the server's in-place changes through it.
        order = new JSONObject();
        order.put("id", 50);
        order.put("orderNo", "M202612170050");
        order.put("phone", "13800000001");
        order.put("orderInfoStatus", OrderStates.TO_PAY);
        // Prices are in cents: 15480 is the 154.80 shown in yuan, and the bean carries both forms.
        order.put("realPrice", 15480);
        server.store().list("orders").add(order);
        bean = new PayCenterBean();
        bean.orderId = 50;
        bean.orderNo = "M202612170050";
        bean.totalPriceYUAN = "154.80";
        bean.totalPrice = 15480;
    }

    private PayCenterActivity payCentre() {
        Activity from = Robolectric.setupActivity(Activity.class);
        // IntentUtils builds the pay centre intent from a plain launcher activity, and the
        // captured intent creates the screen under test.
        IntentUtils.startPayCenter(from, bean);
        return Robolectric.buildActivity(PayCenterActivity.class, nextStarted(from)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void payCentreShowsTheOrderAndLeadsToOfflinePayment() {
        PayCenterActivity centre = payCentre();
        assertEquals("¥154.80", text(centre, R.id.tv_price));
        assertEquals("订单编号：M202612170050", text(centre, R.id.tv_order_no));
        centre.findViewById(R.id.tv_pay_offline).performClick();
        Intent offline = nextStarted(centre);
        assertEquals(PayOfflineActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(50, ((PayCenterBean) offline.getSerializableExtra("orderBean")).orderId);
    }

    private PayOfflineActivity offline(PayCenterActivity centre) {
        centre.findViewById(R.id.tv_pay_offline).performClick();
        PayOfflineActivity a = Robolectric.buildActivity(PayOfflineActivity.class, nextStarted(centre)).setup().get();
        RecyclerView accounts = a.findViewById(R.id.rv_pay_account);
        // The offline screen loads two receiving accounts; waiting for both laid-out rows keeps
        // later getChildAt calls from returning null.
        waitFor("the accounts", () -> accounts.getChildCount() == 2);
        return a;
    }

    @Test
    public void anOfflineTransferWithAVoucherGoesToReview() throws Exception {
        // The camera permission is granted up front so the voucher slot's tap can reach the
        // picture picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PayCenterActivity centre = payCentre();
        PayOfflineActivity a = offline(centre);
        RecyclerView accounts = a.findViewById(R.id.rv_pay_account);
        assertEquals("中国建设银行杭州西湖支行", ((TextView) accounts.getChildAt(1).findViewById(R.id.tv_address)).getText().toString());
        // Choosing the second account makes its number the one recorded on the order.
        accounts.getChildAt(1).performClick();

        RecyclerView slots = a.findViewById(R.id.rv_limit_pic);
        // The third cell of the voucher grid starts the picture selector for result with request
        // code 1; the main looper must idle before the start is recorded.
        slots.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        File picture = new File(a.getCacheDir(), "voucher.jpg");
        // Four bytes are written so the upload's stored size can be checked as 4, and the result
        // is handed back as the picker would.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
        // Once a picture fills the cell its camera icon is hidden and the upload begins without a
        // submit, so the store gains one upload before the button is pressed.
        assertEquals(View.GONE, slots.getChildAt(2).findViewById(R.id.iv_camera).getVisibility());
        waitFor("the upload", () -> server.store().list("uploads").size() == 1);

        // Submitting opens the order list on type 1 and finishes both the offline form and the pay
        // centre; the order moves to the offline-to-pay state and records the chosen account
        // number and the uploaded key as its proof.
        a.findViewById(R.id.bt_submit).performClick();
        Intent list = nextStarted(a);
        assertEquals(MyOrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", -1));
        assertTrue(a.isFinishing());
        assertTrue(centre.isFinishing());
        assertEquals(OrderStates.OFFLINE_TO_PAY, order.getIntValue("orderInfoStatus"));
        assertEquals("6217000033334444", order.getString("accountNo"));
        assertEquals(server.store().list("uploads").getJSONObject(0).getString("key"), order.getJSONArray("proof").getString(0));
        assertEquals(4, server.store().list("uploads").getJSONObject(0).getIntValue("size"));
    }

    @Test
    public void theTransferNeedsAnAccountAndAVoucher() {
        PayOfflineActivity a = offline(payCentre());
        // The account is required before the voucher, and neither refusal changes the order's
        // state.
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请选择汇款账户", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) a.findViewById(R.id.rv_pay_account)).getChildAt(0).performClick();
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请上传汇款凭证", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderStates.TO_PAY, order.getIntValue("orderInfoStatus"));
    }

    @Test
    public void paySuccessLeadsHomeOrToTheOrderBelowGuessYouLike() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class);
        intent.putExtra("orderNo", "M202612170050");
        PaySuccessActivity a = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        RecyclerView like = a.findViewById(R.id.rv_guess_you_like);
        // Guess-you-like fills seven items from the server before the buttons are tried.
        waitFor("guess you like", () -> like.getAdapter().getItemCount() == 7);
        a.findViewById(R.id.tv_pay_check_order).performClick();
        Intent detail = nextStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M202612170050", detail.getStringExtra("orderNo"));
        // Checking the order finishes this screen, so a fresh instance built from the same intent
        // is used for the home button, which opens the home screen on its home tab.
        assertTrue(a.isFinishing());
        a = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        a.findViewById(R.id.tv_go).performClick();
        Intent home = nextStarted(a);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("tab"));
    }
}
