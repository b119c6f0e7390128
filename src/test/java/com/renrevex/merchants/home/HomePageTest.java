/*
 * Robolectric tests of the home page inside HomeActivity: the module list multi_recycler, the
 * guess-you-like list, the title bar and pull-to-refresh. openHome waits for the seeded answer of
 * 8 modules and 7 liked goods before each test. row, item, opened and pull are static helpers that
 * other tests import: row waits for a laid-out holder, item finds a view inside it, opened taps a
 * view and describes the screen that starts, and pull calls the refresh layout's own listener
 * through reflection. cell reaches into the inner recyclerview of a module.
 */
package com.renrevex.merchants.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class HomePageTest extends ServerTest {
    private HomeActivity home;
    private RecyclerView modules;
    private RecyclerView like;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        modules = home.findViewById(R.id.multi_recycler);
        like = home.findViewById(R.id.rv_guess_you_like);
        // These counts come from the server seed; tests that edit the seed reload and wait for new
        // counts.
        waitFor("the home page", () -> modules.getAdapter().getItemCount() == 8 && like.getAdapter().getItemCount() == 7);
    }

    /** The row at position of the list, once laid out. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition is null until the row is laid out, so the wait comes
        // before the lookup.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * T is inferred from the caller's target type, so a wrong type fails with a ClassCastException
     * in the calling test.
     */
    static <T extends View> T item(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /**
     * module is a position in modules and position a row of that module's inner recyclerview.
     */
    private View cell(int module, int position, int id) {
        return item(item(modules, module, R.id.recyclerview), position, id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The screen a tap on the view opens, with the extras of those keys that it carries. */
    static String opened(Activity activity, View view, String... keys) {
        view.performClick();
        Intent intent = nextStarted(activity);
        String name = intent.getComponent().getClassName();
        // The simple class name, then each requested extra that is present, in the order of keys.
        // For example, GoodsDetailActivity with goodsId 2 and secKill 0 gives
        // "GoodsDetailActivity: 2 0". Absent keys add nothing, so a screen with none of them gives
        // just "SearchActivity:".
        String extras = name.substring(name.lastIndexOf('.') + 1) + ":";
        for (String key : keys) {
            extras += intent.hasExtra(key) ? " " + intent.getExtras().get(key) : "";
        }
        return extras;
    }

    private String opened(View view) {
        return opened(home, view, "goodsId", "secKill", "cateId", "brandId", "url", "title");
    }

    @Test
    public void modulesAreDrawnByTheirTypes() {
        // The expected view type of each module position, in the seeded module order.
        int[] types = {0, 6, 31, 6, 6, 6, 6, 32};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], modules.getAdapter().getItemViewType(i));
        }
        // one column: an image, then flash-sale goods cells with their tags (goods 2: secKill, coupon)
        assertEquals(View.VISIBLE, cell(3, 0, R.id.image).getVisibility());
        assertEquals(View.GONE, cell(3, 0, R.id.constraintLayout).getVisibility());
        assertEquals("238", text(cell(3, 1, R.id.tv_price)));
        assertEquals("¥268", text(cell(3, 1, R.id.tv_market_price)));
        assertEquals(View.VISIBLE, cell(3, 1, R.id.tv_goods_include_postage).getVisibility());
        assertEquals(View.GONE, cell(3, 1, R.id.tv_goods_mobey_off).getVisibility());
        assertEquals(View.VISIBLE, cell(3, 1, R.id.tv_goods_yhq).getVisibility());
        assertEquals(View.GONE, cell(3, 1, R.id.tv_goods_mz).getVisibility());
        assertEquals(View.VISIBLE, cell(3, 2, R.id.tv_goods_mz).getVisibility());
        // two, three and four columns
        assertTrue(text(cell(4, 0, R.id.tv_title)).matches(" 自营 +自有仓 +东北五常大米"));
        assertEquals("市场价:69.90", text(cell(4, 0, R.id.tv_market_price)));
        assertEquals("¥159", text(cell(5, 0, R.id.tv_market_price)));
        assertEquals(View.VISIBLE, cell(5, 0, R.id.out_line).getVisibility());
        assertEquals(View.GONE, cell(6, 0, R.id.tv_market_price).getVisibility());
        // three images: the large one left (module_3_1) or right (module_3_2)
        assertEquals(View.GONE, item(modules, 2, R.id.iv_right_image).getVisibility());
        assertEquals(View.GONE, item(modules, 7, R.id.iv_left_image).getVisibility());
        // the stacked images share the height as their elements' heights do, 200 to 400
        int top = item(modules, 7, R.id.iv_2).getHeight();
        assertTrue(top > 0);
        // A 2-pixel tolerance allows for rounding when the stacked images split the height.
        assertEquals(2 * top, item(modules, 7, R.id.iv_3).getHeight(), 2);
    }

    @Test
    public void aModuleOfAnUnknownTypeIsAnEmptyRow() {
        // The module type added first has no layout of its own; after a refresh it takes view type
        // 1 with a zero-height row, and the former first module moves to position 1 keeping type
        // 0.
        server.store().data.getJSONArray("homeTemplate").add(0, JSON.parseObject("{\"type\": \"module_9_0\", \"elements\": []}"));
        pull(home.findViewById(R.id.smart_layout), "mRefreshListener");
        waitFor("the new module", () -> modules.getAdapter().getItemCount() == 9);
        assertEquals(1, modules.getAdapter().getItemViewType(0));
        assertEquals(0, row(modules, 0).getHeight());
        assertEquals(0, modules.getAdapter().getItemViewType(1));
    }

    @Test
    public void tapsOpenWhatTheElementLinks() {
        Banner<?, ?> banner = item(modules, 0, R.id.banner);
        // Child 0 of the banner's ViewPager2 is its inner RecyclerView, and its row 1 is tapped.
        assertEquals("GoodsDetailActivity: 2 0", opened(row((RecyclerView) banner.getViewPager2().getChildAt(0), 1)));
        assertEquals("GoodsDetailActivity: 2 1", opened(row(item(modules, 3, R.id.recyclerview), 1)));
        // Row 4 of module 1 links to a web page: the url and title extras are reported.
        assertEquals("WebViewActivity: https://www.example.com/coupon 领券", opened(row(item(modules, 1, R.id.recyclerview), 4)));
        assertEquals("HotSellListActivity: 1", opened(item(modules, 2, R.id.iv_left_image)));
        assertEquals("BrandDetailListActivity: 2", opened(item(modules, 2, R.id.iv_2)));
        assertEquals("GoodsDetailActivity: 3 0", opened(item(modules, 2, R.id.iv_3)));
        assertEquals("GoodsDetailActivity: 1 0", opened(row(like, 0)));
    }

    @Test
    public void titleBarSearchAndCustomerService() {
        NestedScrollView scroll = home.findViewById(R.id.scroll_view);
        View title = home.findViewById(R.id.layout_title);
        // At a scroll of 400 the title bar takes main_color; at 0 its color is 0, fully
        // transparent.
        scroll.scrollTo(0, 400);
        assertEquals(home.getColor(R.color.main_color), ((ColorDrawable) title.getBackground()).getColor());
        scroll.scrollTo(0, 0);
        assertEquals(0, ((ColorDrawable) title.getBackground()).getColor());
        assertEquals("SearchActivity:", opened(home.findViewById(R.id.tv_search)));
        assertEquals("ChatActivity:", opened(home.findViewById(R.id.tv_message)));
    }

    @Test
    public void refreshReloadsAndLoadMoreAppendsTheNextPage() {
        // Five copies of goods 1 with ids 101 to 105 push the liked goods past one page. Removing
        // module 7 leaves 7 modules. The 12 rows after load-more are the 10 of page 1 plus 2
        // appended.
        for (int id = 101; id <= 105; id++) {
            JSONObject goods = (JSONObject) server.store().goods(1).clone();
            goods.put("goodsId", id);
            server.store().data.getJSONArray("goods").add(goods);
        }
        server.store().data.getJSONArray("homeTemplate").remove(7);
        pull(home.findViewById(R.id.smart_layout), "mRefreshListener");
        waitFor("page 1 again", () -> modules.getAdapter().getItemCount() == 7 && like.getAdapter().getItemCount() == 10);
        pull(home.findViewById(R.id.smart_layout), "mLoadMoreListener");
        waitFor("page 2 appended", () -> like.getAdapter().getItemCount() == 12);
    }

    /** What a pull on the refresh layout ends in: its refresh or load-more listener runs. */
    static void pull(SmartRefreshLayout layout, String listener) {
        try {
            Field field = SmartRefreshLayout.class.getDeclaredField(listener);
            field.setAccessible(true);
            // A refresh-listener field is called as a refresh; any other value is cast to
            // OnLoadMoreListener and called as load-more, with the layout passed in either case.
            if (field.get(layout) instanceof OnRefreshListener) {
                ((OnRefreshListener) field.get(layout)).onRefresh(layout);
            } else {
                ((OnLoadMoreListener) field.get(layout)).onLoadMore(layout);
            }
        } catch (ReflectiveOperationException e) {
            // A missing field or a refused access becomes a test failure.
            throw new AssertionError(e);
        }
    }
}
