/*
 * Checks the order confirmation screen against the test server: each test builds the screen from
 * the same intent the cart checkout produces, waits until prices arrive, then inspects the price
 * rows, the payable total and what submitting stores. General carts show goods plus freight, while
 * cross-border carts add tax, an editable earning and a real-name step. Submitting creates an
 * order in the store, removes the cart rows whose ids were passed, and opens the pay centre with
 * the order's bean. A new address arrives as an EventBus event, and the screen reprices for it.
 */
package com.renrevex.merchants.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.common.utils.TagEvent;
import com.renrevex.baselib.common.widget.dialogfragment.CommonDialog;
import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.goods.ui.BigImageActivity;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.order.bean.OrderStates;
import com.renrevex.merchants.pay.bean.PayCenterBean;
import com.renrevex.merchants.pay.ui.BaseConfirmOderActivity;
import com.renrevex.merchants.pay.ui.PayCenterActivity;
import com.renrevex.merchants.pay.viewmodel.ConfirmOrderViewModel;
import com.renrevex.merchants.person.bean.AddressBean;
import com.renrevex.merchants.person.ui.AddTradeAddressActivity;
import com.renrevex.merchants.person.ui.TradeAddressListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderTest extends ServerTest {
    /**
     * Each item is a goods id with a quantity; this general cart buys two of goods 1 and one of
     * goods 4.
     */
    private static final String GENERAL = "[{\"goodsId\":1,\"buyNum\":2},{\"goodsId\":4,\"buyNum\":1}]";
    /**
     * The cross-border cart buys two of goods 3 and one of goods 2, and its price rows include
     * tax.
     */
    private static final String CROSS = "[{\"goodsId\":3,\"buyNum\":2},{\"goodsId\":2,\"buyNum\":1}]";

    @Before
    public void logInUser() {
        logIn("13800000001");
    }

    private static AddressBean address(int id) {
        // Addresses are copied out of the store by a JSON round trip into a new AddressBean, so a
        // test may edit the bean without touching the stored address; an unknown id fails the test
        // with that id.
        for (Object a : server.store().data.getJSONArray("addresses")) {
            if (((JSONObject) a).getIntValue("id") == id) {
                return JSON.parseObject(a.toString(), AddressBean.class);
            }
        }
        throw new AssertionError(id);
    }

    /** Opens the screen with the intent the cart's checkout builds (cart type 1 general, 2/3 cross-border). */
    private static ActivityController<BaseConfirmOderActivity> open(String goods, AddressBean address, int cartType, String cartIds) {
        // A throwaway activity serves as the launching context so IntentUtils builds the real
        // checkout intent, which is then captured and used to create the screen.
        Activity cart = Robolectric.setupActivity(Activity.class);
        IntentUtils.sartConfirmOrder(cart, goods, address, cartType, cartIds);
        return Robolectric.buildActivity(BaseConfirmOderActivity.class, nextStarted(cart)).setup();
    }

    private static String text(BaseConfirmOderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> priceRows(BaseConfirmOderActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_pay_messages);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, each as its title and amount joined by a space, in
        // screen order.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText());
        }
        return rows;
    }

    private static void waitPriced(BaseConfirmOderActivity a) {
        // Pricing counts as done once the bottom bar is visible and the price list has at least
        // one laid-out row.
        waitFor("the price", () -> a.binding.rlBottom.getVisibility() == View.VISIBLE && a.binding.rvPayMessages.getChildCount() > 0);
    }

    @Test
    public void confirmsTheCartAndSubmitsToThePayCentre() {
        // Cart ids 1 and 2 are passed, so submitting removes those two rows: the six cart rows the
        // promotion test keeps, less these two, leaves four.
        BaseConfirmOderActivity a = open(GENERAL, address(1), 1, "1,2").get();
        assertEquals("张小明", text(a, R.id.tv_user_name));
        assertEquals("地址：广东省深圳市南山区科技园南路88号", text(a, R.id.tv_user_address));
        assertEquals(View.GONE, a.binding.groupName.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_name).getVisibility());
        waitPriced(a);
        assertEquals(2, a.binding.rvBuy.getAdapter().getItemCount());
        // The general cart has no freight here, so the payable total equals the goods total of
        // 154.80.
        assertEquals("[应付总额 ¥154.80, 商品总额 ¥154.80, 运费 + ¥0]", priceRows(a).toString());
        assertEquals("154.80", text(a, R.id.tv_real_pay));
        a.binding.etLeaveMsg.setText("请尽快发货");
        a.binding.tvButtonRight.performClick();
        Intent next = nextStarted(a);
        assertEquals(PayCenterActivity.class.getName(), next.getComponent().getClassName());
        // The bean carries the payable amount as a yuan string; the new order is the last one in
        // the store and must share the bean's order number.
        PayCenterBean bean = (PayCenterBean) next.getSerializableExtra("orderBean");
        assertEquals("154.80", bean.totalPriceYUAN);
        assertTrue(a.isFinishing());
        JSONObject order = lastOrder();
        assertEquals(bean.orderNo, order.getString("orderNo"));
        assertEquals(OrderStates.TO_PAY, order.getIntValue("orderInfoStatus"));
        assertEquals("请尽快发货", order.getString("remark"));
        assertEquals(2, order.getJSONArray("lines").size());
        assertEquals(4, server.store().data.getJSONArray("carts").size());
    }

    @Test
    public void aPromotionPickedInItsDialogDiscountsTheOrder() {
        // No cart ids are passed, so the cart rows are left alone and six remain after submitting.
        BaseConfirmOderActivity a = open(GENERAL, address(1), 1, null).get();
        waitPriced(a);
        waitFor("the promotions", () -> text(a, R.id.tv_discount_price).equals("可选择优惠"));
        // The test waits for the promotions hint first, then opens the dialog, which is found
        // among the attached fragments once the main looper has idled.
        a.binding.viewUsDiscount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialog).findFirst().get();
        RecyclerView promotions = dialog.getDialog().findViewById(R.id.rv_coupon);
        assertEquals("满减:满100减10", ((TextView) promotions.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        promotions.getChildAt(0).performClick();
        // Tapping a row only marks it; the dialog's bottom button confirms the choice, after which
        // the screen reprices with the discount row.
        dialog.getDialog().findViewById(R.id.bt_add_address).performClick();
        waitFor("the discount", () -> priceRows(a).contains("直降促销优惠 -¥10"));
        assertEquals("满100减10", text(a, R.id.tv_discount_price));
        assertEquals("144.80", text(a, R.id.tv_real_pay));
        a.binding.tvButtonRight.performClick();
        nextStarted(a);
        JSONObject order = lastOrder();
        // Amounts are stored in cents: the 10 yuan discount is 1000, and 15480 less 1000 leaves a
        // real price of 14480, matching the 144.80 shown.
        assertEquals(1000, order.getIntValue("discount"));
        assertEquals(14480, order.getIntValue("realPrice"));
        assertEquals(6, server.store().data.getJSONArray("carts").size());
    }

    @Test
    public void crossBorderShowsTaxEarningAndNeedsTheRealName() {
        BaseConfirmOderActivity a = open(CROSS, address(3), 2, "6,4").get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_name).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_my_earning).getVisibility());
        waitPriced(a);
        // Tax comes on top of the goods with no freight: 496 plus 45.14 gives 541.14.
        assertEquals("[应付总额 ¥541.14, 商品总额 ¥496, 运费 + ¥0, 税费 ¥45.14]", priceRows(a).toString());
        // The typed earning is added to what the end user pays, 541.14 plus 10 giving 551.14; a
        // lone dot is not a number, counts as nothing, and the total falls back to 541.14.
        a.binding.etMyEarning.setText("10");
        assertEquals("¥551.14", text(a, R.id.tv_user_real_pay));
        a.binding.etMyEarning.setText(".");
        assertEquals("¥541.14", text(a, R.id.tv_user_real_pay));
        // Cross-border checkout demands a real name first, then an identity number; the
        // seventeen-character one is refused and the eighteen-character one ending in X is
        // accepted.
        a.binding.tvButtonRight.performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        a.binding.etName.setText("张小明");
        a.binding.etIdNum.setText("11010119900307123");
        a.binding.tvButtonRight.performClick();
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        a.binding.etIdNum.setText("11010119900307123X");
        a.binding.tvButtonRight.performClick();
        assertEquals(PayCenterActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        JSONObject order = lastOrder();
        // The stored order marks the cross-border type as 10, and its real price of 54114 cents is
        // the 541.14 total, the earning field being left at a lone dot.
        assertEquals(10, order.getIntValue("orderType"));
        assertEquals(54114, order.getIntValue("realPrice"));
        assertEquals(4, server.store().data.getJSONArray("carts").size());
    }

    @Test
    public void withoutAnAddressItAsksForOneAndPricesTheChosenOne() {
        // Without an address the screen toasts a request for one, shows the add button, and
        // reports no usable promotion with the discount row disabled.
        ActivityController<BaseConfirmOderActivity> controller = open("[{\"goodsId\":4,\"buyNum\":1}]", null, 1, null);
        BaseConfirmOderActivity a = controller.get();
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.binding.btAddAddress.getVisibility());
        waitFor("the promotions", () -> text(a, R.id.tv_discount_price).equals("暂无可选优惠"));
        assertFalse(a.binding.viewUsDiscount.isEnabled());
        a.binding.btAddAddress.performClick();
        Intent add = nextStarted(a);
        assertEquals(AddTradeAddressActivity.class.getName(), add.getComponent().getClassName());
        // A general cart asks for an address with crossType 0, and the bottom bar stays hidden
        // until an address has been priced.
        assertEquals(0, add.getIntExtra("crossType", -1));
        assertEquals(View.GONE, a.binding.rlBottom.getVisibility());

        // Event 100803 carries the chosen address as JSON and makes the screen reprice: 35 for the
        // goods plus 10 freight to this address gives 45.
        EventBus.getDefault().post(new TagEvent(100803, JSON.toJSONString(address(2))));
        waitPriced(a);
        assertEquals(View.GONE, a.binding.btAddAddress.getVisibility());
        assertEquals("地址：广东省广州市天河区体育西路1号", text(a, R.id.tv_user_address));
        assertEquals("[应付总额 ¥45, 商品总额 ¥35, 运费 + ¥10]", priceRows(a).toString());
        ConfirmOrderViewModel model = a.binding.getConfirmOrder();
        // Tearing the activity down must unregister its view model from EventBus, or later address
        // events would still reach it.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(model));
    }

    @Test
    public void aRegionItCannotServeBlocksTheSubmit() {
        AddressBean xinjiang = address(3);
        // Changing only the province keeps the rest of the bean valid while making the region one
        // the cross-border goods cannot be delivered to.
        xinjiang.province = "新疆维吾尔自治区";
        BaseConfirmOderActivity a = open(CROSS, xinjiang, 3, null).get();
        waitFor("the refusal", () -> text(a, R.id.tv_button_right).equals("地区缺货"));
        assertEquals("跨境商品暂不支持配送至新疆维吾尔自治区", ShadowToast.getTextOfLatestToast());
        // The refusal disables submitting and relabels the button; posting the stored address
        // through the address event restores both.
        assertFalse(a.binding.tvButtonRight.isEnabled());
        EventBus.getDefault().post(new TagEvent(100803, JSON.toJSONString(address(3))));
        waitFor("the price", () -> a.binding.tvButtonRight.isEnabled());
        assertEquals("提交订单", text(a, R.id.tv_button_right));
    }

    @Test
    public void addressNoticeAndAgreementOpenTheirScreens() {
        BaseConfirmOderActivity a = open(CROSS, address(3), 2, null).get();
        a.binding.rlUserAddress.performClick();
        Intent addresses = nextStarted(a);
        assertEquals(TradeAddressListActivity.class.getName(), addresses.getComponent().getClassName());
        // The address list opens with crossType 1 for this cross-border cart.
        assertEquals(1, addresses.getIntExtra("crossType", -1));
        a.binding.tvConsumerNotice.performClick();
        assertEquals(BigImageActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.binding.tvAgreeRigjt.performClick();
        assertEquals("用户协议", nextStarted(a).getStringExtra("title"));
    }

    private static JSONObject lastOrder() {
        // The most recently submitted order is taken to be the last element of the store's orders
        // list.
        JSONArray orders = server.store().data.getJSONArray("orders");
        return orders.getJSONObject(orders.size() - 1);
    }
}
