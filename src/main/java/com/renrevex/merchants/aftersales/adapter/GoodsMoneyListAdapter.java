/*
 * A BaseQuickAdapter that binds each GoodsBean to a row's two text views, using its name and type
 * fields as a label-and-amount pair.
 */
package com.renrevex.merchants.aftersales.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.bean.GoodsBean;

import java.util.List;

/**
 * Rows of a money breakdown: the label (goodsName) and the amount (goodsType).
 */
public class GoodsMoneyListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * layoutResId must contain tv_title and tv_money, which convert fills for each row.
     */
    public GoodsMoneyListAdapter(int layoutResId, List<GoodsBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_title, item.goodsName);
        // goodsType is shown unchanged, so it must already hold the formatted amount.
        helper.setText(R.id.tv_money, item.goodsType);
    }
}
