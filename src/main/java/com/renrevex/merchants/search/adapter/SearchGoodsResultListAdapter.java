/*
 * Binds goods beans to grid cards in a BaseQuickAdapter list that can page through its load-more
 * module. Each card shows the name, the price, a struck-through market price and a rounded logo
 * loaded by Glide with the stored context. A tap on a card hands that goods' id and secKill flag
 * to the goods-detail starter.
 */
package com.renrevex.merchants.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.search.bean.SearchGoodsBean;

import java.util.List;

/**
 * Goods cards of the "guess you like" grid; a tap opens the goods.
 */
public class SearchGoodsResultListAdapter extends BaseQuickAdapter<SearchGoodsBean, BaseViewHolder> implements LoadMoreModule {
    private final Context context;

    public SearchGoodsResultListAdapter(int layoutResId, List<SearchGoodsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // getItem reads the adapter's current data when the tap happens, so rows appended by later
        // loads open the right goods.
        setOnItemClickListener((adapter, view, position) -> {
            SearchGoodsBean goods = getItem(position);
            IntentUtils.startGoodsDetailActivity(this.context, goods.goodsId, goods.secKill);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsBean item) {
        helper.setText(R.id.tv_goods_title, item.goodsName);
        // Prices arrive as yuan strings and only get the ¥ prefix, so "119.8" shows as "¥119.8".
        helper.setText(R.id.tv_price, "¥" + item.priceYUAN);
        TextView marketPrice = helper.getView(R.id.tv_market_price);
        marketPrice.setText("¥" + item.marketPriceYUAN);
        // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
        // strike-through. Because it is set on every bind, a recycled card keeps it too.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageView goodsImage = helper.getView(R.id.iv_goods);
        Glide.with(context).load(item.goodsLogo).apply(GlideRoundTransform.getOptions(5)).into(goodsImage);
    }
}
