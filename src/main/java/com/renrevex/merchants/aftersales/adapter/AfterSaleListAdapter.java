/*
 * Binds each after-sale record to one list row. A row shows the apply time, an icon and label
 * chosen by after-sale type, the status text and its color, which action buttons are visible, and
 * a countdown until the platform handles the request. Each row also holds a nested RecyclerView.
 * On every bind it gets a new inner adapter filled with that record's child goods, which shows
 * quantity, refund amount, image, title and price.
 */
package com.renrevex.merchants.aftersales.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.merchants.R;
import com.renrevex.merchants.aftersales.bean.AfterSalesListBean;
import com.renrevex.merchants.goods.utils.FileUtils;

import java.util.List;

public class AfterSaleListAdapter extends BaseQuickAdapter<AfterSalesListBean, BaseViewHolder> {
    Context context;

    public AfterSaleListAdapter(int layoutResId, List<AfterSalesListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // Taps on tv_cancel are sent to the host's item-child click listener, not handled here.
        addChildClickViewIds(R.id.tv_cancel);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AfterSalesListBean bean) {
        baseViewHolder.getLayoutPosition();
        baseViewHolder.setText(R.id.tv_date, "申请时间：" + bean.createTime);

        TextView title = baseViewHolder.getView(R.id.tv_state);

        TextView tv_delete = baseViewHolder.getView(R.id.tv_delete);
        TextView tv_submit_logistics = baseViewHolder.getView(R.id.tv_submit_logistics);
        TextView tv_cancel = baseViewHolder.getView(R.id.tv_cancel);
        TextView tv_money_left = baseViewHolder.getView(R.id.tv_money_left);
        TextView tv_money = baseViewHolder.getView(R.id.tv_money);
        // Type 1 shows refund and type 2 shows goods return; any other value, including 0, falls
        // through to compensation.
        if (bean.aftersaleType == 1) {
            title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tuikuan, 0, 0, 0);
            title.setText("退款");
        } else if (bean.aftersaleType == 2) {
            title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tuihuo, 0, 0, 0);
            title.setText("退货");
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.peifu, 0, 0, 0);
            title.setText("赔付");
        }
        // Rows are recycled, so all three buttons are hidden on every bind before any is shown.
        // Without this, a button stays visible from a previously bound record.
        tv_delete.setVisibility(View.GONE);
        tv_submit_logistics.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        if (bean.aftersaleType == 2 && bean.status == 20) {
            tv_submit_logistics.setVisibility(View.VISIBLE);
        }
        tv_money_left.setText(bean.statusName);
        // Status 20 is drawn in the main color; every other status is black.
        if (bean.status == 20) {
            tv_money_left.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else {
            tv_money_left.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        // The countdown is in milliseconds. For example, 90061000 gives 1 day (90061000/86400000),
        // 25%24=1 hour and 1501%60=1 minute, which prints 01天01时01. Days are not capped, so 100 or
        // more days prints three digits.
        if (bean.reaminTime > 0) {
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText("平台将在"+ String.format("%02d天%02d时%02d", bean.reaminTime / DateUtils.DAY_IN_MILLIS, bean.reaminTime / DateUtils.HOUR_IN_MILLIS % 24, bean.reaminTime / DateUtils.MINUTE_IN_MILLIS % 60)+"分内处理");
        }else {
            tv_money.setVisibility(View.GONE);
        }


        // The position is read when the tap happens, not at bind time, so the row still removes
        // itself correctly after items above it have moved.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeAt(baseViewHolder.getLayoutPosition());
            }
        });
        RecyclerView sub_order_view = baseViewHolder.getView(R.id.rv_sub_order);
        initSubOrderRecyclerview(sub_order_view, bean.aftersaleChildVOList);
    }

    /**
     * Replaced on every bind, so it only points to the adapter of the row bound last; each row's
     * RecyclerView keeps its own adapter.
     */
    private BaseQuickAdapter<AfterSalesListBean.SaleGoodsInfoVO, BaseViewHolder> subOrderAdapter;

    private void initSubOrderRecyclerview(RecyclerView sub_order_view, List<AfterSalesListBean.SaleGoodsInfoVO> aftersaleChildVOList) {
        //设置recycleview样式为列表
        sub_order_view.setLayoutManager(new LinearLayoutManager(context));
        //创建adapter

        subOrderAdapter = new BaseQuickAdapter<AfterSalesListBean.SaleGoodsInfoVO, BaseViewHolder>(R.layout.item_sales_sub_list) {


            @Override
            protected void convert(BaseViewHolder helper, AfterSalesListBean.SaleGoodsInfoVO item) {
                helper.setText(R.id.tv_title_num, "数量：" + item.num);
                helper.setText(R.id.tv_money, "退款：¥" + item.returnMoneyTotalYUAN);
                ImageView iv_goods = helper.getView(R.id.iv_goods);
                // goodsInfoVO is dereferenced without a check, so every child item needs it filled
                // in.
                Glide.with(context).load(item.goodsInfoVO.goodsLogo).apply(GlideRoundTransform.getOptions(2)).into(iv_goods);
                TextView tv_title = helper.getView(R.id.tv_title);
                //商品图标标签
                FileUtils.setGoodsNameTitleIcon(getContext(),
                        item.goodsInfoVO.selfSup, item.goodsInfoVO.selfWarehouse,
                        item.goodsInfoVO.texe,
                        item.goodsInfoVO.goodsName, tv_title, 5);
                helper.setText(R.id.tv_price, "¥" + item.goodsInfoVO.priceYUAN);
            }
        };
        sub_order_view.setAdapter(subOrderAdapter);
        // The inner adapter uses the record's own child list as its data.
        subOrderAdapter.setNewInstance(aftersaleChildVOList);
    }
}
