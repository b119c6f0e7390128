/*
 * Checks the merchant's order list across its status tabs against orders in the server's store.
 * open(type, rows) starts the screen on a tab, stores the screen and its list in the fields the
 * other helpers and tests use, and returns the first row. Tests edit order records before or after
 * opening to steer which buttons show, then tap those buttons. They then wait until the server's
 * answer shows up in the list, a toast or the store.
 */
package com.renrevex.merchants.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.merchants.R;
import com.renrevex.merchants.order.adapter.MyOrderListAdapter;
import com.renrevex.merchants.order.bean.OrderStates;
import com.renrevex.merchants.order.ui.LogisticsActivity;
import com.renrevex.merchants.order.ui.MyOrderListActivity;
import com.renrevex.merchants.pay.bean.PayCenterBean;
import com.renrevex.merchants.pay.ui.PayCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class MyOrderListActivityTest extends ScreenTest {
    private MyOrderListActivity screen;
    private RecyclerView list;

    private View open(int type, int rows) {
        screen = open(MyOrderListActivity.class, "type", type);
        list = screen.findViewById(R.id.rv_order);
        return row(list, 0, rows);
    }

    /**
     * Collects the shown buttons of a row from the parent view that holds tv_go_pay, so a row's
     * buttons compare as one comma-joined string.
     */
    private static List<String> buttons(View row) {
        return shown((ViewGroup) row.findViewById(R.id.tv_go_pay).getParent());
    }

    @Test
    public void tabsListTheirStatusGroup() {
        // Tab type 3 holds a single order, awaiting delivery.
        View order = open(3, 1);
        assertEquals("待发货", text(order, R.id.tv_state));
        assertEquals("共1件  应付金额：", text(order, R.id.tv_money_left));
        assertEquals("¥193.10", text(order, R.id.tv_money));
        View goods = ((RecyclerView) order.findViewById(R.id.rv_sub_order)).getChildAt(0);
        assertEquals("x2", text(goods, R.id.tv_title_num));
        assertEquals("¥88.50", text(goods, R.id.tv_title_money));
        // Goods lines in this order show their after-sales state.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.tv_sales_state).getVisibility());

        ((ViewGroup) screen.findViewById(R.id.ll_tab)).getChildAt(0).performClick();
        // The first tab lists all six orders.
        row(list, 0, 6);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /**
     * Opens the all-orders tab, compares each listed row's buttons with the expected comma-joined
     * list, and finishes the screen so the next call starts fresh.
     */
    private void assertButtons(String... rows) {
        open(0, 6);
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], String.join(",", buttons(row(list, i, 6))));
        }
        screen.finish();
    }

    @Test
    public void buttonsFollowTheStatus() {
        // lastTime 0 leaves the pay button without a countdown, so row 0 reads just 付款.
        record("orders", "id", 3).put("lastTime", 0);
        assertButtons("付款", "提醒发货", "查看物流,确认收货", "删除订单,再次购买", "查看物流,再次购买", "查看物流,再次购买");
        // ids and states pair by index. After the change the first four rows keep their buttons,
        // while the last two get cancel-and-remind and delete-and-buy-again.
        int[] ids = {3, 4, 1, 5, 6, 2};
        int[] states = {OrderStates.TO_CONFIRM, OrderStates.OFFLINE_TO_PAY, OrderStates.Part_DELIVER,
                OrderStates.Not_pass, OrderStates.PROVIDER_TO_CONFIRM, OrderStates.Refund_Complete};
        for (int i = 0; i < ids.length; i++) {
            record("orders", "id", ids[i]).put("orderInfoStatus", states[i]);
        }
        assertButtons("付款", "提醒发货", "查看物流,确认收货", "删除订单,再次购买", "取消订单,提醒发货", "删除订单,再次购买");
    }

    @Test
    public void payOpensThePayCentreAndCountsDown() {
        // The payment deadline is 90 minutes away. The label shows the hours and minutes left,
        // truncated, so a moment later it reads 1:29, and after one more minute of looper time it
        // reads 1:28.
        record("orders", "id", 3).put("lastTime", System.currentTimeMillis() + 90 * 60_000);
        View order = open(1, 1);
        assertEquals("付款1:29", text(order, R.id.tv_go_pay));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("付款1:28", text(order, R.id.tv_go_pay));
        tap(order, R.id.tv_go_pay);
        Intent pay = nextStarted(screen);
        assertEquals(PayCenterActivity.class.getName(), pay.getComponent().getClassName());
        // The pay centre receives the order as a serialized PayCenterBean, with the total both as
        // the yuan string and as 25966, the same amount in hundredths.
        PayCenterBean bean = (PayCenterBean) pay.getSerializableExtra("orderBean");
        assertEquals("M202612160003", bean.orderNo);
        assertEquals(3, bean.orderId);
        assertEquals("259.66", bean.totalPriceYUAN);
        assertEquals(25966, bean.totalPrice);
    }

    @Test
    public void deleteRemovesTheRow() {
        open(0, 6);
        // Row 3 is order 5, which the delete removes from both the list and the store.
        tap(row(list, 3, 6), R.id.tv_delete_order);
        waitFor("the row removed", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(record("orders", "id", 5));
    }

    /**
     * True once the adapter has no rows; this is how the cancel and confirm tests see an order
     * leave its tab.
     */
    private boolean emptied() {
        return ((MyOrderListAdapter) list.getAdapter()).getData().isEmpty();
    }

    @Test
    public void cancelMovesAnOrderWaitingForTheSupplierToCancelled() {
        // Order 4 is moved to the supplier-confirm status, so it is the one row in tab type 3 and
        // shows a cancel button.
        record("orders", "id", 4).put("orderInfoStatus", OrderStates.PROVIDER_TO_CONFIRM);
        tap(open(3, 1), R.id.tv_cancel_order);
        waitFor("the order gone from its tab", this::emptied);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderStates.CANCEL, record("orders", "id", 4).getIntValue("orderInfoStatus"));
    }

    @Test
    public void confirmReceiptMovesTheOrderToTheDoneTab() {
        tap(open(4, 1), R.id.tv_confirm_receipt);
        waitFor("the order gone from its tab", this::emptied);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderStates.SIGNED, record("orders", "id", 1).getIntValue("orderInfoStatus"));
        ((ViewGroup) screen.findViewById(R.id.ll_tab)).getChildAt(4).performClick();
        // The tab at index 4 holds three finished orders, the first of which is checked for its
        // date and state.
        View done = row(list, 0, 3);
        assertEquals("下单时间：2026-12-01 10:20:00", text(done, R.id.tv_date));
        assertEquals("已完成", text(done, R.id.tv_state));
    }

    @Test
    public void aRefusedConfirmShowsTheServersMessage() {
        View order = open(4, 1);
        // The status changes on the server after the row is drawn, so the button is still there;
        // the server refuses, and the toast shows its message.
        record("orders", "id", 1).put("orderInfoStatus", OrderStates.DONE);
        tap(order, R.id.tv_confirm_receipt);
        waitFor("the refusal", () -> "该订单当前不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(OrderStates.DONE, record("orders", "id", 1).getIntValue("orderInfoStatus"));
    }

    @Test
    public void remindAndLogistics() {
        open(0, 6);
        tap(row(list, 1, 6), R.id.tv_remind_delivery);
        // The reminder toast is checked right after the tap, with no wait.
        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        tap(row(list, 2, 6), R.id.tv_check_delivery);
        Intent logistics = nextStarted(screen);
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        // Checking logistics passes the order number to LogisticsActivity.
        assertEquals("M202612010001", logistics.getStringExtra("orderNo"));
    }

    @Test
    public void buyAgainPutsTheGoodsBackIntoTheCart() {
        open(0, 6);
        tap(row(list, 3, 6), R.id.tv_buy_again);
        waitFor("the toast", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Buying again from row 3 leaves carts 1 and 2 with a buy count of 3 each.
        assertEquals(3, record("carts", "cartId", 2).getIntValue("buyNum"));
        assertEquals(3, record("carts", "cartId", 1).getIntValue("buyNum"));
    }
}
