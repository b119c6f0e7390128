/*
 * Checks the after-sales list screen against after-sale records in the server's store, which the
 * tests read and edit through ScreenTest's record helper. The first test reads each of the three
 * rows for its type, status, time-left line, logistics button and goods line. The second test taps
 * a return's logistics button, feeds back a result and waits for the list to show the status
 * changed on the server.
 */
package com.renrevex.merchants.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.merchants.R;
import com.renrevex.merchants.aftersales.ui.AfterSalesListActivity;
import com.renrevex.merchants.aftersales.ui.WriteLogisticsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class AfterSalesListActivityTest extends ScreenTest {

    @Test
    public void rowsShowTypeStatusTimeLeftAndGoods() {
        // The deadline is 2 days 3 hours 10 minutes ahead, (2 × 24 + 3) × 60 + 10 = 3070 minutes,
        // plus 30 seconds so the time that passes before the row is drawn cannot bring it under
        // 3070 minutes.
        record("aftersales", "aftersaleNo", "S202612150003")
                .put("deadline", System.currentTimeMillis() + ((2 * 24 + 3) * 60 + 10) * 60_000L + 30_000);
        AfterSalesListActivity screen = open(AfterSalesListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_sales);
        View refund = row(list, 0, 3);
        assertEquals("退款", text(refund, R.id.tv_state));
        assertEquals("待审核", text(refund, R.id.tv_money_left));
        assertEquals("平台将在02天03时10分内处理", text(refund, R.id.tv_money));
        assertEquals(View.GONE, refund.findViewById(R.id.tv_submit_logistics).getVisibility());
        // The first goods line of the refund shows its quantity and refund amount.
        View goods = ((RecyclerView) refund.findViewById(R.id.rv_sub_order)).getChildAt(0);
        assertEquals("数量：2", text(goods, R.id.tv_title_num));
        assertEquals("退款：¥193.10", text(goods, R.id.tv_money));

        View ret = row(list, 1, 3);
        assertEquals("退货", text(ret, R.id.tv_state));
        // A return's status is drawn in the app's main colour, with its time-left line hidden and
        // its logistics button shown.
        assertEquals(ContextCompat.getColor(screen, R.color.main_color),
                ((TextView) ret.findViewById(R.id.tv_money_left)).getCurrentTextColor());
        assertEquals(View.GONE, ret.findViewById(R.id.tv_money).getVisibility());
        assertEquals(View.VISIBLE, ret.findViewById(R.id.tv_submit_logistics).getVisibility());

        View done = row(list, 2, 3);
        assertEquals("退款成功", text(done, R.id.tv_money_left));
        assertEquals(View.GONE, done.findViewById(R.id.tv_submit_logistics).getVisibility());
    }

    @Test
    public void returnLogisticsReloadTheList() {
        AfterSalesListActivity screen = open(AfterSalesListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_sales);
        tap(row(list, 1, 3), R.id.tv_submit_logistics);
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WriteLogisticsActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals("S202611300001", form.intent.getStringExtra("aftersaleNo"));

        // The server status is changed before the result arrives, so the reload triggered by
        // result code 102 picks it up.
        record("aftersales", "aftersaleNo", "S202611300001").put("statusName", "待平台收货");
        shadowOf(screen).receiveResult(form.intent, 102, new Intent());
        waitFor("the list reloaded", () -> "待平台收货".equals(text(row(list, 1, 3), R.id.tv_money_left)));
    }
}
