package com.renrevex.merchants.pay.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.bean.GoodsBean;

import java.util.List;

/**
 * The bank accounts of an offline transfer: name (goodsName), account number and bank address
 * (goodsType); the checked one is marked.
 */
public class PayAccountListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public PayAccountListAdapter(int layoutResId, List<GoodsBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_name, item.goodsName);
        helper.setText(R.id.tv_account_no, item.accountNo);
        helper.setText(R.id.tv_address, item.goodsType);
        helper.setImageResource(R.id.iv_check, item.is_check ? R.mipmap.address_check : R.mipmap.uncheck_gray);
    }
}
