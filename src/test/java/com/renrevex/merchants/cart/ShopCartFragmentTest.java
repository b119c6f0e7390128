/*
 * Drives the home screen's cart tab end to end against the test server. Each test logs a seeded
 * user in, opens the cart, waits for the first load, then taps views and checks both the screen
 * and the server's stored rows. Helpers tap and then idle the main looper, read the adapter's
 * list, find rows in the server's "carts" list and fetch the open dialog by its tag. Tab switches
 * and reloads are detected by the adapter handing back a different list object.
 */
package com.renrevex.merchants.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.goods.bean.GoodsCartTypeBean;
import com.renrevex.merchants.home.adapter.CartFragmetGoodsAdapter;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.home.ui.fragment.ShopCartFragment;
import com.renrevex.merchants.home.viewmodel.ShopCartViewModel;
import com.renrevex.merchants.pay.ui.BaseConfirmOderActivity;
import com.renrevex.merchants.person.bean.AddressBean;
import com.renrevex.merchants.person.ui.AddTradeAddressActivity;
import com.renrevex.merchants.person.ui.TradeAddressListActivity;
import com.renrevex.mockserver.ApiException;
import com.renrevex.mockserver.Handler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

public class ShopCartFragmentTest extends ServerTest {
    private ActivityController<HomeActivity> home;
    /**
     * Filled by the fragment scan after the cart tab is tapped.
     */
    private ShopCartFragment cart;

    @Before
    public void openCart() {
        // Runs before the activity is built, so the screen's first requests carry this seeded
        // user's token.
        logIn("13800000001");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        tap(home.get().findViewById(R.id.tv_tab_cart));
        // The scan runs after the tab tap has shown the cart; if several fragments matched, the
        // last one would win.
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopCartFragment) {
                cart = (ShopCartFragment) fragment;
            }
        }
        // Shared baseline for every test: the general tab counts 3, two valid rows are laid out,
        // and the address line shows that tab's default address.
        waitFor("the cart", () -> text(cart.binding.tvCommon).equals("一般贸易(3)") && rows().getChildCount() == 2
                && text(cart.binding.tvAddress).equals("广东省深圳市南山区"));
    }

    @After
    public void closeCart() {
        // Destroying the screen here lets the fragment and its view model unregister before the
        // base class's own @After clears leftover screens.
        home.pause().stop().destroy();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void tap(View view) {
        // Idling after the click runs the main-thread work the click posted; answers from the
        // server still need waitFor.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView rows() {
        return cart.binding.rvCartOrder;
    }

    private List<GoodsCartTypeBean> data() {
        // A reload installs a new list on the adapter, which is why callers compare list identity
        // to detect it.
        return ((CartFragmetGoodsAdapter) rows().getAdapter()).getData();
    }

    private void check(int row) {
        // The row number is the RecyclerView's laid-out child index, not an adapter position.
        tap(rows().getChildAt(row).findViewById(R.id.iv_check));
    }

    private void tab(View tab) {
        // The old list is kept so the wait ends only once the tapped tab's answer has replaced it;
        // each tab this helper opens shows exactly one row.
        List<GoodsCartTypeBean> before = data();
        tap(tab);
        waitFor("the tab's row", () -> data() != before && data().size() == 1 && rows().getChildCount() == 1);
    }

    /**
     * Linear scan of the server's stored carts by cartId. Null means the row is gone, which the
     * delete tests assert.
     */
    private JSONObject cartRow(int cartId) {
        for (Object row : server.store().list("carts")) {
            if (((JSONObject) row).getIntValue("cartId") == cartId) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private DialogFragment dialog() {
        // Both the coupon dialog and the address dialog use the tag "CommonDialog", so this
        // returns whichever is open, or null once it is dismissed.
        return (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("CommonDialog");
    }

    @Test
    public void hostBindsTheViewModelAndUnregistersItWhenItGoes() {
        ShopCartViewModel viewModel = cart.binding.getShopCart();
        assertTrue(EventBus.getDefault().isRegistered(viewModel));
        // commitNow removes the fragment synchronously, so the view model must already be off the
        // bus on the next line.
        home.get().getSupportFragmentManager().beginTransaction().remove(cart).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(viewModel));
    }

    @Test
    public void listsTheTabsCountsValidAndInvalidRowsAndTheDefaultAddress() {
        assertEquals("跨境保税(2)", text(cart.binding.tvCross));
        assertEquals("海外直邮(1)", text(cart.binding.tvDirect));
        assertEquals("东北五常大米", data().get(0).goodsName);
        // The general tab's third counted row appears in the separate invalid group, with its
        // count and a status label.
        assertEquals(View.VISIBLE, cart.binding.groupInvalid.getVisibility());
        assertEquals("失效商品1件", text(cart.binding.tvNum));
        waitFor("the invalid row", () -> cart.binding.rvCartOrderInvalid.getChildCount() == 1);
        assertEquals("已下架", text(cart.binding.rvCartOrderInvalid.getChildAt(0).findViewById(R.id.cartGoodsStockNo)));

        tab(cart.binding.tvCross);
        // The cross tab sets mType to 2 and brings its own default address, so the address line
        // changes with the tab.
        assertEquals(2, cart.mType);
        assertEquals("澳洲A2婴儿奶粉", data().get(0).goodsName);
        assertEquals("失效商品1件", text(cart.binding.tvNum));
        assertEquals("浙江省杭州市西湖区", text(cart.binding.tvAddress));
    }

    @Test
    public void emptyCartHidesTheBannerAndLeadsBackHome() {
        // Emptying the server's carts and reloading through a tab tap leaves the direct tab
        // counting 0.
        server.store().list("carts").clear();
        tap(cart.binding.tvDirect);
        waitFor("the empty tab", () -> text(cart.binding.tvDirect).equals("海外直邮(0)"));
        // With no rows, the coupon banner and the invalid group hide, and the list's empty view
        // offers a button that starts home on its "home" tab.
        waitFor("no coupon banner", () -> cart.binding.group.getVisibility() == View.GONE);
        assertEquals(View.GONE, cart.binding.groupInvalid.getVisibility());
        assertEquals("您的购物车空空如也", text(rows().findViewById(R.id.tv_title)));
        tap(rows().findViewById(R.id.tv_go_go));
        Intent next = nextStarted(home.get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("tab"));
    }

    @Test
    public void checkedRowsMakeTheTotalsKeptAcrossAReload() {
        check(0);
        // One checked row gives row 0's line total: 119.8 is quantity 2 at 59.9, which the stepper
        // test confirms (3 × 59.9 = 179.7).
        assertEquals("结算(1)", text(cart.binding.tvShop));
        assertEquals("¥119.8", text(cart.binding.tvTotalPrice));
        assertFalse(cart.binding.tvSelectAll.isSelected());
        check(1);
        assertEquals("结算(2)", text(cart.binding.tvShop));
        // Row 1 adds 35.0, giving 154.8. With every valid row checked, both select-all and the
        // group's all-check flag turn on.
        assertEquals("¥154.8", text(cart.binding.tvTotalPrice));
        assertTrue(cart.binding.tvSelectAll.isSelected());
        assertTrue(data().get(0).is_item_all_check);

        // Select-all toggles: the first tap clears every check and disables checkout, and the
        // second checks both rows again.
        tap(cart.binding.tvSelectAll);
        assertEquals("结算(0)", text(cart.binding.tvShop));
        assertFalse(cart.binding.tvShop.isEnabled());
        assertFalse(data().get(0).is_item_all_check);
        tap(cart.binding.tvSelectAll);
        assertEquals("结算(2)", text(cart.binding.tvShop));
        check(1);

        // After row 1 is unchecked, a pause and resume reloads the list, and the same checks must
        // come back from the reload.
        List<GoodsCartTypeBean> before = data();
        home.pause().resume();
        waitFor("the reload", () -> data() != before);
        assertEquals("结算(1)", text(cart.binding.tvShop));
        assertTrue(data().get(0).is_Check);
        assertFalse(data().get(1).is_Check);

        tab(cart.binding.tvCross);
        // Checks belong to each tab, so the cross tab starts with none checked. Its row 0 then
        // totals 238.0 and adds a tax line.
        assertEquals("结算(0)", text(cart.binding.tvShop));
        check(0);
        assertEquals("¥238.0", text(cart.binding.tvTotalPrice));
        assertEquals("商品税费：￥21.66", text(cart.binding.tvIncludeTax));
    }

    @Test
    public void stepperChangesTheQuantityAndARefusalPutsItBack() {
        // The stepper's children are the minus, the number field and the plus. The plus takes row
        // 0 from 2 to 3, which the server stores, and the total becomes 179.7.
        check(0);
        ViewGroup stepper = rows().getChildAt(0).findViewById(R.id.addview);
        tap(stepper.getChildAt(2));
        waitFor("the new quantity", () -> cartRow(1).getIntValue("buyNum") == 3
                && text(cart.binding.tvTotalPrice).equals("¥179.7"));

        EditText number = (EditText) stepper.getChildAt(1);
        // Typing 100 and pressing done asks for more than the server allows. It refuses with a
        // toast, and the number field, re-read from the rebound row, goes back to 3.
        number.setText("100");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the refusal", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()) && text(
                ((ViewGroup) rows().getChildAt(0).findViewById(R.id.addview)).getChildAt(1)).equals("3"));
        // Neither the stored quantity nor the total moved after the refusal.
        assertEquals(3, cartRow(1).getIntValue("buyNum"));
        assertEquals("¥179.7", text(cart.binding.tvTotalPrice));
    }

    @Test
    public void editModeCollectsDeletesAndClearsTheTabsInvalidRows() {
        // Edit mode relabels the button and swaps the checkout group for the delete group.
        tap(cart.binding.tvEdit);
        assertEquals("完成", text(cart.binding.tvEdit));
        assertEquals(View.VISIBLE, cart.binding.groupDelete.getVisibility());
        assertEquals(View.GONE, cart.binding.groupShop.getVisibility());
        check(0);
        // Collecting the checked goods twice must leave a single stored collection of goods 1,
        // even though both taps toast success.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            tap(cart.binding.tvJoinCollect);
            waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        long collected = server.store().owned("collections", server.store().userByPhone("13800000001")).stream()
                .filter(c -> c.getIntValue("goodsId") == 1).count();
        assertEquals(1, collected);

        // Deleting the checked row removes cart 1 from the server and drops the tab count from 3
        // to 2.
        tap(cart.binding.tvDeleteGoods);
        waitFor("the deletion", () -> text(cart.binding.tvCommon).equals("一般贸易(2)"));
        assertEquals(null, cartRow(1));
        assertEquals(1, data().size());

        // Clearing removes only this tab's invalid row, cart 3, and hides the invalid group; the
        // cross tab's count stays 2.
        tap(cart.binding.tvClear);
        waitFor("the clearing", () -> text(cart.binding.tvCommon).equals("一般贸易(1)"));
        assertEquals(View.GONE, cart.binding.groupInvalid.getVisibility());
        assertEquals(null, cartRow(3));
        assertEquals("跨境保税(2)", text(cart.binding.tvCross));

        // Leaving edit mode restores the label and the checkout group.
        tap(cart.binding.tvEdit);
        assertEquals("编辑", text(cart.binding.tvEdit));
        assertEquals(View.VISIBLE, cart.binding.groupShop.getVisibility());
    }

    @Test
    public void aRefusedReloadEmptiesTheRowsWithTheList() {
        check(0);
        // route returns the previous handler, which the finally block puts back even if the wait
        // fails. Meanwhile the swapped-in handler refuses the cart list.
        Handler cartList = server.route("cart/cartList", req -> {
            throw new ApiException("1", "购物车加载失败");
        });
        try {
            List<GoodsCartTypeBean> before = data();
            home.pause().resume();
            waitFor("the refused reload", () -> data() != before);
        } finally {
            server.route("cart/cartList", cartList);
        }
        // A refused reload still installs a list on the adapter, an empty one, so the checkout
        // count falls to 0, and the server's message is toasted.
        assertEquals("购物车加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data().size());
        assertEquals("结算(0)", text(cart.binding.tvShop));
    }

    @Test
    public void aRefusedDeleteHidesTheSpinner() {
        tap(cart.binding.tvEdit);
        check(0);
        // Removing cart 1 from the server behind the screen makes its delete request fail as not
        // found.
        server.store().list("carts").remove(cartRow(1));
        tap(cart.binding.tvDeleteGoods);
        waitFor("the refusal", () -> "购物车商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, no view tagged "loading_overlay" remains under the content view.
        assertEquals(null, home.get().findViewById(android.R.id.content).findViewWithTag("loading_overlay"));
    }

    @Test
    public void theTabLeftKeepsItsRowsWhenAllIsDeletedBeforeTheNextTabLoads() {
        tap(cart.binding.tvEdit);
        // performClick without idling issues the tab switch, select-all and delete before the
        // cross tab's answer arrives. The tab just left must keep its rows, so the server still
        // holds all six seeded cart rows (3 + 2 + 1 by the tab counts).
        cart.binding.tvCross.performClick();
        cart.binding.tvSelectAll.performClick();
        cart.binding.tvDeleteGoods.performClick();
        waitFor("the tab's row", () -> data().size() == 1);
        assertEquals(6, server.store().list("carts").size());
    }

    @Test
    public void bannerNamesTheFirstCouponAndTheDialogListsThem() {
        // The banner appears once the tab's coupons arrive and names the first of them; the dialog
        // lists that coupon with its amount and threshold.
        waitFor("the banner", () -> cart.binding.group.getVisibility() == View.VISIBLE);
        assertEquals("您有一张券\"粮油满100减10\"可领取", text(cart.binding.tvHaveCoupon));
        tap(cart.binding.viewCheckCoupon);
        View dialog = dialog().getDialog().findViewById(android.R.id.content);
        assertEquals("领券", text(dialog.findViewById(R.id.tv_title)));
        RecyclerView coupons = dialog.findViewById(R.id.rv_coupon);
        waitFor("the coupons", () -> coupons.getChildCount() == 1);
        assertEquals("粮油满100减10", text(coupons.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("¥10", text(coupons.getChildAt(0).findViewById(R.id.tv_price)));
        assertEquals("满100元可用", text(coupons.getChildAt(0).findViewById(R.id.tv_content)));
        tap(dialog.findViewById(R.id.iv_close));

        // Coupons belong to each tab, so after switching to the direct tab the banner names that
        // tab's coupon.
        tab(cart.binding.tvDirect);
        waitFor("the direct mail coupon", () -> text(cart.binding.tvHaveCoupon).contains("进口好物满300减30"));
    }

    /**
     * Opens the coupon dialog, claims the first coupon and waits for the expected toast. The
     * button then reads "已领取" only when the toast ends with "领取成功", and otherwise stays "领取".
     */
    private void claim(String coupon, String answer) {
        waitFor("the banner", () -> text(cart.binding.tvHaveCoupon).contains(coupon));
        tap(cart.binding.viewCheckCoupon);
        View dialog = dialog().getDialog().findViewById(android.R.id.content);
        RecyclerView coupons = dialog.findViewById(R.id.rv_coupon);
        waitFor("the coupons", () -> coupons.getChildCount() > 0);
        tap(coupons.getChildAt(0).findViewById(R.id.tv_get));
        waitFor(answer, () -> answer.equals(ShadowToast.getTextOfLatestToast()));
        // Runs main-looper work posted up to one second ahead before the button is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(answer.endsWith("领取成功") ? "已领取" : "领取",
                text(coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get)));
        tap(dialog.findViewById(R.id.iv_close));
    }

    /**
     * Names of this user's stored coupons with status 1, in stored order; the seed already holds
     * two of them.
     */
    private List<String> unusedCoupons() {
        return server.store().owned("coupons", server.store().userByPhone("13800000001")).stream()
                .filter(c -> c.getIntValue("status") == 1).map(c -> c.getString("couponName")).collect(Collectors.toList());
    }

    @Test
    public void claimedCouponsJoinTheUsersUnusedCoupons() {
        claim("粮油满100减10", "“粮油满100减10”领取成功");
        tab(cart.binding.tvDirect);
        claim("进口好物满300减30", "“进口好物满300减30”领取成功");
        // Each claimed coupon is appended after the two seeded ones, in claim order.
        assertEquals(List.of("新人专享券", "母婴满减券", "粮油满100减10", "进口好物满300减30"), unusedCoupons());
    }

    @Test
    public void aCouponIsClaimedOnce() {
        claim("粮油满100减10", "“粮油满100减10”领取成功");
        // A second claim of the same coupon is refused with its own toast and stores nothing new.
        claim("粮油满100减10", "您已领取过该券");
        assertEquals(List.of("新人专享券", "母婴满减券", "粮油满100减10"), unusedCoupons());
    }

    @Test
    public void addressIsPickedFromTheListScreenOrTheDialog() {
        // The address line opens the address list screen for crossType 0, the general tab.
        tap(cart.binding.tvAddress);
        Intent next = nextStarted(home.get());
        assertEquals(TradeAddressListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("修改地址", next.getStringExtra("title"));
        assertEquals(0, next.getIntExtra("crossType", -1));
        // The list screen is built from the captured intent. Tapping its second row updates the
        // cart screen directly to the address with id 2.
        TradeAddressListActivity list = Robolectric.buildActivity(TradeAddressListActivity.class, next).setup().get();
        RecyclerView addresses = list.findViewById(R.id.rv_address);
        waitFor("the addresses", () -> addresses.getChildCount() == 2);
        tap(addresses.getChildAt(1));
        assertEquals("广东省广州市天河区", text(cart.binding.tvAddress));
        assertEquals(2, cart.binding.getShopCart().addressBean.id);

        // The address icon opens the dialog instead. Its add button starts the add-address screen,
        // and picking a row sets the address and dismisses the dialog.
        tap(cart.binding.ivAddress);
        View dialog = dialog().getDialog().findViewById(android.R.id.content);
        assertEquals("选择地址", text(dialog.findViewById(R.id.tv_title)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_add_address).getVisibility());
        // The address dialog reuses the rv_coupon list id for its address rows.
        RecyclerView rows = dialog.findViewById(R.id.rv_coupon);
        waitFor("the dialog's addresses", () -> rows.getChildCount() == 2);
        tap(dialog.findViewById(R.id.bt_add_address));
        assertEquals(AddTradeAddressActivity.class.getName(), nextStarted(home.get()).getComponent().getClassName());
        tap(rows.getChildAt(0));
        assertEquals("广东省深圳市南山区", text(cart.binding.tvAddress));
        assertEquals(null, dialog());
    }

    @Test
    public void checkoutStartsTheConfirmOrderWithTheCheckedRows() {
        // The cross tab's row 0 is cart 4, holding goods 2 at quantity 1. Checkout passes the
        // goods as a JSON array, the cart ids as "4", type 1 (although that tab's mType is 2) and
        // the tab's address with id 3.
        tab(cart.binding.tvCross);
        check(0);
        tap(cart.binding.tvShop);
        Intent next = nextStarted(home.get());
        assertEquals(BaseConfirmOderActivity.class.getName(), next.getComponent().getClassName());
        JSONObject goods = JSON.parseArray(next.getStringExtra("goods")).getJSONObject(0);
        assertEquals(2, goods.getIntValue("goodsId"));
        assertEquals(1, goods.getIntValue("buyNum"));
        assertEquals("4", next.getStringExtra("cartIds"));
        assertEquals(1, next.getIntExtra("type", -1));
        assertEquals(3, ((AddressBean) next.getSerializableExtra("address")).id);
    }
}
