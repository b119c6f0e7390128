/*
 * Binds each flash-sale row: name, sale price, original price, sold percentage with remaining
 * count, and an image. The same percentage drives a 0 to 100 progress bar. Tapping the shop label
 * opens the goods detail screen for that row's `goodsId`, using the context stored at
 * construction.
 */
package com.renrevex.merchants.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.bean.SecKillBean;
import com.renrevex.merchants.goods.utils.IntentUtils;

import java.util.List;

public class SeckillListAdapter extends BaseQuickAdapter<SecKillBean, BaseViewHolder> {
    Context context;

    /**
     * The stored context serves both Glide loading and starting the detail screen, so it must stay
     * valid while rows are bound and clicked.
     */
    public SeckillListAdapter(int layoutResId, @Nullable List<SecKillBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SecKillBean entity) {
        baseViewHolder.setText(R.id.tv_title, entity.goodsName);
        baseViewHolder.setText(R.id.tv_price, entity.secKillPriceYUAN);
        baseViewHolder.setText(R.id.tv_market_price, "¥" + entity.originPriceYUAN);
        baseViewHolder.setText(R.id.tv_have, "已售" + entity.soldOutPercent + "%," + entity.remainNum);
        ImageView iv_goods = baseViewHolder.getView(R.id.iv_goods);
        TextView tv_shop = baseViewHolder.getView(R.id.tv_goods_shop);
        Glide.with(context).load(entity.goodsPicUrl).apply(GlideRoundTransform.getOptions(0)).into(iv_goods);
        ProgressBar progressBar = baseViewHolder.getView(R.id.seek);
        progressBar.setMax(100);//设置进度条最大值
        // `soldOutPercent` must be a plain integer string such as "45"; a decimal or empty value
        // makes `parseInt` throw.
        progressBar.setProgress(Integer.parseInt(entity.soldOutPercent));
        tv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on each bind, so the tap always uses the goods id of
                // the entity currently in this holder. It passes a fixed mode value of 1.
                IntentUtils.startGoodsDetailActivity(context, entity.goodsId, 1);
            }
        });
    }
}
