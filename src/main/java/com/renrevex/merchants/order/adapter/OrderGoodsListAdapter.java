/*
 * Binds one goods line of an order: spec, quantity, unit price, an after-sale badge, a title with
 * icons built by FileUtils from the item's flags, and a rounded thumbnail loaded with Glide.
 */
package com.renrevex.merchants.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.utils.FileUtils;
import com.renrevex.merchants.order.bean.OrderBean;


public class OrderGoodsListAdapter extends BaseQuickAdapter<OrderBean.GoodsList, BaseViewHolder> {


    public OrderGoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.GoodsList item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_ml, "规格："+item.specifications);
        helper.setText(R.id.tv_title_num, "x" + item.buyNumber);
        helper.setText(R.id.tv_title_money, "¥" + item.platformGoodsUnitPriceYUAN);
        // Only saleStatus 1 shows the badge; the badge is set in both branches because row views
        // are reused.
        if (item.saleStatus==1){
            helper.setVisible(R.id.tv_sales_state,true);
        } else {
            helper.setVisible(R.id.tv_sales_state,false);
        }
        FileUtils.setGoodsNameTitleIcon(getContext(), item.selfSup, item.selfWarehouse,item.texe , item.goodsName, tvTitle,10);
        ImageView goodsImage = helper.getView(R.id.iv_goods);
        Glide.with(getContext()).load(item.skuMainPicUrl)
                .apply(GlideRoundTransform.getOptions(2)).into(goodsImage);
    }

}
