package com.renrevex.merchants.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.merchants.R;
import com.renrevex.merchants.home.bean.CouponListBean;
import com.renrevex.merchants.home.ui.HomeActivity;

import java.util.List;

/**
 * The coupons the cart's goods can claim, in the cart's coupon dialog.
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {

    public CouponListAdapter(int layoutResId, List<CouponListBean> data, HomeActivity activity, String goods) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponListBean bean) {
        holder.setText(R.id.tv_price, "¥" + bean.couponPriceYUAN)
                .setText(R.id.tv_name, bean.couponName)
                .setText(R.id.tv_content, "满" + bean.fullPriceYUAN + "元可用");
    }
}
