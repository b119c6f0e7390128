/*
 * Binds SearchGoodsBean items to rows of a list adapter with load-more support. convert fills the
 * text and images and opens the goods detail screen when the row group is tapped. It also picks a
 * ranking badge from the row's position and shows or hides the promotion labels from integer
 * flags. The buy button is registered as a child click view, so its taps go to whatever child
 * click listener the owner sets on the adapter.
 */
package com.renrevex.merchants.classify.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.search.bean.SearchGoodsBean;

import java.util.List;

public class HotSellListAdapter extends BaseQuickAdapter<SearchGoodsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used for every Glide load and for starting the detail screen.
     */
    Context context;
    private int type;

    public HotSellListAdapter(int layoutResId, List<SearchGoodsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
        // Registering the id makes BaseQuickAdapter send taps on the buy button to the item child
        // click listener instead of handling them in this class.
        addChildClickViewIds(R.id.tv_buy_right_now);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsBean item) {
        // Layout position is the row's slot in the RecyclerView, not an index into the data, so
        // the badge follows where the row is shown.
        int poi = helper.getLayoutPosition();
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        ConstraintLayout group = helper.getView(R.id.group);
        ImageView iv_brand_icon = helper.getView(R.id.iv_brand_icon);

        TextView tv_buy_right_now = helper.getView(R.id.tv_buy_right_now);
        TextView tv_goods_mobey_off = helper.getView(R.id.tv_goods_mobey_off);
        TextView tv_goods_mz = helper.getView(R.id.tv_goods_mz);
        TextView tv_goods_yhq = helper.getView(R.id.tv_goods_yhq);
        TextView tv_goods_ms = helper.getView(R.id.tv_goods_ms);
        ImageView iv_is_new = helper.getView(R.id.iv_is_new);

        helper.setText(R.id.tv_goods_msg, item.goodsName);
        // A missing brand VO throws here. The catch clears the brand a recycled row showed and lets
        // the rest of the row still bind.
        try {
            helper.setText(R.id.tv_brand_name, item.winbbCenterGoodsBrandVO.brandName);
            Glide.with(context).asBitmap().load(item.winbbCenterGoodsBrandVO.brandLogo).into(iv_brand_icon);

        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_brand_name, "");
            Glide.with(context).clear(iv_brand_icon);
        }
        helper.setText(R.id.tv_current_price, item.priceYUAN);
        // The current price is shown as given, and only the market price gets the "¥" prefix.
        helper.setText(R.id.tv_market_price, "¥" + item.marketPriceYUAN);
        Glide.with(context).asBitmap().load(item.goodsLogo).apply(GlideRoundTransform.getOptions(6)).into(iv_goods);
        // The listener is set again on each bind, so a recycled row opens the item it now shows,
        // passing its goodsId and secKill.
        group.setOnClickListener(v -> {
            IntentUtils.startGoodsDetailActivity(context, item.goodsId, item.secKill);
        });
        // Badges for the first four positions
        if (poi == 0) {
            iv_is_new.setVisibility(View.VISIBLE);
            iv_is_new.setImageResource(R.mipmap.recommendyou);
        } else if (poi == 1) {
            iv_is_new.setVisibility(View.VISIBLE);
            iv_is_new.setImageResource(R.mipmap.num1);
        } else if (poi == 2) {
            iv_is_new.setVisibility(View.VISIBLE);
            iv_is_new.setImageResource(R.mipmap.num2);
        } else if (poi == 3) {
            iv_is_new.setVisibility(View.VISIBLE);
            iv_is_new.setImageResource(R.mipmap.num3);
        } else {
            // Hiding the badge for every later position clears one left on a recycled row. For
            // example, a view that showed num1 at position 1 and is reused at position 7 loses its
            // badge here.
            iv_is_new.setVisibility(View.GONE);
        }

        // Only a value of exactly 1 shows the seckill label. Each branch sets visibility both ways
        // so recycled rows do not keep a stale label.
        if (item.secKill == 1) {
            tv_goods_ms.setVisibility(View.VISIBLE);
        }else {
            tv_goods_ms.setVisibility(View.GONE);
        }
        // The other three labels show for any nonzero flag, so fullcut 2 shows the money-off label
        // just as 1 does.
        if (item.fullcut == 0) {
            tv_goods_mobey_off.setVisibility(View.GONE);
        }else {
            tv_goods_mobey_off.setVisibility(View.VISIBLE);
        }
        if (item.coupon == 0) {
            tv_goods_yhq.setVisibility(View.GONE);
        }else {
            tv_goods_yhq.setVisibility(View.VISIBLE);
        }
        if (item.fullgive == 0) {
            tv_goods_mz.setVisibility(View.GONE);
        }else {
            tv_goods_mz.setVisibility(View.VISIBLE);
        }

    }
}
