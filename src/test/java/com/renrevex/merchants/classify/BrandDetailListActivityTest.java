/*
 * Opens the brand detail screen for a brand id against the test server. It checks the brand
 * header, the goods list with hot goods first, and the tap through to goods detail. It also checks
 * the search bar's background, which turns from transparent to the accent colour once scrolling
 * brings the logo background to the top.
 */
package com.renrevex.merchants.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.classify.ui.activity.BrandDetailListActivity;
import com.renrevex.merchants.goods.ui.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BrandDetailListActivityTest extends ServerTest {
    private BrandDetailListActivity activity;
    private RecyclerView goods;

    /**
     * Waits until at least one goods row is laid out, so each test starts with the first page
     * drawn.
     */
    private void open(int brandId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandDetailListActivity.class);
        intent.putExtra("brandId", brandId);
        activity = Robolectric.buildActivity(BrandDetailListActivity.class, intent).setup().get();
        goods = activity.findViewById(R.id.rv_goods);
        waitFor("the brand's goods", () -> goods.getChildCount() > 0);
    }

    /**
     * Reads the search bar's background colour; 0 means fully transparent.
     */
    private int searchBarColor() {
        return ((ColorDrawable) activity.findViewById(R.id.ct_search).getBackground()).getColor();
    }

    @Test
    public void showsTheBrandsLogoPictureAndHotGoodsAndATapOpensTheGoods() {
        open(2);
        assertEquals("环球直采", ((TextView) activity.findViewById(R.id.tv_brand_name)).getText().toString());
        waitFor("the logo and the picture", () -> ((ImageView) activity.findViewById(R.id.iv_brand_logo)).getDrawable() != null
                && ((ImageView) activity.findViewById(R.id.iv_brand_picture)).getDrawable() != null);
        // brand 2's goods on sale, hot ones first; goods 8 is not in the hot ranking
        assertEquals(5, goods.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, goods.getChildAt(0).findViewById(R.id.tv_hot).getVisibility());
        // Scrolls until position 4, the fifth and last goods, is laid out; it carries no hot tag.
        goods.scrollToPosition(4);
        waitFor("the last goods", () -> goods.getLayoutManager().findViewByPosition(4) != null);
        assertEquals(View.GONE, goods.getLayoutManager().findViewByPosition(4).findViewById(R.id.tv_hot).getVisibility());

        goods.getLayoutManager().findViewByPosition(4).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries that goods' id 8 and its secKill flag 1.
        assertEquals(8, detail.getIntExtra("goodsId", 0));
        assertEquals(1, detail.getIntExtra("secKill", 0));
    }

    @Test
    public void theSearchBarTurnsOpaqueOnceTheLogoBackgroundReachesTheTop() {
        open(2);
        NestedScrollView scroll = activity.findViewById(R.id.scroll);
        int logoBgTop = activity.findViewById(R.id.view_logo_bg).getTop();
        // A positive top means the scroll checks below cover a real distance.
        assertTrue(logoBgTop > 0);
        assertEquals(0, searchBarColor());

        // The switch happens exactly at the logo background's top: one pixel short stays
        // transparent, reaching it paints color_ff6505, and scrolling back restores transparency.
        scroll.scrollTo(0, logoBgTop - 1);
        assertEquals(0, searchBarColor());
        scroll.scrollTo(0, logoBgTop);
        assertEquals(activity.getColor(R.color.color_ff6505), searchBarColor());
        scroll.scrollTo(0, 0);
        assertEquals(0, searchBarColor());
    }
}
