/*
 * Shows the user's coupons on one RecyclerView, rvUse, whose adapter is swapped between the unused
 * list and the used-or-expired list. initView creates the unused adapter before handing this
 * activity to CouponListViewModel. Both adapters bind rows through showCoupon, and the expired one
 * then adds a state label and greys the amount.
 */
package com.renrevex.merchants.person.ui;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityCouponBinding;
import com.renrevex.merchants.person.bean.CouponBean;
import com.renrevex.merchants.person.viewmodel.CouponListViewModel;

/**
 * My coupons: the unused ones in unUseAdapter, the used or expired ones in outDateAdapter.
 */
public class CouponListActivity extends BaseActivity {
    public ActivityCouponBinding binding;
    public BaseQuickAdapter<CouponBean, BaseViewHolder> unUseAdapter;
    public BaseQuickAdapter<CouponBean, BaseViewHolder> outDateAdapter;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon);
        binding.rvUse.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is made before the view model is built, so unUseAdapter is already set when
        // the view model receives this activity.
        initRecyclerview();
        binding.setCoupon(new CouponListViewModel(this));
    }

    public void initRecyclerview() {
        unUseAdapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_list) {
            @Override
            protected void convert(BaseViewHolder holder, CouponBean bean) {
                showCoupon(holder, bean);
            }
        };
        binding.rvUse.setAdapter(unUseAdapter);
    }

    public void initOutDateRecyclerview() {
        outDateAdapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_list) {
            @Override
            protected void convert(BaseViewHolder holder, CouponBean bean) {
                showCoupon(holder, bean);
                // Status 4 reads 已使用; any other status here, such as 2, reads 已过期.
                holder.setText(R.id.tv_state, bean.status == 4 ? "已使用" : "已过期");
                holder.setTextColor(R.id.tv_money, ContextCompat.getColor(activity, R.color.color_8c8a8a));
            }
        };
        // Setting it on rvUse replaces whichever adapter was shown; these rows stay until
        // initRecyclerview is called again, which makes a new unused adapter.
        binding.rvUse.setAdapter(outDateAdapter);
    }

    private void showCoupon(BaseViewHolder holder, CouponBean bean) {
        holder.setText(R.id.tv_money, "¥" + bean.moneyYUAN);
        holder.setText(R.id.tv_name, bean.couponName);
        // Amounts are shown as given; for example, moneyYUAN 5 and fullMoneyYUAN 50 show ¥5 and
        // 满50元可用.
        holder.setText(R.id.tv_condition, "满" + bean.fullMoneyYUAN + "元可用");
        holder.setText(R.id.tv_date, bean.startTime + "至" + bean.endTime);
    }
}
