/*
 * Robolectric tests that open HotSellListActivity with a category id in the "cateId" extra, run it
 * against the ServerTest server, and check its tab titles, pager pages, goods rows and taps. open
 * fills the activity and pager fields that every other helper reads, so it must run first in each
 * test. page returns a tab's goods list only after waiting for the pager adapter, the rows' data
 * and laid-out children. ids and text turn the adapter data and row views into plain values for
 * the assertions, which rest on the server's seeded categories and goods as edited through
 * server.store() before open.
 */
package com.renrevex.merchants.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.classify.ui.activity.HotSellListActivity;
import com.renrevex.merchants.classify.ui.adapter.HotSellListAdapter;
import com.renrevex.merchants.goods.ui.GoodsDetailActivity;
import com.renrevex.merchants.person.adapter.ViewPagerFragmentAdapter;
import com.renrevex.merchants.search.bean.SearchGoodsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class HotSellListActivityTest extends ServerTest {
    private HotSellListActivity activity;
    private ViewPager pager;

    /**
     * setup() takes the activity through create, start and resume, so its views exist when
     * view_pager is looked up.
     */
    private void open(int cateId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSellListActivity.class);
        intent.putExtra("cateId", cateId);
        activity = Robolectric.buildActivity(HotSellListActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.view_pager);
    }

    /**
     * The first tab title sits two levels down: magic_indicator's first child, then that child's
     * first child, whose children are the titles in tab order. A change in that nesting breaks
     * every title lookup.
     */
    private TextView title(int index) {
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildAt(0);
        return (TextView) ((ViewGroup) navigator.getChildAt(0)).getChildAt(index);
    }

    /**
     * getItem(index) gives the fragment of that tab, whose view is null until the fragment has
     * been created. The wait needs both conditions, because the adapter can hold data before
     * layout has produced any rows.
     */
    private RecyclerView page(int index) {
        waitFor("the tabs", () -> pager.getAdapter() != null);
        View view = ((ViewPagerFragmentAdapter) pager.getAdapter()).getItem(index).getView();
        assertNotNull(view);
        RecyclerView list = view.findViewById(R.id.rv_hot_sell);
        waitFor("the goods of tab " + index, () -> !((HotSellListAdapter) list.getAdapter()).getData().isEmpty()
                && list.getChildCount() > 0);
        return list;
    }

    /**
     * The ids come out in adapter order, so a list equality also checks the ranking order.
     */
    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (SearchGoodsBean goods : ((HotSellListAdapter) list.getAdapter()).getData()) {
            ids.add(goods.goodsId);
        }
        return ids;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCategoryTabsAndRankedGoodsAndATapOpensTheGoods() {
        open(1);
        RecyclerView all = page(0);
        assertEquals("全部", title(0).getText().toString());
        assertEquals("粮油干货", title(1).getText().toString());
        assertEquals("休闲零食", title(2).getText().toString());
        // One page per tab: the count matches the three titles checked above.
        assertEquals(3, pager.getAdapter().getCount());
        waitFor("the category picture", () -> ((ImageView) activity.findViewById(R.id.view_hot)).getDrawable() != null);
        // on-sale goods of category 1, the seed's hot ranking first; goods 7 is delisted
        assertEquals(List.of(5, 1, 4), ids(all));

        // findViewByPosition returns only rows that are laid out, and page() waited for children,
        // so row 0 is there.
        View first = all.getLayoutManager().findViewByPosition(0);
        assertEquals("韩国休闲零食礼包", text(first, R.id.tv_goods_msg));
        assertEquals("环球直采", text(first, R.id.tv_brand_name));
        assertEquals("88.50", text(first, R.id.tv_current_price));
        assertEquals("¥99", text(first, R.id.tv_market_price));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_is_new).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_goods_ms).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_goods_mobey_off).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_goods_yhq).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_goods_mz).getVisibility());
        // Row 2 may not be laid out until the scroll has been processed, hence the wait before
        // reading it.
        all.scrollToPosition(2);
        waitFor("the third row", () -> all.getLayoutManager().findViewByPosition(2) != null);
        View third = all.getLayoutManager().findViewByPosition(2);
        assertEquals(View.VISIBLE, third.findViewById(R.id.tv_goods_ms).getVisibility());

        // The third row is goods 4, per the id list above, and its tv_goods_ms tag was just shown
        // visible; the tap passes goodsId 4 and secKill 1 to the detail screen.
        third.findViewById(R.id.group).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("goodsId", 0));
        assertEquals(1, detail.getIntExtra("secKill", 0));
    }

    @Test
    public void aTappedTabShowsItsSecondLevelGoodsAndASwipeMovesTheSelectedTab() {
        open(1);
        page(0);
        // A tap on title 2 moves the pager to item 2, and that page lists only goods 5.
        title(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of(5), ids(page(2)));
        assertEquals(Color.parseColor("#FF6505"), title(2).getCurrentTextColor());

        // Setting the current item stands in for a swipe: tab 1 takes #FF6505 and tab 2 goes back
        // to #5F5F5F.
        pager.setCurrentItem(1);
        assertEquals(List.of(1, 4), ids(page(1)));
        assertEquals(Color.parseColor("#FF6505"), title(1).getCurrentTextColor());
        assertEquals(Color.parseColor("#5F5F5F"), title(2).getCurrentTextColor());
    }

    @Test
    public void aRowOfGoodsWithNoBrandShowsNoBrand() {
        server.store().goods(4).remove("brandId");
        open(1);
        RecyclerView all = page(0);
        RecyclerView.ViewHolder first = all.findViewHolderForAdapterPosition(0);
        // the first row's view bound again to the third goods, as when it is recycled
        all.getAdapter().bindViewHolder(first, 2);
        // Position 2 is goods 4 (ids 5, 1, 4), whose brandId was removed before open. Rebinding a
        // holder that showed a branded row checks that the brand text becomes empty and the brand
        // icon loses its drawable.
        assertEquals("新疆和田红枣", text(first.itemView, R.id.tv_goods_msg));
        assertEquals("", text(first.itemView, R.id.tv_brand_name));
        assertNull(((ImageView) first.itemView.findViewById(R.id.iv_brand_icon)).getDrawable());
    }

    @Test
    public void anUnknownCategoryBuildsNoTabs() {
        // The wait ends once a "brand" log line mentions "catesub"; the first line on that tag
        // carries "errorCode":"1". With that answer the pager never gets an adapter and the
        // indicator gets no children.
        open(99);
        waitFor("the answer", () -> ShadowLog.getLogsForTag("brand").stream().anyMatch(l -> l.msg.contains("catesub")));
        assertTrue(ShadowLog.getLogsForTag("brand").get(0).msg.contains("\"errorCode\":\"1\""));
        assertNull(pager.getAdapter());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildCount());
    }
}
