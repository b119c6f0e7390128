/*
 * Shows the user's earnings records in a list. initView binds the layout, gives it a
 * MyEarningListViewModel built with this activity and then creates the adapter, which starts
 * empty; the binding and adapter are public fields. Each row shows the goods name, order number,
 * time, the amount with a plus sign and a rounded goods image.
 */
package com.renrevex.merchants.person.ui;

import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.GlideRoundTransform;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityMyEarningsBinding;
import com.renrevex.merchants.person.bean.WithDrawBean;
import com.renrevex.merchants.person.viewmodel.MyEarningListViewModel;

public class MyEarningsActivity extends BaseActivity {

    public BaseQuickAdapter<WithDrawBean, BaseViewHolder> dataAdapter;
    public ActivityMyEarningsBinding binding;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_earnings);
        // The view model receives this activity, through which it can reach the public binding and
        // adapter.
        binding.setMyEarnings(new MyEarningListViewModel(this));
        initRecyclerview();
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvIncome.setLayoutManager(layoutManager);
        dataAdapter = new BaseQuickAdapter<WithDrawBean, BaseViewHolder>(R.layout.item_my_earnings_list) {
            @Override
            protected void convert(BaseViewHolder holder, WithDrawBean data) {
                // Concatenating with an empty string turns goodsName into a String for setText.
                holder.setText(R.id.tv_title, "" + data.goodsName);

                holder.setText(R.id.tv_order_num, "订单编号：" + data.orderNo);
                holder.setText(R.id.tv_order_date, data.time);
                // The amount field is shown as it arrives, only prefixed with a plus sign.
                holder.setText(R.id.tv_earnings, "+" + data.moneyYUAN);
                ImageView imageView = holder.getView(R.id.iv_goods);
                // Glide.with on this activity ties the image request to the activity's lifecycle;
                // the corner rounding comes from GlideRoundTransform's options built with 6.
                Glide.with(MyEarningsActivity.this).load(data.picUrl).apply(GlideRoundTransform.getOptions(6)).into(imageView);
            }
        };
        binding.rvIncome.setAdapter(dataAdapter);
    }
}
