/*
 * Binds one SecKillBean through SeckillListAdapter in a RecyclerView that replaces
 * SearchActivity's content; SearchActivity is only a host activity. The test checks the sold text,
 * the progress bar and the prices, and that a tap on the shop label opens the goods detail with
 * secKill 1.
 */
package com.renrevex.merchants.home;

import static com.renrevex.merchants.home.HomePageTest.item;
import static com.renrevex.merchants.home.HomePageTest.opened;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.goods.bean.SecKillBean;
import com.renrevex.merchants.home.adapter.SeckillListAdapter;
import com.renrevex.merchants.search.ui.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class SeckillListAdapterTest extends ServerTest {

    @Test
    public void aRowShowsTheSaleAndItsShopLabelOpensTheGoods() {
        Activity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SecKillBean goods = new SecKillBean();
        goods.goodsId = 4;
        goods.goodsName = "新疆和田红枣";
        goods.secKillPriceYUAN = "29.90";
        goods.originPriceYUAN = "42";
        goods.soldOutPercent = "35";
        goods.remainNum = 39;
        List<SecKillBean> rows = new ArrayList<>();
        rows.add(goods);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SeckillListAdapter(R.layout.item_dialog_seckill_active_list, rows, activity));
        // Setting the list as content attaches it so it can be laid out; item then waits for row
        // 0.
        activity.setContentView(list);

        // The text is built from soldOutPercent "35" and remainNum 39.
        assertEquals("已售35%,39", ((TextView) item(list, 0, R.id.tv_have)).getText().toString());
        // The progress is soldOutPercent "35" read as the number 35.
        assertEquals(35, ((ProgressBar) item(list, 0, R.id.seek)).getProgress());
        assertEquals("29.90", ((TextView) item(list, 0, R.id.tv_price)).getText().toString());
        // originPriceYUAN "42" is shown with a "¥" prefix.
        assertEquals("¥42", ((TextView) item(list, 0, R.id.tv_market_price)).getText().toString());
        assertEquals("GoodsDetailActivity: 4 1", opened(activity, item(list, 0, R.id.tv_goods_shop), "goodsId", "secKill"));
    }
}
