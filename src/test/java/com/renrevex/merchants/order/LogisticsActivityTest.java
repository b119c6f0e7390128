/*
 * Checks the logistics screen for order M202611250006, which has two waybills in the store.
 * Tapping a waybill number loads and unfolds its steps, and a second tap folds them; the copy
 * button puts the company and number on the clipboard. The second test rebinds an unfolded row's
 * holder to the other waybill, as recycling does, and checks that the row shows that waybill
 * folded with the down arrow.
 */
package com.renrevex.merchants.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.merchants.R;
import com.renrevex.merchants.order.ui.LogisticsActivity;
import com.renrevex.merchants.person.adapter.LogisticsListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LogisticsActivityTest extends ScreenTest {

    @Test
    public void waybillsUnfoldToTheirStepsAndCopy() {
        LogisticsActivity screen = open(LogisticsActivity.class, "orderNo", "M202611250006");
        RecyclerView list = screen.findViewById(R.id.rv_logistics);
        View waybill = row(list, 0, 2);
        assertEquals("圆通速递 运单号: YT3000000006", text(waybill, R.id.tv_order_num));
        // Each waybill row has its own rv_on_way list, with 2 entries for the first waybill and 1
        // for the second.
        assertEquals(2, ((RecyclerView) waybill.findViewById(R.id.rv_on_way)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) row(list, 1, 2).findViewById(R.id.rv_on_way)).getAdapter().getItemCount());

        RecyclerView steps = waybill.findViewById(R.id.rv_step);
        assertEquals(View.GONE, steps.getVisibility());
        tap(waybill, R.id.tv_order_num);
        // The steps arrive asynchronously; waiting on both the item count and the laid-out
        // children avoids reading a child before it exists.
        waitFor("the steps", () -> steps.getAdapter().getItemCount() == 2 && steps.getChildCount() == 2);
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals("已签收", text(steps.getChildAt(0), R.id.tv_state));
        assertEquals("2026-11-26 08:00:00", text(steps.getChildAt(1), R.id.tv_date));
        // A second tap on the number folds the steps again.
        tap(row(list, 0, 2), R.id.tv_order_num);
        assertEquals(View.GONE, row(list, 0, 2).findViewById(R.id.rv_step).getVisibility());

        tap(row(list, 1, 2), R.id.tv_order_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the same company-and-number line the row shows.
        assertEquals("韵达快递 运单号: YD4000000006", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRowBoundToAnotherWaybillShowsItFolded() {
        LogisticsActivity screen = open(LogisticsActivity.class, "orderNo", "M202611250006");
        RecyclerView list = screen.findViewById(R.id.rv_logistics);
        LogisticsListAdapter adapter = (LogisticsListAdapter) list.getAdapter();
        tap(row(list, 0, 2), R.id.tv_order_num);
        // Waits on the row's bean rather than its views, since the fetched steps are stored in the
        // row's data.
        waitFor("the steps", () -> adapter.getData().get(0).logisStepList.size() == 2);

        // as the list does when the unfolded row scrolls away and comes back for another waybill
        View waybill = row(list, 0, 2);
        ((RecyclerView.Adapter) adapter).bindViewHolder(list.getChildViewHolder(waybill), 1);
        // The holder now shows waybill 1's number with its steps hidden and with a right-hand
        // drawable created from down_arrow, so the unfolded state of waybill 0 did not carry over.
        assertEquals("韵达快递 运单号: YD4000000006", text(waybill, R.id.tv_order_num));
        assertEquals(View.GONE, waybill.findViewById(R.id.rv_step).getVisibility());
        assertEquals(R.mipmap.down_arrow, shadowOf(((TextView) waybill.findViewById(R.id.tv_order_num))
                .getCompoundDrawables()[2]).getCreatedFromResId());
        // Tapping unfolds the steps again, so the row still works after being rebound.
        tap(waybill, R.id.tv_order_num);
        assertEquals(View.VISIBLE, waybill.findViewById(R.id.rv_step).getVisibility());
    }
}
