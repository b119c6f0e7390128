/*
 * Drives the after-sales goods picker end to end: each test opens it with an after-sales type and
 * order number, waits for the rows, taps rows or the check-all control, and reads back what the
 * next screen receives. open, checked and next share the screen and list fields, so open must run
 * before the other two. next clicks confirm, checks that the type and order number are forwarded
 * unchanged and that the picker finishes, then returns the chosen goods parsed from the JSON
 * extra.
 */
package com.renrevex.merchants.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renrevex.merchants.R;
import com.renrevex.merchants.aftersales.ui.RefundCompensateTypeActivity;
import com.renrevex.merchants.aftersales.ui.SalesChooseGoodsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SalesChooseGoodsActivityTest extends ScreenTest {
    private SalesChooseGoodsActivity screen;
    private RecyclerView list;

    /**
     * Waiting here for every row means later row(list, i, rows) calls return at once instead of
     * racing the load.
     */
    private void open(int type, String orderNo, int rows) {
        screen = open(SalesChooseGoodsActivity.class, "type", type, "orderNo", orderNo);
        list = screen.findViewById(R.id.rv_goods);
        row(list, 0, rows);
    }

    private boolean checked(int position) {
        // A row counts as checked only when its check image was inflated from the checked mipmap;
        // any other drawable reads as unchecked.
        ImageView check = row(list, position, 1).findViewById(R.id.iv_check);
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.address_check;
    }

    private JSONArray next(int type, String orderNo) {
        screen.findViewById(R.id.tv_sure).performClick();
        Intent next = nextStarted(screen);
        assertEquals(RefundCompensateTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("type", 0));
        assertEquals(orderNo, next.getStringExtra("orderNo"));
        assertTrue(screen.isFinishing());
        return JSON.parseArray(next.getStringExtra("goods"));
    }

    @Test
    public void linesInAfterSalesOrUsedUpCannotBeChecked() {
        // Of the three lines, the first two are already in after-sales or fully used, so only the
        // third, with two units left, may be chosen.
        open(2, "M202611250006", 3);
        assertEquals("申请退货退款", text(screen.findViewById(R.id.include), R.id.normal_title));
        assertEquals("商品售后中", text(row(list, 0, 3), R.id.tv_sales_state));
        assertEquals(View.INVISIBLE, row(list, 0, 3).findViewById(R.id.iv_check).getVisibility());
        assertEquals("已全部售后", text(row(list, 1, 3), R.id.tv_sales_state));
        assertEquals(View.INVISIBLE, row(list, 1, 3).findViewById(R.id.iv_check).getVisibility());
        assertEquals("2件可售后", text(row(list, 2, 3), R.id.tv_sales_state));

        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先选择要售后的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Tapping an ineligible row must not check it, so after both taps exactly one line is
        // checked, and check-all stays off because not every row is checked.
        row(list, 0, 3).performClick();
        row(list, 2, 3).performClick();
        frames();
        assertFalse(checked(0));
        assertTrue(checked(2));
        assertFalse(screen.findViewById(R.id.tv_check_all).isSelected());
        JSONArray goods = next(2, "M202611250006");
        assertEquals(1, goods.size());
        assertEquals("新疆和田红枣", goods.getJSONObject(0).getString("goodsName"));
    }

    @Test
    public void checkAllWithNoListChecksNothing() {
        // The order number matches nothing, so the list never loads; check-all still toggles its
        // own selected state, but with no rows it selects no goods and confirm is refused.
        screen = open(SalesChooseGoodsActivity.class, "type", 1, "orderNo", "M000");
        screen.findViewById(R.id.tv_check_all).performClick();
        assertTrue(screen.findViewById(R.id.tv_check_all).isSelected());
        waitFor("the refusal", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.tv_check_all).performClick();
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先选择要售后的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkAllAndOneByOne() {
        open(3, "M202612010001", 2);
        assertEquals("申请赔付", text(screen.findViewById(R.id.include), R.id.normal_title));
        screen.findViewById(R.id.tv_check_all).performClick();
        frames();
        assertTrue(checked(0) && checked(1));
        assertTrue(screen.findViewById(R.id.tv_check_all).isSelected());
        // Unchecking a single row clears check-all and checking it again restores it, so check-all
        // follows whether every row is checked, not only its own clicks.
        row(list, 0, 2).performClick();
        frames();
        assertFalse(checked(0));
        assertFalse(screen.findViewById(R.id.tv_check_all).isSelected());
        row(list, 0, 2).performClick();
        frames();
        assertTrue(screen.findViewById(R.id.tv_check_all).isSelected());
        assertEquals(2, next(3, "M202612010001").size());
    }
}
