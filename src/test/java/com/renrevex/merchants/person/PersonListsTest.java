/*
 * Robolectric tests of the address list, collections, browsing history and sales standard screens,
 * run against the server from ServerTest. Each test logs in as one of two phone numbers, opens a
 * screen and waits on the adapter data before reading rows. The two private open overloads set the
 * state the helpers read: `addresses` for the address list and `listId` for the goods lists, so
 * each helper must follow its matching open.
 */
package com.renrevex.merchants.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.baselib.common.utils.TagEvent;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.ui.GoodsDetailActivity;
import com.renrevex.merchants.person.bean.AddressBean;
import com.renrevex.merchants.person.ui.AddTradeAddressActivity;
import com.renrevex.merchants.person.ui.MyBrowsingHistoryActivity;
import com.renrevex.merchants.person.ui.MyCollectActivity;
import com.renrevex.merchants.person.ui.SalesStandardActivity;
import com.renrevex.merchants.person.ui.TradeAddressListActivity;
import com.renrevex.merchants.search.bean.SearchGoodsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Addresses, collections, browsing history and the sales standard.
 */
public class PersonListsTest extends PersonScreenTest {
    private TradeAddressListActivity addresses;
    private int listId;

    /**
     * Logs in the first user and opens the address list with the title and crossType extras, then
     * waits for at least one row; a second call opens a fresh activity and replaces addresses and
     * screen.
     */
    private void open(String title, int crossType) {
        logIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeAddressListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("crossType", crossType);
        addresses = open(TradeAddressListActivity.class, intent);
        waitFor("the addresses", () -> !rows().isEmpty());
    }

    private List<AddressBean> rows() {
        return data(R.id.rv_address);
    }

    private View view(int position, int id) {
        return row(R.id.rv_address, position).findViewById(id);
    }

    /**
     * Ids of the rows flagged default, in list order; comparing it to a one-element list checks
     * both which row is the default and that no other row is.
     */
    private List<Integer> defaults() {
        return rows().stream().filter(a -> a.defaultFlag == 1).map(a -> a.id).collect(Collectors.toList());
    }

    @Test
    public void listsEachTradeTypeWithTheShopsMainAddressLocked() {
        // With crossType 0 there are two rows: the first, the main address, shows the icon and no
        // delete button, while the second can be deleted.
        open("收货地址", 0);
        assertEquals("收货地址", text(R.id.normal_title));
        assertEquals(2, rows().size());
        assertEquals("广东省 深圳市 南山区 科技园南路88号", rowText(R.id.rv_address, 0, R.id.tv_address));
        assertEquals(View.VISIBLE, view(0, R.id.iv_address_icon).getVisibility());
        assertEquals(View.GONE, view(0, R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, view(1, R.id.tv_delete).getVisibility());

        open("跨境地址", 1);
        assertEquals(1, rows().size());
        assertEquals("文三路120号", rows().get(0).address);
    }

    @Test
    public void oneDefaultPerListAndDeletingTheDefaultPassesItOn() {
        open("收货地址", 0);
        // Making row 1 (id 2) the default must clear the flag on id 1, so the wait is on exactly
        // [2].
        view(1, R.id.tv_default).performClick();
        waitFor("the new default", () -> defaults().equals(List.of(2)));

        view(1, R.id.tv_delete).performClick();
        waitFor("the row removed", () -> rows().size() == 1);
        // Re-queries the list so the rows carry the server's flags after the delete; id 1 must
        // then be the only default.
        addresses.queryAddress();
        waitFor("the main address as the default again", () -> defaults().equals(List.of(1)));
    }

    @Test
    public void addAndEditOpenTheAddressForm() {
        open("跨境地址", 1);
        Intent add = tap(R.id.bt_add_address);
        assertEquals(AddTradeAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("添加地址", add.getStringExtra("title"));
        assertEquals(1, add.getIntExtra("crossType", -1));

        // Edit on row 0 passes that address's id, 3, with the edit title.
        view(0, R.id.tv_edit).performClick();
        Intent edit = nextStarted(addresses);
        assertEquals("修改地址", edit.getStringExtra("title"));
        assertEquals(3, edit.getIntExtra("id", 0));
    }

    public static class Picked {
        TagEvent event;

        @Subscribe
        public void on(TagEvent event) {
            this.event = event;
        }
    }

    @Test
    public void pickModeHandsTheAddressBackAndCloses() {
        Picked picked = new Picked();
        // Registered before the list opens and unregistered in finally, so a failed assertion does
        // not leave it on the shared default bus for later tests.
        EventBus.getDefault().register(picked);
        try {
            // With this title a row tap finishes the screen and posts a TagEvent whose data is
            // 100803 and whose content is the tapped address as JSON, here id 2; with the plain
            // title below the screen stays open.
            open("修改收货地址", 0);
            row(R.id.rv_address, 1).performClick();
            assertTrue(addresses.isFinishing());
            assertEquals(100803, picked.event.getData());
            assertEquals(2, JSON.parseObject(picked.event.getContent(), AddressBean.class).id);
        } finally {
            EventBus.getDefault().unregister(picked);
        }

        open("收货地址", 0);
        row(R.id.rv_address, 1).performClick();
        assertFalse(addresses.isFinishing());
    }

    /**
     * listId is set before waiting because ids() reads it. The wait also needs tv_num filled: with
     * rows 0 the adapter is already empty before any reply, so the size check alone would pass at
     * once.
     */
    private void open(Class<? extends Activity> cls, int listId, int rows) {
        open(cls, null);
        this.listId = listId;
        waitFor(rows + " rows", () -> ids().size() == rows && !text(R.id.tv_num).isEmpty());
    }

    private List<Integer> ids() {
        return this.<SearchGoodsBean>data(listId).stream().map(g -> g.goodsId).collect(Collectors.toList());
    }

    /**
     * Clicks the row's check icon; clicking the same row again clears it.
     */
    private void check(int position) {
        row(listId, position).findViewById(R.id.iv_check).performClick();
    }

    @Test
    public void collectionsShowWithTheirCountAndOpenTheGoods() {
        logIn("13800000001");
        // The first user's collections are goods 5 then 2; of the two, goods 5 alone shows the
        // money-off tag and goods 2 alone the flash-sale label.
        open(MyCollectActivity.class, R.id.rv_collect, 2);
        assertEquals("2", text(R.id.tv_num));
        assertEquals(List.of(5, 2), ids());
        assertEquals("澳洲A2婴儿奶粉", rowText(listId, 1, R.id.tv_name));
        assertEquals(View.VISIBLE, row(listId, 0).findViewById(R.id.tv_goods_mobey_off).getVisibility());
        assertEquals(View.GONE, row(listId, 1).findViewById(R.id.tv_goods_mobey_off).getVisibility());
        assertEquals(View.GONE, row(listId, 0).findViewById(R.id.tv_goods_ms).getVisibility());
        assertEquals("秒杀", rowText(listId, 1, R.id.tv_goods_ms));

        row(listId, 1).performClick();
        Intent detail = nextStarted(screen);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("goodsId", 0));
    }

    @Test
    public void editModeSelectsAndDeletesCollections() {
        logIn("13800000001");
        open(MyCollectActivity.class, R.id.rv_collect, 2);
        screen.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom).getVisibility());
        screen.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择收藏的商品", ShadowToast.getTextOfLatestToast());

        // Trace: check all selects {5, 2}, count 2; check(1) leaves {5}, count 1, and clears
        // check-all; check(1) again restores {5, 2} and check-all; check(0) leaves {2}.
        screen.findViewById(R.id.tv_check_all).performClick();
        assertEquals("取消收藏(2)", text(R.id.tv_delete));
        check(1);
        assertEquals("取消收藏(1)", text(R.id.tv_delete));
        assertFalse(screen.findViewById(R.id.tv_check_all).isSelected());
        check(1);
        assertTrue(screen.findViewById(R.id.tv_check_all).isSelected());
        check(0);

        // Deleting goods 2 leaves [5]; the label resets to 0 and the check icons stay visible, so
        // the screen is still in edit mode.
        screen.findViewById(R.id.tv_delete).performClick();
        waitFor("the rest", () -> ids().equals(List.of(5)) && text(R.id.tv_num).equals("1"));
        assertEquals("取消收藏(0)", text(R.id.tv_delete));
        assertEquals(View.VISIBLE, row(listId, 0).findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void aNewUserSeesTheEmptyViews() {
        // The second user has no collections or history, so the adapter's row 0 is the empty view,
        // read through its tv_title.
        logIn("13800000002");
        open(MyCollectActivity.class, R.id.rv_collect, 0);
        assertEquals("0", text(R.id.tv_num));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_edit).getVisibility());
        assertEquals("您还未收藏任何宝贝哦", rowText(listId, 0, R.id.tv_title));

        open(MyBrowsingHistoryActivity.class, R.id.rv_history, 0);
        assertEquals("共0条，最多为您保存50条", text(R.id.tv_num));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_edit).getVisibility());
        assertEquals("空空如也哦~", rowText(listId, 0, R.id.tv_title));
    }

    @Test
    public void historyListsNewestFirstAndDeletesTheSelected() {
        logIn("13800000001");
        // Newest first gives 6, 3, 1; checking rows 0 and 2 selects goods 6 and 1, so deleting
        // leaves [3].
        open(MyBrowsingHistoryActivity.class, R.id.rv_history, 3);
        assertEquals("共3条，最多为您保存50条", text(R.id.tv_num));
        assertEquals(List.of(6, 3, 1), ids());

        screen.findViewById(R.id.tv_edit).performClick();
        check(0);
        check(2);
        assertEquals("删除(2)", text(R.id.tv_delete));
        screen.findViewById(R.id.tv_delete).performClick();
        waitFor("the rest", () -> ids().equals(List.of(3)) && text(R.id.tv_num).equals("共1条，最多为您保存50条"));

        row(listId, 0).performClick();
        assertEquals(3, nextStarted(screen).getIntExtra("goodsId", 0));
    }

    @Test
    public void aVisitToGoodsGoneOpensNothingAndItsRowThenShowsAPrice() {
        logIn("13800000001");
        // Removing goods 6 from the server's store before opening makes its history row show the
        // off-shelf label, and tapping it starts no activity.
        server.store().data.getJSONArray("goods").remove(server.store().goods(6));
        open(MyBrowsingHistoryActivity.class, R.id.rv_history, 3);
        assertEquals("已下架", rowText(listId, 0, R.id.cartGoodsStockNo));
        row(listId, 0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.tv_edit).performClick();
        check(0);
        screen.findViewById(R.id.tv_delete).performClick();
        // After that row goes, position 0 holds goods 3, whose price must now be visible.
        waitFor("the rest", () -> ids().equals(List.of(3, 1)));
        assertEquals(View.VISIBLE, row(listId, 0).findViewById(R.id.tv_price).getVisibility());
        assertEquals("¥129", rowText(listId, 0, R.id.tv_price));
    }

    @Test
    public void editBeforeAnyListArrivesSelectsNothing() {
        // An expired token and no logIn: Edit with no rows loaded still sets each delete label,
        // with a count of 0.
        SpUtil.saveOrUpdate("token", "expired");
        open(MyCollectActivity.class, null);
        screen.findViewById(R.id.tv_edit).performClick();
        assertEquals("取消收藏(0)", text(R.id.tv_delete));

        open(MyBrowsingHistoryActivity.class, null);
        screen.findViewById(R.id.tv_edit).performClick();
        assertEquals("删除(0)", text(R.id.tv_delete));
    }

    @Test
    public void salesStandardShowsItsImages() {
        // This screen uses the address list's view ids: rv_address holds five image items and the
        // add button is hidden.
        open(SalesStandardActivity.class, null);
        assertEquals("售后标准", text(R.id.normal_title));
        assertEquals(5, shownAdapter(R.id.rv_address).getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.bt_add_address).getVisibility());
    }
}
