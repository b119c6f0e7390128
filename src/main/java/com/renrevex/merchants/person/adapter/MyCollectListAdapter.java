/*
 * Binds one saved-goods row: name, price, image, a selection checkbox, a sold-state label with a
 * buy button, and up to four promotion badges. When type is 2 the values are read from the nested
 * winbbCenterGoodsInfoVO; otherwise they are read from the bean itself. Taps on iv_check reach the
 * child-click listener, and is_check_visible and is_select decide whether the checkbox shows and
 * which image it uses.
 */
package com.renrevex.merchants.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.baselib.common.utils.ViewCornerColorUtils;
import com.renrevex.merchants.R;
import com.renrevex.merchants.search.bean.SearchGoodsBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MyCollectListAdapter extends BaseQuickAdapter<SearchGoodsBean, BaseViewHolder> {
    Context context;
    int type;

    public MyCollectListAdapter(int layoutResId, List<SearchGoodsBean> data, Context context,int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
        // Registers iv_check so its taps go to the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsBean item) {
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_buy = helper.getView(R.id.tv_buy);

        // These defaults remain when type is 2 and winbbCenterGoodsInfoVO is null: sale stays 0,
        // so the row takes the 已下架 branch below with its price hidden.
        String goodsName = "";
        int mobeyOff = 0;
        String price = "";
        int mz = 0;
        int yhq = 0;
        String goodsLogo = "";
        int ms = 0;
        int sale = 0;
        int remain = 0;
        // Type 2 reads every field from the nested object; any other type reads the bean's own
        // fields.
        if (type==2){
            if (item.winbbCenterGoodsInfoVO!=null){
                goodsName = item.winbbCenterGoodsInfoVO.goodsName;
                price = item.winbbCenterGoodsInfoVO.priceYUAN;
                goodsLogo = item.winbbCenterGoodsInfoVO.goodsLogo;
                sale = item.winbbCenterGoodsInfoVO.sale;
                remain = item.winbbCenterGoodsInfoVO.remain;
                ms = item.winbbCenterGoodsInfoVO.secKill;
                mobeyOff = item.winbbCenterGoodsInfoVO.fullcut;
                yhq = item.winbbCenterGoodsInfoVO.coupon;
                mz = item.winbbCenterGoodsInfoVO.fullgive;

                tv_price.setText("¥" + price);
            }
        }else {
            goodsName = item.goodsName;
            price = item.priceYUAN;
            goodsLogo = item.goodsLogo;
            sale = item.sale;
            remain = item.remain;
            ms = item.secKill;
            mobeyOff = item.fullcut;
            yhq = item.coupon;
            mz = item.fullgive;

            tv_price.setText("¥" + price);
        }
        helper.setText(R.id.tv_name, goodsName);

        ImageView ivIm = helper.getView(R.id.iv_goods);
        ImageView iv_select = helper.getView(R.id.iv_check);
        TextView cartGoodsStockNo = helper.getView(R.id.cartGoodsStockNo);


        // Both checkbox states are set in full on every bind, because recycled holders keep the
        // previous row's view state.
        if (item.is_check_visible){
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.GONE);
        }

        if (item.is_select){
            iv_select.setImageResource(R.mipmap.address_check);
        }else {
            iv_select.setImageResource(R.mipmap.address_un_check);
        }


        Glide.with(context).load(goodsLogo).apply(GlideRoundTransform.getOptions(6)).into(ivIm);

        // The checks run in order, so sale 0 wins over remain 0; for example sale 0 and remain 0
        // shows 已下架, not 已售罄. Both unavailable states disable the group and buy button, hide the
        // price and grey the button.
        if (sale == 0) {
            helper.setEnabled(R.id.group, false);
            cartGoodsStockNo.setVisibility(View.VISIBLE);
            cartGoodsStockNo.setText("已下架");
            helper.setVisible(R.id.tv_middle, true);
            tv_buy.setEnabled(false);
            tv_price.setVisibility(View.GONE);
            tv_buy.setTextColor(Color.parseColor("#B6B6B6"));
            ViewCornerColorUtils.setShapeColor(tv_buy, UIUtil.dip2px(context, 1), UIUtil.dip2px(context, 11), Color.parseColor("#B6B6B6"), Color.parseColor("#FAFAFA"));
        } else if (remain == 0) {
            helper.setEnabled(R.id.group, false);
            cartGoodsStockNo.setVisibility(View.VISIBLE);
            cartGoodsStockNo.setText("已售罄");
            helper.setVisible(R.id.tv_middle, true);
            tv_buy.setEnabled(false);
            tv_price.setVisibility(View.GONE);
            tv_buy.setTextColor(Color.parseColor("#B6B6B6"));
            ViewCornerColorUtils.setShapeColor(tv_buy, UIUtil.dip2px(context, 1), UIUtil.dip2px(context, 11), Color.parseColor("#B6B6B6"), Color.parseColor("#FAFAFA"));
        } else {
            helper.setEnabled(R.id.group, true);
            cartGoodsStockNo.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_middle, false);
            tv_buy.setEnabled(true);
            tv_price.setVisibility(View.VISIBLE);
            tv_buy.setTextColor(Color.parseColor("#FFFFFF"));
            // Available goods get white text on an orange button shape instead of the grey outline
            // used above.
            ViewCornerColorUtils.setShapeColor(tv_buy, 0, UIUtil.dip2px(context, 11), 0, Color.parseColor("#FF6505"));
        }

        TextView tv_goods_mobey_off = helper.getView(R.id.tv_goods_mobey_off);
        TextView tv_goods_mz = helper.getView(R.id.tv_goods_mz);
        TextView tv_goods_yhq = helper.getView(R.id.tv_goods_yhq);
        TextView tv_goods_ms = helper.getView(R.id.tv_goods_ms);

        // Each badge shows only when its flag is exactly 1 and any other value hides it: secKill
        // controls ms, fullcut mobeyOff, coupon yhq and fullgive mz.
        if (ms == 1) {
            tv_goods_ms.setVisibility(View.VISIBLE);
        } else {
            tv_goods_ms.setVisibility(View.GONE);
        }

        if (mobeyOff == 1) {
            tv_goods_mobey_off.setVisibility(View.VISIBLE);
        } else {
            tv_goods_mobey_off.setVisibility(View.GONE);
        }

        if (yhq == 1) {
            tv_goods_yhq.setVisibility(View.VISIBLE);
        } else {
            tv_goods_yhq.setVisibility(View.GONE);
        }

        if (mz == 1) {
            tv_goods_mz.setVisibility(View.VISIBLE);
        } else {
            tv_goods_mz.setVisibility(View.GONE);
        }

    }
}
