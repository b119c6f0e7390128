/*
 * Robolectric tests of the personal centre, the PersonFragment shown after logging in and tapping
 * the person tab of HomeActivity. openPersonalCentre logs in a seeded user, keeps the controller,
 * activity, fragment binding and order list in fields, and waits for the shop name and 7 liked
 * goods. count reads an order entry's badge, addRecord adds server records for the logged-in
 * phone, and the row, item, opened and pull helpers come from HomePageTest. Order counts are
 * re-read after a pause and resume or a pull to refresh.
 */
package com.renrevex.merchants.home;

import static com.renrevex.merchants.home.HomePageTest.item;
import static com.renrevex.merchants.home.HomePageTest.opened;
import static com.renrevex.merchants.home.HomePageTest.pull;
import static com.renrevex.merchants.home.HomePageTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.databinding.FragmentPersonBinding;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.home.ui.fragment.PersonFragment;
import com.renrevex.merchants.order.bean.OrderStates;
import com.renrevex.merchants.person.ui.PersonActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonCentreTest extends ServerTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private FragmentPersonBinding person;
    private RecyclerView orders;

    @Before
    public void openPersonalCentre() {
        logIn("13800000001");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.tv_tab_person).performClick();
        // The fragment's binding field is read directly from the fragment now in fl_content.
        person = ((PersonFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content)).binding;
        orders = person.rvPersonAddress;
        waitFor("the personal centre", () -> "小明便利店".contentEquals(person.tvPersonName.getText())
                && person.rvGuessYouLike.getAdapter() != null && person.rvGuessYouLike.getAdapter().getItemCount() == 7);
    }

    private String count(int position) {
        TextView count = item(orders, position, R.id.tv_count);
        // A hidden badge reads as "", so a zero count never shows up as a number.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /**
     * The record takes the logged-in user's phone so the server counts it for this user.
     */
    private void addRecord(String collection, String key, int status) {
        JSONObject record = new JSONObject();
        record.put("phone", "13800000001");
        record.put(key, status);
        server.store().list(collection).add(record);
    }

    @Test
    public void userInfoOrderCountsBannerAndTheSameLayoutOnItsOwn() {
        // MONTH is zero-based and the addition happens before the string join, so January gives 0
        // + 1 and the text starts with "1".
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1 + "月会员权益",
                person.tvMonth.getText().toString());
        // Logging in and loading the centre store the user and shop fields in SpUtil and the
        // WeChat binding flag in Hawk.
        assertEquals("张小明", SpUtil.find("USER_NICK"));
        assertEquals("13800000001", SpUtil.find("CURRENT_PHONE_NUM"));
        assertEquals("广东省深圳市南山区科技园南路88号", SpUtil.find("shopAddress"));
        assertEquals("小明便利店", SpUtil.find("shopName"));
        assertEquals(false, Hawk.get("bindWx"));
        waitFor("order counts", () -> "1".equals(count(0)));
        // Badges of the five order entries, in list order.
        assertEquals("1 1 1 2 2", count(0) + " " + count(1) + " " + count(2) + " " + count(3) + " " + count(4));

        Banner<?, ?> banner = person.banner;
        waitFor("the banner", () -> banner.getRealCount() == 2);
        assertEquals("WebViewActivity: https://www.example.com/vip 会员权益",
                opened(home, row((RecyclerView) banner.getViewPager2().getChildAt(0), 1), "url", "title"));

        // PersonActivity inflates the same layout outside HomeActivity; the check is only that the
        // common-functions list exists.
        Activity alone = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertNotNull(alone.findViewById(R.id.rv_person_common_fun));
    }

    @Test
    public void countsFollowTheOrdersOnResumeAndOnRefresh() {
        waitFor("order counts", () -> "1".equals(count(0)));
        addRecord("orders", "orderInfoStatus", OrderStates.OFFLINE_TO_PAY);
        addRecord("orders", "orderInfoStatus", OrderStates.CUSTOM_TO_DEAL);
        // Pausing and resuming reloads the counts: one new record per status raises entries 0 and
        // 1 from 1 to 2.
        controller.pause().resume();
        waitFor("new counts", () -> "2".equals(count(0)) && "2".equals(count(1)));
        addRecord("aftersales", "status", 10);
        addRecord("aftersales", "status", 50);
        pull(person.smartLayout, "mRefreshListener");
        // Two after-sales records were added, yet entry 4 goes from 2 to 3, so only one of the two
        // added records is counted.
        waitFor("after-sales count", () -> "3".equals(count(4)));
    }

    @Test
    public void entriesOpenTheirScreens() {
        List<String> screens = new ArrayList<>();
        // Each row of the three lists is tapped in order, then the four views below. The expected
        // text has one line per tap in that same order.
        for (RecyclerView entries : new RecyclerView[]{person.rvPerson, orders, person.rvPersonCommonFun}) {
            for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
                screens.add(opened(home, row(entries, i), "title", "type", "crossType"));
            }
        }
        for (View view : new View[]{person.tvPersonName, person.ivSet, person.rlOrder, person.rlPersonVip}) {
            screens.add(opened(home, view, "title", "type"));
        }
        assertEquals(String.join("\n", "AlwaysBuyActivity:", "FunctionUnderDevelopActivity: 我的Hi卡",
                "FunctionUnderDevelopActivity: 我的账期", "GetCouponCenterActivity:",
                "MyOrderListActivity: 1", "MyOrderListActivity: 3", "MyOrderListActivity: 4", "MyOrderListActivity: 6",
                "AfterSalesListActivity:",
                "CouponListActivity:", "TradeAddressListActivity: 大贸地址 0", "TradeAddressListActivity: 跨境地址 1",
                "MyCollectActivity:", "SalesStandardActivity:", "MyBrowsingHistoryActivity:", "ChatActivity:",
                "FeedBackActivity:",
                "UserInfoActivity:", "AccountSettingActivity:", "MyOrderListActivity: 0",
                "FunctionUnderDevelopActivity: 会员权益"), String.join("\n", screens));
    }

    @Test
    public void theAvatarIsPickedAndCropped() {
        // Tapping the avatar starts the picture selector. Since that screen does not run here, its
        // result is handed to the fragment directly with request code 1 and a cropped path.
        assertEquals("PictureSelectorWeChatStyleActivity:", opened(home, person.circlePerson));
        LocalMedia media = new LocalMedia();
        media.setCutPath("/sdcard/crop/avatar.jpg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        home.getSupportFragmentManager().findFragmentById(R.id.fl_content)
                .onActivityResult(1, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The Glide request on the avatar view uses the cropped path as its model.
        assertTrue(new DrawableImageViewTarget(person.circlePerson).getRequest().toString().contains("model=/sdcard/crop/avatar.jpg"));
    }
}
